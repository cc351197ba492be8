/*
 * Describes one order as Gson reads it from JSON: store, buyer and address, payment and shipping
 * state, and a nested list of OrderGood items under the zjcOrderGoodsPO key.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * Several names differ from their keys: pay_name maps to payStyle, single_back to refund,
 * barter_coupons to coupon, points_pay_status to payCouponStatus, shipping_status to expressStatus
 * and is_shop_group to isTuan. The status fields are Ints that default to 0, while cash and coupon
 * stay Strings.
 */
class Order(
    @SerializedName("order_id") var orderId: String? = null,
    @SerializedName("order_sn") var orderSn: String? = null,
    @SerializedName("store_id") var storeId: String? = null,
    @SerializedName("store_name") var storeName: String? = null,
    @SerializedName("order_status") var orderStatus: Int = 0,
    @SerializedName("pay_status") var payStatus: Int =0,
    @SerializedName("consignee") var consignee: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("pay_code") var payCode: String? = null,
    @SerializedName("pay_name") var payStyle: String? = null,
    @SerializedName("add_time") var addTime: String? = null,
    @SerializedName("pay_time") var payTime: String? = null,
    @SerializedName("goods_num") var goodsNum: Int = 0,
    @SerializedName("area_info") var areaInfo: String? = null,
    @SerializedName("reminder") var reminder: Int = 0,
    @SerializedName("single_back") var refund: Int = 0,
    @SerializedName("cash") var cash: String? = null,
    @SerializedName("barter_coupons") var coupon: String? = null,
    @SerializedName("points_pay_status")var payCouponStatus:Int = 0,
    @SerializedName("shipping_status") var expressStatus: Int = 0,
    @SerializedName("is_shop_group")var isTuan:Int = 0,
    @SerializedName("zjcOrderGoodsPO")var orderGoodList: ArrayList<OrderGood>?= null)
