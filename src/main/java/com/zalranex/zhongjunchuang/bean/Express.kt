/*
 * Shipping record that maps invoice_no to expressCode and shipping_name to expressName; because
 * every constructor argument has a default, code can build one directly.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class Express {
    @SerializedName("id")
    var id: String? =null
    @SerializedName("invoice_no")
    var expressCode: String? = null
    @SerializedName("shipping_name")
    var expressName: String? = null


    constructor(id: String? = null, expressCode: String? = null, expressName: String? = null) {
        this.id = id
        this.expressCode = expressCode
        this.expressName = expressName
    }
}
