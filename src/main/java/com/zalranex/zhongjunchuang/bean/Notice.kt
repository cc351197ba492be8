/*
 * Models one notice record that Gson parses from JSON, with each property bound to its key by
 * @SerializedName.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * The type, isAlert and isDisplay flags are Ints that default to 0, not Booleans.
 */
data class Notice(
    @SerializedName("message_id") var messageId: String? = null,
    @SerializedName("admin_id") var adminId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("type") var type: Int = 0,
    @SerializedName("send_time") var sendTime: String? = null,
    @SerializedName("is_alert") var isAlert: Int = 0,
    @SerializedName("is_display") var isDisplay: Int = 0)
