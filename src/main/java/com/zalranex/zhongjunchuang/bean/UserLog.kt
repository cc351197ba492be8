/*
 * Maps one user log entry from JSON, with all four values kept as nullable strings.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * As a data class, two entries are equal when all four fields match.
 */
data class UserLog(
        @SerializedName("user_id")
                var userId: String? = null,
                @SerializedName("time")
                var time: String? = null,
                @SerializedName("type")
                var type: String? = null,
                @SerializedName("descs")
                var descs: String? = null)
