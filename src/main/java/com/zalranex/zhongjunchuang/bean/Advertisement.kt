/*
 * Holds one advertisement decoded by Gson, with each property bound to a snake_case JSON key; keys
 * missing from the JSON keep the defaults null, 0 or false.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

data class Advertisement(
    @SerializedName("ad_id")
    var id: String? = null,
    @SerializedName("click_count")
    var clickCount: Int = 0,
    @SerializedName("enabled")
    var enabled: Int = 0,
    @SerializedName("ad_code")
    var adCode: String? = null,
    @SerializedName("bgcolor")
    var bgcolor: String? = null,
    @SerializedName("ad_name")
    var adName: String? = null,
    @SerializedName("jump_type")
    var jumpType: Int = 0,
    @SerializedName("relation_id")
    var relationId: String? = null,
    @SerializedName("ad_link")
    var adLink: String? = null,
    @SerializedName("target")
    var target: Boolean = false
)
