/*
 * Holds a user's sharing profile read from JSON, with camelCase properties mapped to snake_case
 * keys.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class Share {
    /**
     * Stays 0 when the key is absent from the JSON.
     */
    @SerializedName("is_qualified_member")
    var isQualifiedMember:Int=0
    @SerializedName("mobile")
    var mobile:String?=null
    @SerializedName("nickname")
    var nickname:String?=null
    @SerializedName("real_name")
    var realName:String?=null
    @SerializedName("recommended_code")
    var recommendedCode:String?=null
}
