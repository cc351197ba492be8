/*
 * Routes sharing and lucky-gift responses by tag after the base code check, using the shared list,
 * object and flag handlers for most tags. Share score and share count carry extra fields, so
 * handleShareScore and handleShareCount read them from data and pass them to onSuccess in a fixed
 * order. Tags not listed get no callback. A single lazily built instance is reached through
 * getInstance or instance.
 */
package com.zalranex.zhongjunchuang.callback

import com.zalranex.zhongjunchuang.bean.LuckGift
import com.zalranex.zhongjunchuang.bean.ShareFriend
import com.galsavel.core.util.JsonParser
import org.json.JSONObject

class ShareResponseHandler : BaseResponseHandler() {


    override fun handleData(tag: String, code: Int, data: String, msg: String) {
        // super runs first so the listed session codes are handled before tag dispatch.
        super.handleData(tag, code, data, msg)
        when (tag) {
            "shareCount"        -> handleShareCount(tag, code, data, msg)
            "shareScore"        -> handleShareScore(tag, code, data, msg)
            "shareRecommend"    -> handleTyped(tag, code, data, msg, RecommendProductListToken())
            "shareProductInfo"  -> handlePagedData(tag, code, data, msg, ShareProductListToken())
            "shareFriend"       -> handleTyped(tag, code, data, msg, ShareFriendListToken())
            "luck_gift"         -> handleClassed(tag, code, data, msg, LuckGift::class.java)
            "shareOrderSub"     -> handleFlag(tag, code, msg)
            "luck_gift_list"     -> handlePagedData(tag, code, data, msg, LuckGiftListToken())
        }
    }

    /**
     * For data {"list":[...],"hasNextPage":false,"sum":"80"} this calls onSuccess(tag, msg, list,
     * false, "80"); sum stays a string, and a null parse result passes through as null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleShareScore(tag: String, code: Int, data: String, msg: String) {
        if (1 == code) {
            val json = JSONObject(data)
            val list = JsonParser.getInstance().fromJson(json.optString("list"), ShareFriendArrayToken().type) as ArrayList<ShareFriend>?
            val hasNext = json.optBoolean("hasNextPage")
            val score = json.optString("sum")
            onSuccess(tag, msg, list, hasNext, score)
        } else {
            onFailure(tag, msg)
        }
    }

    /**
     * Both values are read with optString, so a numeric share_integral of 5 arrives as "5" and a
     * missing one as empty text.
     */
    private fun handleShareCount(tag: String, code: Int, data: String, msg: String) {
        if (1 == code) {
            val json = JSONObject(data)
            val count = json.optString("share_integral")
            val price = json.optString("market_price")
            onSuccess(tag, msg, count, price)
        } else {
            onFailure(tag, msg)
        }
    }

    /**
     * Built once on the first getInstance call; instance returns the same object.
     */
    private class InstanceHolder {
        companion object {
            val holder = InstanceHolder()
        }

        val instance = ShareResponseHandler()
    }

    companion object {
        fun getInstance(): ShareResponseHandler {
            return InstanceHolder.holder.instance
        }

        fun instance() = getInstance()
    }
}
