/*
 * Gson-mapped store record holding identity, location, contact and collection state, each read
 * from the JSON key in its annotation.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class ZjcStorePOBean {

    @SerializedName("store_id")
    var storeId = 0

    @SerializedName("store_name")
    var storeName: String? = null

    @SerializedName("user_id")
    var userId = 0

    /**
     * Coordinates stay strings and must be parsed before numeric use.
     */
    @SerializedName("lng")
    var lng: String? = null

    @SerializedName("lat")
    var lat: String? = null

    @SerializedName("address_detail")
    var addressDetail: String? = null

    /**
     * 地址信息
     */
    @SerializedName("area_info")
    var areaInfo: String? = null

    @SerializedName("contacts_phone")
    var contactsPhone: String? = null

    @SerializedName("store_log")
    var storeLog: String? = null

    @SerializedName("add_time")
    var addTime: String? = null

    /**
     * This property has no annotation, so it maps from a key named distance and stays null
     * otherwise.
     */
    var distance: String? = null

    /**
     * This is false unless the response sets hasCollect.
     */
    @SerializedName("hasCollect")
    var hasCollect = false
}
