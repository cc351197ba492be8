/*
 * Gson-mapped record that links a user id to a store id, with an add time and the store details
 * nested under the key zjcStorePO.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class CollectStore {
    @SerializedName("add_time")
    var addTime: String? = null
    @SerializedName("collect_id")
    var collectId: String? = null
    @SerializedName("store_id")
    var storeId: String? = null
    @SerializedName("user_id")
    var userId: String? = null
    @SerializedName("zjcStorePO")
    var zjcStorePO: ZjcStorePOBean? = null

}
