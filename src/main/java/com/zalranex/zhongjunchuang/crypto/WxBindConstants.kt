/*
 * Keeps the tag string wxRegisterBind in a companion named BindKeys, readable directly or through
 * wxBindTag().
 */
package com.zalranex.zhongjunchuang.crypto

interface WxBindConstants {
    companion object BindKeys {
        val tag: String = "wxRegisterBind"

        fun wxBindTag() = tag
    }
}
