/*
 * Holds one ordered item as parsed by Gson from a JSON order record, with the goods record nested
 * under "zjcGoodsPO" as a Product and the delivery record under "zjcDeliveryDocPO" as an Express.
 * Every property is a mutable constructor parameter with a default, so a key absent from the JSON
 * keeps its default value. Prices and fees stay as strings as received, while counts, limits and
 * flags are Ints.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys, such as "cost_price" landing in shopPrice
 * and "spec_key_name" in specValue, so go by the annotation when matching server fields. Because
 * every parameter has a default, Kotlin also emits a no-argument constructor. Gson can use it, so
 * a missing key leaves the default in place: nullable strings stay null, Ints stay 0, and
 * expressFree stays 1. The shipping, limit and group fields here are separate from the same-named
 * fields on the nested product.
 */
class OrderGood(
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("goods_id")
    var goodId: String? = null,
    @SerializedName("order_sn")
    var orderSn: String? = null,
    @SerializedName("store_id")
    var storeId: String? = null,
    @SerializedName("store_name")
    var storeName: String? = null,
    @SerializedName("goods_num")
    var goodsNum: Int = 0,
    @SerializedName("goods_name")
    var goodsName: String? = null,
    @SerializedName("market_price")
    var marketPrice: String? = null,
    @SerializedName("cost_price")
    var shopPrice: String? = null,
    @SerializedName("is_mixed")
    var isMixed: Int = 0,
    @SerializedName("is_voucher")
    var isVoucher: Int = 0,
    @SerializedName("spec_key")
    var specKey: String? = null,
    @SerializedName("spec_key_name")
    var specValue: String? = null,
    @SerializedName("goods_content")
    var content: String? = null,
    @SerializedName("zjcGoodsPO")
    var product: Product? = null,
    @SerializedName("zjcDeliveryDocPO")
    var express: Express? = null,
    @SerializedName("postage") //快递费
    var postageFee: String? = null,
    @SerializedName("expect_delivery")
    var expressTime: Int = 0,
    @SerializedName("ts")
    var ts: String? = null,
    @SerializedName("remark")
    var remark: String? = null,
    @SerializedName("contract_phone") //手机号
    var contractPhone: String? = null,
    @SerializedName("is_free_shipping") //包邮
    var expressFree: Int = 1,
    @SerializedName("today_limit_times") //当日下单限制次数
    var limitTime: Int = 0,
    @SerializedName("today_limit_nums") //当日下单限制份数
    var limitNum: Int = 0,

    @SerializedName("shop_group_price")
    var tuanShopPrice: String? = null,
    @SerializedName("shop_group_market_price")
    var tuanMarketPrice: String? = null,
    @SerializedName("shop_group_person")
    var tuanPerson: Int = 0
)
