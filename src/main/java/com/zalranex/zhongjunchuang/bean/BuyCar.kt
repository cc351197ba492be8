/*
 * Groups cart items by store, mapping the JSON array under ZjcCartPO onto items.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BuyCar(
    @SerializedName("store_id")
    var storeId: String? = null,

    @SerializedName("store_name")
    var storeName: String? = null,

    @SerializedName("ZjcCartPO")
    var items: ArrayList<CarItem>? = null
) {
    /**
     * JvmName avoids a clash with the property's own JVM getter getItems, so Java sees this method
     * as itemsOf().
     */
    @JvmName("itemsOf") fun getItems() = items
}
