/*
 * Holds a user's points and amounts parsed from JSON, with amounts as Double and counts as Int.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so equality is by reference. Keys missing from
 * the JSON leave each field at its zero default.
 */
class UserPoint {
    //總共
    @SerializedName("total_amount")
    var totalAmount: Double = 0.0
    //應收
    @SerializedName("due_tc_points")
    var dueTcPoints: Double = 0.0
    //實收
    @SerializedName("practical_tc_points")
    var practicalTcPoints: Double = 0.0
    //返積
    @SerializedName("return_points")
    var returnPoints: Double = 0.0
    //代理會員
    @SerializedName("sqvip")
    var sqvip: Int = 0
    //休眠会员
    @SerializedName("sqamount")
    var sqamount: Int = 0
    //可用额
    @SerializedName("count_wallet_quota")
    var countWalletQuota: Double = 0.0
    //升級
    @SerializedName("make_over_integral")
    var makeOverIntegral: Int = 0

    //积分余额
    @SerializedName("pay_points")
    var payPoints: Int = 0
}
