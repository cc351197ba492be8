/*
 * Pairs a product id with one image URL, both nullable, read from JSON.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class ProductImage(
    @SerializedName("goods_id")
    var goodsId: String? = null,

    @SerializedName("image_url")
    var imageUrl: String? = null
)
