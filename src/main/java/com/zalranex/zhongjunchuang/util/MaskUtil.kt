/*
 * Masks phone and card numbers for display, keeping the first three and last four characters. Null
 * or empty input gives an empty string, and four or fewer characters come back unchanged.
 */
package com.zalranex.zhongjunchuang.util

import android.text.TextUtils

object MaskUtil {

    fun maskPhone(phone: String?): String {
        var masked = ""
        if (!TextUtils.isEmpty(phone)) {
            masked = phone!!
            if (masked.length > 4)
                // For example, 13812345678 becomes 138 **** 5678.
                masked = masked.substring(0, 3) + " **** " + masked.substring(masked.length - 4, masked.length)
        }
        return masked
    }

    fun maskBankCard(cardNumber: String?): String {
        var masked = ""
        if (!TextUtils.isEmpty(cardNumber)) {
            masked = cardNumber!!
            if (masked.length > 4)
                masked = masked.substring(0, 3) + " **** **** " + masked.substring(masked.length - 4, masked.length)
        }
        return masked
    }
}
