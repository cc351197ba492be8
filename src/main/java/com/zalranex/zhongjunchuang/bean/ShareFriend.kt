/*
 * Describes one share record read by Gson, linking the sharer, the goods and the receiving user;
 * every field is a nullable string defaulting to null.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * shareMoney is filled from share_integral and marketPrice from goods_integral, so these Kotlin
 * names differ from their JSON keys.
 */
class ShareFriend(
    @SerializedName("share_id")
    var shareId: String? = null,

    @SerializedName("share_open_id")
    var shareOpenId: String? = null,

    @SerializedName("goods_id")
    var goodsId: String? = null,

    @SerializedName("share_integral")
    var shareMoney: String? = null,

    @SerializedName("goods_integral")
    var marketPrice: String? = null,

    @SerializedName("open_id")
    var openId: String? = null,

    @SerializedName("img")
    var img: String? = null,

    @SerializedName("nickname")
    var nickname: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("addtime")
    var addTime: String? = null
)
