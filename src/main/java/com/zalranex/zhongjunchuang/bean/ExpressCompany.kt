/*
 * Gson-mapped carrier settings: the JSON keys comCode and id become companyCode and companyId,
 * while noCount, noPre and startTime keep their names.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class ExpressCompany {
    @SerializedName("comCode")
    var companyCode: String? = null
    @SerializedName("id")
    var companyId: String? = null
    @SerializedName("noCount")
    var noCount: String? = null
    @SerializedName("noPre")
    var noPre: String? = null
    @SerializedName("startTime")
    var startTime: String? = null

    /**
     * The positional parameters follow the property order and all default to null; noCount stays a
     * String, so any counting must parse it first.
     */
    constructor(companyCode: String? = null, companyId: String? = null, noCount: String? = null, noPre: String? = null, startTime: String? = null) {
        this.companyCode = companyCode
        this.companyId = companyId
        this.noCount = noCount
        this.noPre = noPre
        this.startTime = startTime
    }
}
