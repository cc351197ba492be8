/*
 * Gson-mapped record that links a user id to a goods id, with an add time and the full goods
 * object nested under the key zjcGoodsPO.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class CollectProduct {
    @SerializedName("add_time")
    var addTime: String? = null
    @SerializedName("collect_id")
    var collectId: String? = null
    @SerializedName("goods_id")
    var goodsId: String? = null
    @SerializedName("user_id")
    var userId: String? = null
    @SerializedName("zjcGoodsPO")
    var zjcGoodsPO: ZjcGoodsPOBean? = null

}
