/*
 * Pairs an area's display text with its value, both read by Gson from the keys display and value.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

data class AreaInfo(
    @SerializedName("display")
    var display: String? = null,
    @SerializedName("value")
    var value: String? = null
)
