/*
 * Maps one saved address from JSON into a Kotlin data class, so copies compare and hash by all
 * fourteen fields.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also makes a no-arg constructor and missing JSON keys
 * keep these defaults. The JSON key "twon" is stored in town. isDefault and isPickup are Int flags
 * that start at 0.
 */
data class UserAddress(@SerializedName("address_id") var addressId: String? = null, @SerializedName("user_id") var userId: String? = null, @SerializedName("consignee")
                       var consignee: String? = null, @SerializedName("country") var country: String? = null, @SerializedName("province") var province: String? = null,
                       @SerializedName("city") var city: String? = null, @SerializedName("district") var district: String? = null, @SerializedName("twon")
                       var town: String? = null, @SerializedName("area_info") var areaInfo: String? = null, @SerializedName("address") var address: String? = null,
                       @SerializedName("address_info")
                       var addressInfo: String? = null, @SerializedName("mobile")
                      var mobile: String? = null, @SerializedName("is_default") var isDefault: Int = 0, @SerializedName("is_pickup")
                      var isPickup: Int = 0)
