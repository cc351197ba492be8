package com.zalranex.zhongjunchuang.event

/**
 * Base64 as TokenCodec reads it: standard alphabet, padding and line breaks allowed.
 */
object Base64 {

    fun decode(s: String): ByteArray = android.util.Base64.decode(s, android.util.Base64.DEFAULT)
}
