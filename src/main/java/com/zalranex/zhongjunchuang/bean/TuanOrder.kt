package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/* 分佣拼团订单表 */
class TuanOrder(

    @SerializedName("id")
    var id: String? = null,

    /* 订单表id */
    @SerializedName("order_id")
    var orderId: String? = null,

    /* 拼团订单表id */
    @SerializedName("pin_order_id")
    var tuanOrderId: String? = null,

    @SerializedName("goods_id")
    var goodsId: String? = null,

    /* 订单用户id */
    @SerializedName("user_id")
    var userId: String? = null,

    /* 1团长 0团员 */
    @SerializedName("is_head")
    var isHead: Int = 0,

    /* 拼团数量 */
    @SerializedName("sum")
    var sum: Int = 1,

    /* 可拼团天数 */
    @SerializedName("pituan_date")
    var day: Int = 0,

    /* 参团时间 */
    @SerializedName("add_time")
    var addTime: String? = null,

    @SerializedName("head_img")
    var header: String? = null,

    @SerializedName("nike_name")
    var userName: String? = null
)
