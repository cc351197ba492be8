/*
 * Recovers a token by decoding the Base64 input, trimming padding, and decoding again. setPrefix
 * and setSuffix must both be called first, or decode throws.
 */
package com.zalranex.zhongjunchuang.util

import com.zalranex.zhongjunchuang.event.Base64

object TokenCodec {

    private var prefix: String? = null
    private var suffix: String? = null

    fun setPrefix(prefix: String) {
        this.prefix = prefix
    }

    fun setSuffix(suffix: String) {
        this.suffix = suffix
    }

    // Unwraps two nested Base64 layers, each padded with the prefix and suffix markers.
    fun decode(decode: String): String {
        val token = String(Base64.decode(decode))
        val buffer = StringBuffer(token)
        // Drops as many leading characters as the suffix is long, then cuts from the first prefix
        // onward. The inner layer does the same with the roles swapped.
        buffer.delete(0, suffix!!.length)
        val scrambled = buffer.delete(buffer.indexOf(prefix), buffer.length).toString()
        val buffer2 = StringBuffer(String(Base64.decode(scrambled)))
        buffer2.delete(0, prefix!!.length)
        val realToken = buffer2.delete(buffer2.indexOf(suffix), buffer2.length).toString()
        return realToken
    }
}
