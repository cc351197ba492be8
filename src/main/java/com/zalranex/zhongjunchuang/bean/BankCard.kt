/*
 * Gson-mapped bank card record that ties a card number to a user, an ID card and a phone;
 * payDefault is an Int read from pay_default and stays 0 when that key is absent.
 */
package com.zalranex.zhongjunchuang.bean

import com.google.gson.annotations.SerializedName

class BankCard {
    @SerializedName("bank_id")
    var bankId: String? = null

    @SerializedName("bank_card")
    var bankCard: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("id_card")
    var idCard: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("pay_default")
    var payDefault: Int = 0
}
