/*
 * Groups one specification's id and name with its item list, which Gson fills from the
 * zjcSpecItemPOList key.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProductFormat(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("zjcSpecItemPOList")
    var format: ArrayList<FormatParam>? = null
)
