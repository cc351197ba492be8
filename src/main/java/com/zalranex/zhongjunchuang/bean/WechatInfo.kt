/*
 * Mutable holder for a WeChat user profile; every field is nullable and starts as null.
 */
package com.zalranex.zhongjunchuang.bean

class WechatInfo {
    var city: String? = null
    var country: String? = null
    var headimgurl: String? = null
    var nickname: String? = null
    var openId: String? = null
    var privilege: String? = null
    var province: String? = null
    var sex: Int? = null
    var unionid: String? = null
}
