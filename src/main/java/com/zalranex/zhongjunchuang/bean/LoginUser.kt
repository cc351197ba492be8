/*
 * Holds a logged-in user's profile, token, identity-verification and points fields, read by Gson
 * from the JSON keys named in each SerializedName. Every parameter has a default, so missing keys
 * stay null for strings and 0 for numbers. The nested account object is parsed into UserPoint.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

data class LoginUser(
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("head_pic")
    var header: String? = null,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("level")
    var level: String? = null,
    @SerializedName("first_leader")
    var firstLeader: String? = null,
    @SerializedName("token")
    var token: String? = null,

    @SerializedName("id_card")
    var idCard: String? = null,
    @SerializedName("real_name")
    var realName: String? = null,
    @SerializedName("authentication")
    var authentication: Int = 0,

    @SerializedName("make_over_integral")
    var makeOverIntegral: Long = 0,
    @SerializedName("pay_points")
    var payPoints: Long = 0,
    @SerializedName("sqvip")
    var sqvip: Int = 0,
    @SerializedName("sqamount")
    var sqamount: Int = 0,
    @SerializedName("sqpay")
    var sqpay: Int = 0,

    @SerializedName("email")
    var email: String? = null,
    @SerializedName("unionid")
    var unionId: String? = null,

    @SerializedName("ZjcUsersAccountInfoPO")
    var userPoint: UserPoint? = null
) {
    /**
     * The token property already produces a JVM getter named getToken, so JvmName renames this
     * function to tokenOf to avoid the clash; Kotlin callers still write getToken().
     */
    @JvmName("tokenOf") fun getToken() = token
}
