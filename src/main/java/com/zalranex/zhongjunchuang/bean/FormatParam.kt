/*
 * Gson-mapped spec option holding an id, display text read from the key item, and a spec_id.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class FormatParam {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("item")
    var name: String? = null
    @SerializedName("spec_id")
    var specId: String?=null
}
