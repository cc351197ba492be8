/*
 * Carries registration form values as nullable mutable strings, with no Gson key annotations, so
 * property names serve as keys.
 */
package com.zalranex.zhongjunchuang.bean

class RegisterVO {
    var nickname: String? = null
    var mobile: String? = null
    var password: String? = null
    var password2: String? = null
    var code: String? = null
    var type: String? = null
    var recommendedCode: String? = null
}
