/*
 * Holds one goods record as parsed by Gson, with its store nested as a Store, its images as a list
 * of ProductImage, and its specs as a list of ProductFormat. It carries separate regular,
 * limited-event and group price fields alongside shipping and daily order limits. OrderGood embeds
 * this type under "zjcGoodsPO", and both types map the same shipping and group keys. Each
 * therefore keeps its own copy of those values, taken from its own level of the JSON.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * JSON keys map to renamed properties: "sales_sum" to salesCount, "onlookers" to carePerson,
 * "prompt_goods" to eventGood, "share_integral" to shareMoney, and "start_time" and "end_time" to
 * start and over. Unlike OrderGood, shopPrice here reads "shop_price", and the event prices read
 * "limit_market_price" and "limit_cost_price". Since every parameter has a default, a no-argument
 * constructor exists. Keys missing from the JSON leave strings and lists null, Ints at 0,
 * hasCollect false and expressFree at 1. Gallery and format are parsed into java.util.ArrayList
 * and may be null, so callers must check before reading them.
 */
class Product(
    @SerializedName("goods_id")
    var goodsId: String? = null,
    @SerializedName("store_name")
    var storeName: String? = null,
    @SerializedName("store_id")
    var storeId: String? = null,
    @SerializedName("goods_sn")
    var goodsSn: String? = null,
    @SerializedName("goods_name")
    var goodsName: String? = null,
    @SerializedName("original_img")
    var originalImg: String? = null,
    @SerializedName("is_mixed")
    var isMixed: Int = 0,
    @SerializedName("is_voucher")
    var isVoucher: Int = 0,
    @SerializedName("market_price")
    var marketPrice: String? = null,
    @SerializedName("shop_price")
    var shopPrice: String? = null,
    @SerializedName("sales_sum")
    var salesCount: Int = 0,
    @SerializedName("store_count")
    var storeCount: Int = 0,
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    @SerializedName("cat_id")
    var categoryId: String? = null,
    @SerializedName("cat_id2")
    var childCategoryId: String? = null,
    @SerializedName("aduit_user_name")
    var aduitUserName: String? = null,
    @SerializedName("goods_content")
    var content: String? = null,
    @SerializedName("hasCollect")
    var hasCollect: Boolean = false,
    @SerializedName("ZjcStorePO")
    var store: Store? = null,
    @SerializedName("onlookers")
    var carePerson: Int = 0,
    @SerializedName("prompt_goods")
    var eventGood: Int = 0,

    @SerializedName("limit_market_price")
    var eventMarketPrice: String? = null,
    @SerializedName("start_time")
    var start: String? = null,
    @SerializedName("share_integral")
    var shareMoney: String? = null,
    @SerializedName("end_time")
    var over: String? = null,
    @SerializedName("limit_cost_price")
    var eventShopPrice: String? = null,
    @SerializedName("ZjcGoodsImagesPO")
    var gallery: ArrayList<ProductImage>? = null,
    @SerializedName("zjcSpecPOList")
    var format: ArrayList<ProductFormat>? = null,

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
    @SerializedName("today_limit_times") //当日下单限制
    var limitTime: Int = 0,
    @SerializedName("today_limit_nums") //当日下单限制
    var limitNum: Int = 0,

    @SerializedName("shop_group_price")
    var tuanShopPrice: String? = null,
    @SerializedName("shop_group_market_price")
    var tuanMarketPrice: String? = null,
    @SerializedName("shop_group_person")
    var tuanPerson: Int = 0
)
