/*
 * Turns price strings from goods and cart items into display text using three string resources:
 * mixed_price, yi_price and money_price. Which one is used depends on zero prices, a type code or
 * a pay-type string. It also sums cart totals, and the shared "#.##" DecimalFormat handles number
 * output. Resources are read through BaseApplication.instance, so the application must be
 * initialised before any formatter runs. The fields and functions after the block comment forward
 * to the main formatters under other names.
 */
package com.zalranex.zhongjunchuang.util

import android.text.TextUtils
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.CarItem
import com.galsavel.core.base.BaseApplication
import java.text.DecimalFormat

object PriceUtil {

    /**
     * Keeps at most two decimals and drops trailing zeros: 12.50 gives "12.5" and 3.0 gives "3".
     */
    private val decimalFormat = DecimalFormat("#.##")

    @JvmStatic
    fun formatNumber(number: Double, pattern: String): String = DecimalFormat(pattern).format(number)

    /**
     * null gives "". Trimming only happens when a "." appears after the first character, so
     * "12.500" becomes "12.5", "3.00" becomes "3" and "100" stays "100".
     */
    fun trimTrailingZeros(s: String?): String {
        if (s == null) {
            return ""
        }
        var priceTextNew: String? = s
        if (priceTextNew!!.indexOf(".") > 0) {
            priceTextNew = priceTextNew.replace(Regex("0+?$"), "")
            priceTextNew = priceTextNew.replace(Regex("[.]$"), "")
        }
        return priceTextNew
    }

    /**
     * A null price counts as "0". The comparison is by string, so "0.0" counts as non-zero.
     * ("5","0") gives yi_price with "5", and ("0","0") also falls to yi_price.
     */
    fun formatPricePair(marketPrice: String?, shopPrice: String?): String {
        val market = marketPrice ?: "0"
        val shop = shopPrice ?: "0"
        return if (market != "0" && shop != "0") {
            BaseApplication.instance.getString(R.string.mixed_price, shop, market)
        } else {
            if (shop == "0") {
                BaseApplication.instance.getString(R.string.yi_price, market)
            } else {
                BaseApplication.instance.getString(R.string.money_price, shop)
            }
        }
    }

    /**
     * Type 1 always gives the mixed text. Any other type gives yi_price when the shop price is
     * empty or exactly "0", otherwise money_price.
     */
    fun formatPriceByType(marketPrice: String, shopPrice: String, type: Int): String {
        return when (type) {
            1 -> BaseApplication.instance.getString(R.string.mixed_price, shopPrice, marketPrice)
            else -> if (TextUtils.isEmpty(shopPrice) || TextUtils.equals("0", shopPrice)) {
                BaseApplication.instance.getString(R.string.yi_price, marketPrice)
            } else {
                BaseApplication.instance.getString(R.string.money_price, shopPrice)
            }
        }
    }

    fun formatFeeText(marketPrice: String?, shopPrice: String?, type: Int?, fee: String?): String {
        val shop = shopPrice ?: "0"
        val feeValue = fee ?: "0"
        // A non-numeric shop or fee string makes toFloat throw NumberFormatException. Example:
        // shop "10" and fee "2.5" give 7.5, while fee "12" gives -2, which is clamped to 0.
        var number = shop.toFloat() - feeValue.toFloat()
        if (number < 0) {
            number = 0f
        }
        return when (type) {
            1 -> BaseApplication.instance.getString(R.string.mixed_price, decimalFormat.format(number), marketPrice)
            else -> if (TextUtils.isEmpty(shop) || TextUtils.equals("0", shop)) {
                BaseApplication.instance.getString(R.string.yi_price, marketPrice)
            } else {
                BaseApplication.instance.getString(R.string.money_price, decimalFormat.format(number))
            }
        }
    }

    /**
     * Anything other than "mixed_payment" or "rate", including null, falls to money_price with the
     * shop price.
     */
    fun formatPriceByPayType(marketPrice: String?, shopPrice: String?, payType: String?): String {
        return when (payType) {
            "mixed_payment" -> BaseApplication.instance.getString(R.string.mixed_price, shopPrice, marketPrice)
            "rate" -> BaseApplication.instance.getString(R.string.yi_price, marketPrice)
            else -> BaseApplication.instance.getString(R.string.money_price, shopPrice)
        }
    }

    fun isPositivePrice(price: String?): Boolean {
        // A blank string is false; a non-blank non-numeric string makes toFloat throw.
        return price != null && price.trim().isNotEmpty() && price.toFloat() > 0f
    }

    /**
     * Sums goodsNum times the shop price, or the tuan shop price when isTuan is true. continue
     * skips an item with a null count or price rather than counting it as zero. For example, 2 ×
     * "3.5", null × "1" and 1 × "4" give 11, which is returned as "11".
     */
    fun calcCartShopTotal(cartItems: List<CarItem>?, isTuan: Boolean): String {
        var price = 0f
        if (cartItems != null) {
            for (item in cartItems) {
                price += if (!isTuan) {
                    (item.goodsNum ?: continue) * (item.shopPrice?.toFloat() ?: continue)
                } else {
                    (item.goodsNum ?: continue) * (item.tuanShopPrice?.toFloat() ?: continue)
                }
            }
        }
        return trimTrailingZeros(decimalFormat.format(price))
    }

    /**
     * Same summing as calcCartShopTotal, but over market prices; here the branch tests isTuan
     * first.
     */
    fun calcCartMarketTotal(cartItems: List<CarItem>?, isTuan: Boolean): String {
        var price = 0f
        if (cartItems != null) {
            for (item in cartItems) {
                price += if (isTuan) {
                    (item.goodsNum ?: continue) * (item.tuanMarketPrice?.toFloat() ?: continue)
                } else {
                    (item.goodsNum ?: continue) * (item.marketPrice?.toFloat() ?: continue)
                }
            }
        }
        return trimTrailingZeros(decimalFormat.format(price))
    }

    fun formatMoney(shopPrice: String?): String = BaseApplication.instance.getString(R.string.money_price, shopPrice)

    /* The names the binding classes call it by. */
    @JvmField val instance = this
    @JvmField val Companion = this
    @JvmField val PriceFormatter = this
    fun formatPriceType(marketPrice: String, shopPrice: String, type: Int) = formatPriceByType(marketPrice, shopPrice, type)
    fun formatMixedPrice(marketPrice: String, shopPrice: String, type: Int) = formatPriceByType(marketPrice, shopPrice, type)
    fun formatPriceTypeMarketPriceShopPriceMixed(marketPrice: String, shopPrice: String, type: Int) = formatPriceByType(marketPrice, shopPrice, type)
    fun formatGoodPricePair(marketPrice: String?, shopPrice: String?) = formatPricePair(marketPrice, shopPrice)
    fun formatPrice(marketPrice: String?, shopPrice: String?) = formatPricePair(marketPrice, shopPrice)
    fun formatTotal(marketPrice: String?, shopPrice: String?, payType: String?) = formatPriceByPayType(marketPrice, shopPrice, payType)
    /**
     * The one-argument overload always gives money_price, while the two-argument formatPrice
     * chooses by zero prices.
     */
    fun formatPrice(shopPrice: String?) = formatMoney(shopPrice)
}
