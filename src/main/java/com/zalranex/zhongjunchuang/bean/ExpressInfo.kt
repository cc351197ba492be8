/*
 * One tracking entry read from JSON: time maps to begin, ftime maps to end, and context and
 * location keep their names; the times stay raw strings and are never parsed.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class ExpressInfo {
    @SerializedName("time")
    var begin: String? = null
    @SerializedName("ftime")
    var end: String? = null
    @SerializedName("context")
    var context: String?= null
    @SerializedName("location")
    var location: String?= null

    constructor(begin: String? = null, end: String? = null, context: String? = null, location: String? = null) {
        this.begin = begin
        this.end = end
        this.context = context
        this.location = location
    }
}
