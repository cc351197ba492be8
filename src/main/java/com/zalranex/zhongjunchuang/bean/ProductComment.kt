/*
 * Holds one comment on a product as Gson reads it from JSON, with each field a nullable string
 * named by its key.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class ProductComment(
    @SerializedName("goods_id")
    var goodsId: String? = null,

    @SerializedName("username")
    var username: String? = null,

    @SerializedName("content")
    var content: String? = null,

    @SerializedName("add_time")
    var addTime: String? = null,

    @SerializedName("user_header")
    var userHeader: String? = null
)
