/*
 * Carries a header and message tied to a goods_id, read by Gson.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * As a plain class, its instances compare by identity.
 */
class NoticeOrder(
    @SerializedName("header") var header: String? = null,
    @SerializedName("goods_id") var goodsId: String? = null,
    @SerializedName("message") var message: String? = null)
