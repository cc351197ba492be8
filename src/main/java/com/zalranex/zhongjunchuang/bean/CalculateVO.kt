/*
 * Holds a center's id, name and points as strings; each field starts empty rather than null until
 * JSON sets it.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class CalculateVO{
    @SerializedName("center_id")
    var centerId: String? = ""
    @SerializedName("center_name")
    var centerName: String? = ""
    @SerializedName("points")
    var points: String? = ""
}
