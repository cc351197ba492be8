/*
 * Gson-mapped voucher row that can also be built in code, since every constructor argument has a
 * default and callers pass only the fields they have.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class Coupon {
    @SerializedName("vouchers_id")
    var id: String? =null
    @SerializedName("user_id")
    var useId: String? = null
    @SerializedName("is_use")
    var isUsed: Int=0
    @SerializedName("add_time")
    var addTime: String? = null
    /**
     * The property names differ from the JSON keys: money reads voucher_limit and orderSn reads
     * order_id, so renaming a property keeps its key.
     */
    @SerializedName("voucher_limit")
    var money: String? = null
    @SerializedName("order_id")
    var orderSn: String? = null
    constructor(id: String? = null, useId: String? = null, isUsed: Int = 0, addTime: String? = null, money: String? = null, orderSn: String? = null) {
        this.id = id
        this.useId = useId
        this.isUsed = isUsed
        this.addTime = addTime
        this.money = money
        this.orderSn = orderSn
    }
}
