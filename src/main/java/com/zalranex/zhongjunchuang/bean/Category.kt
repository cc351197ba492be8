/*
 * Gson-mapped tree node: each category holds its own id, its parent's id and a level string. Its
 * children are nested further Category objects read from the JSON key tmenu.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

data class Category(@SerializedName("id")
                    var id: String? = null,
                    @SerializedName("name")
                    var name: String? = null,
                    @SerializedName("level")
                    var level: String? = null,
                    @SerializedName("parent_id")
                    var parentId: String? = null,
                    @SerializedName("tmenu")
                    var child: List<Category>? = null)
