/*
 * Describes one shopping-cart line decoded by Gson: goods identity, prices kept as strings,
 * quantity, spec, promotion, store and the tuan fields. Nullable Int flags such as goodsNum,
 * selected, isVoucher and mixed start at 0. Several members are renamed on the JVM with JvmName so
 * that hand-written accessors can sit beside the getters Kotlin generates for the same properties.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class CarItem (
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("goods_id")
    var goodsId: String? = null,

    @SerializedName("goods_sn")
    var goodsSn: String? = null,

    @SerializedName("goods_name")
    var goodsName: String? = null,

    @SerializedName("market_price")
    var marketPrice: String? = null,

    @SerializedName("shop_price")
    var shopPrice: String? = null,

    @SerializedName("cost_price")
    var costPrice: String? = null,

    @SerializedName("goods_num")
    var goodsNum: Int? = 0,

    @SerializedName("is_voucher")
    var isVoucher: Int? = 0,

    @SerializedName("spec_key")
    var specKey: String? = null,

    @SerializedName("spec_key_name")
    var specKeyName: String? = null,

    @SerializedName("bar_code")
    var barCode: String? = null,

    @SerializedName("selected")
    var selected: Int? = 0,

    @SerializedName("add_time")
    var addTime: String? = null,

    @SerializedName("prom_type")
    var promType: Int = 0,

    @SerializedName("prom_id")
    var promId: Int = 0,

    @SerializedName("sku")
    var sku: String? = null,

    @SerializedName("img")
    var img: String? = null,

    @SerializedName("store_id")
    var storeId: String? = null,

    @SerializedName("store_name")
    var storeName: String? = null,

    @SerializedName("is_mixed")
    var mixed: Int? = 0,

    @SerializedName("tuan_order_id")
    var tuanOrderId: String? = null,

    @SerializedName("is_tuan")
    var isTuan: Boolean = false,
    @SerializedName("tuan_price")
    var tuanShopPrice: String? = null,
    @SerializedName("tuan_market_price")
    var tuanMarketPrice: String? = null
) {
    // An alias with no field of its own: reads and writes go to mixed, so the JSON key is_mixed
    // fills both names.
    var isMixed: Int?
        get() = mixed
        // Without this name the setter would compile to setMixed, which collides with the setter
        // generated for mixed.
        @JvmName("setIsMixed") set(value) {
            mixed = value
        }

    // Each of these three functions returns its property's value; the JvmName keeps it apart from
    // the generated getter of the same name.
    @JvmName("selectedOf") fun getSelected() = selected
    @JvmName("storeIdOf") fun getStoreId() = storeId
    @JvmName("mixedOf") fun getMixed() = mixed
}
