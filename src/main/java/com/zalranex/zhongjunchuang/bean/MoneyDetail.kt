/*
 * Represents one transfer or order entry parsed by Gson from the keys named in each
 * SerializedName.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class MoneyDetail(
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("transfer_type")
    var transferType: Int = 0,
    @SerializedName("goods_name")
    var goodName: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("order_sn")
    var orderSn: String? = null,
    @SerializedName("add_time")
    var addTime: String? = null,
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("transfer_time")
    var transferTime: String? = null,

    var isHead: Int = 0
)
