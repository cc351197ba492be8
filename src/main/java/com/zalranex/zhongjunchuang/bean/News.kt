/*
 * Holds one news article that Gson reads from JSON, with each snake_case key bound to its
 * camelCase property by @SerializedName.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover all twelve properties, and a key missing from
 * the JSON leaves its default: null for strings, 0 for the Int fields.
 */
data class News(
    @SerializedName("article_id") var articleId: String? = null,
    @SerializedName("cat_id") var catId: String? = null, //新闻类型
    @SerializedName("title") var title: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("author") var author: String? = null,
    @SerializedName("author_email") var authorEmail: String? = null,
    @SerializedName("is_open") var isOpen: Int = 0,
    @SerializedName("add_time") var addTime: String? = null,
    @SerializedName("file_url") var fileUrl: String? = null,
    @SerializedName("open_type") var openType: Int = 0,
    @SerializedName("click") var click:Int = 0,
    @SerializedName("publish_time") var publishTime:String? = null)
