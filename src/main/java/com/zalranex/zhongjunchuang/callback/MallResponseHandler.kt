/*
 * Routes mall and order responses by request tag after the base code check: product and order
 * feeds go to handlePagedData with the matching list token, single records to handleClassed, typed
 * lists to handleTyped, and acknowledgements to handleFlag. Order submission and the VIP feed
 * carry extra fields, so handleOrderSub and handlePagedList read them here. Tags not named in the
 * when get no success or failure callback. One shared instance is built lazily through
 * InstanceHolder, and every companion accessor returns it.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.Order
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.bean.ShouxinParams
import com.zalranex.zhongjunchuang.bean.Store
import com.zalranex.zhongjunchuang.pay.ali.AliParams
import com.galsavel.core.util.JsonParser
import org.json.JSONObject

class MallResponseHandler : BaseResponseHandler() {

    override fun handleData(tag: String, code: Int, data: String, msg: String) {
        // super runs first so the listed session codes are handled before any tag dispatch.
        super.handleData(tag, code, data, msg)
        // No else branch: an unmatched tag stops after the base check with no callback.
        when (tag) {
            "recommend_product2",
            "recommend_product",
            "mix_product",
            "category_product",
            "money_product",
            "shareProduct",
            "special_product",
            "store_product",
            "search_product",
            "getPinTuanWxGoods",
            "",
            "hot_product",
            "market_product",
            "tuan_product"
            -> handlePagedData(tag, code, data, msg, ProductListToken())
            "orderStatusOver",
            "orderStatusSend",
            "orderStatusPay",
            "orderStatusComment",
            "orderStatusReceive"
            -> handlePagedData(tag, code, data, msg, OrderListToken())
            "tuanOrderSub",
            "orderSub"
            -> handleOrderSub(tag, code, data, msg)
            "tuan_order_jion",
            "tuan_order"
            -> handleTyped(tag, code, data, msg, TuanOrderListToken())
            "orderMixedPay",
            "settle_center",
            "orderPay"
            -> handleEmpty(tag, code, data, msg)
            "add_to_buyCar",
            "refund",
            "remind",
            "orderComplaint",
            "store_favorite",
            "store_favorite",
            "store_favorite",
            "store_favorite",
            "confirmSettle",
            "orderCommentAgain",
            "orderDelete",
            "delete_car",
            "orderComment",
            "orderReceive"
            -> handleFlag(tag, code, msg)
            "car_mine"
            -> handleTyped(tag, code, data, msg, BuyCarListToken())
            "product_comment"
            -> handlePagedData(tag, code, data, msg, ProductCommentListToken())
            "product_info" -> handleClassed(tag, code, data, msg, Product::class.java)
            "store_info" -> handleClassed(tag, code, data, msg, Store::class.java)
            "ali_params" -> handleClassed(tag, code, data, msg, AliParams::class.java)
            "shouxin_params" -> handleClassed(tag, code, data, msg, ShouxinParams::class.java)
            "orderInfo" -> handleClassed(tag, code, data, msg, Order::class.java)
            "vip_good" -> handlePagedList(tag, code, data, msg, VipProductListToken())
            "category_all" -> handleTyped(tag, code, data, msg, CategoryListToken())
        }
    }

    /**
     * Like handlePagedData but also reads continueTimes and sum; for example data
     * {"list":[],"hasNextPage":true,"continueTimes":3,"sum":"12.50"} yields onSuccess(tag, msg,
     * list, true, 3, "12.50"), and missing fields give false, 0 and empty text.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handlePagedList(tag: String, code: Int, data: String, msg: String, token: TypeToken<List<Product>>) {
        if (1 == code) {
            val json = JSONObject(data)
            // Unlike the cast in handlePagedData, this nullable cast lets a null parse result
            // reach onSuccess as null.
            val list = JsonParser.getInstance().fromJson(json.optString("list"), token.type) as List<Product>?
            val hasNext = json.optBoolean("hasNextPage")
            val num = json.optInt("continueTimes")
            val price = json.optString("sum")
            onSuccess(tag, msg, list, hasNext, num, price)
        } else {
            onFailure(tag, msg)
        }
    }

    private fun handleOrderSub(tag: String, code: Int, data: String, msg: String) {
        if (1 == code) {
            val json = JSONObject(data)
            val orderId = json.optString("order_id")
            val orderSn = json.optString("order_sn")
            // Success carries orderId then orderSn, both as strings, and each is empty text when
            // absent from data.
            onSuccess(tag, msg, orderId, orderSn)
        } else {
            onFailure(tag, msg)
        }
    }

    /**
     * The handler is created once, when InstanceHolder's companion is first touched by the first
     * getInstance call.
     */
    private class InstanceHolder {
        companion object {
            val holder = InstanceHolder()
        }

        val instance = MallResponseHandler()
    }

    /**
     * Every accessor below delegates to getInstance, so all of them return the same object.
     */
    companion object {
        fun getInstance(): MallResponseHandler {
            return InstanceHolder.holder.instance
        }

        fun get() = getInstance()
        val instance: MallResponseHandler
            /**
             * The JvmName keeps this getter from clashing on the JVM with the getInstance function
             * above.
             */
            @JvmName("holderInstance") get() = getInstance()
        fun instance() = getInstance()
        fun getHandler() = getInstance()
        fun handler() = getInstance()
        val api get() = getInstance()
        val apiManager get() = getInstance()
    }
}
