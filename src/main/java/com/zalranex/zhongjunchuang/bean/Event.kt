/*
 * Holds a named activity period with start and end strings read from JSON, plus a status Int set
 * by code or read from JSON.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class Event {
    @SerializedName("time_id")
    var id: String? = null
    @SerializedName("activities_began")
    var start: String? = null
    @SerializedName("activities_end")
    var over: String? = null
    @SerializedName("activities_name")
    var name: String? = null
    /**
     * This property has no SerializedName, so Gson maps it under its field name, status.
     */
    var status: Int=0

    constructor(id: String? = null, start: String? = null, over: String? = null, name: String? = null, status:Int = 0) {
        this.id = id
        this.start = start
        this.over = over
        this.name = name
        this.status = status
    }

}
