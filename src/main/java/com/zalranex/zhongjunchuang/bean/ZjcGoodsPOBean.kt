/*
 * Gson-mapped goods item where each property reads the JSON key named in its SerializedName
 * annotation, and keys missing from the response leave the declared defaults.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class ZjcGoodsPOBean {

    @SerializedName("original_img")
    var originalImg: String? = null

    /**
     * The is_mixed flag is kept as a raw Int and is 0 when absent.
     */
    @SerializedName("is_mixed")
    var mixed = 0

    /**
     * Prices stay strings as received.
     */
    @SerializedName("shop_price")
    var shopPrice: String? = null

    @SerializedName("goods_name")
    var goodsName: String? = null

    @SerializedName("market_price")
    var marketPrice: String? = null

    /**
     * Stores prompt_goods as an Int flag.
     */
    @SerializedName("prompt_goods")
    var eventGood = 0

    @SerializedName("goods_id")
    var goodsId: String? = null

    @SerializedName("hasCollect")
    var hasCollect = false

}
