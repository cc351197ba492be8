/*
 * Passes share-flow events in two ways: notifyJoin and notifyBuy call every registered callback
 * in-process, while the send methods broadcast intents with fixed actions to any receiver. One
 * shared instance is reachable through three equivalent accessors.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import android.content.Intent

class ShareHelper {
    private var callbacks: ArrayList<ShareCallback> = ArrayList()

    fun addCallback(callback: ShareCallback) {
        // A callback added twice is kept once, so it is notified once per event.
        if (!callbacks.contains(callback))
            callbacks.add(callback)
    }

    fun notifyJoin(goodId: String) {
        for (callback in callbacks)
            callback.onJoin(goodId)
    }

    fun notifyBuy() {
        for (callback in callbacks)
            callback.onBuy()
    }

    fun removeCallback(callback: ShareCallback) {
        if (callbacks.contains(callback))
            callbacks.remove(callback)
    }

    interface ShareCallback {

        fun onJoin(goodId: String)

        fun onBuy()
    }

    fun sendJoinBroadcast(context: Context, goodId: String?) {
        val intent = Intent(
                "com.zalranex.zhongjunchuang.shareHelp.join")
        // The goods id travels under the extra key goodsId and may be null.
        intent.putExtra("goodsId", goodId)
        context.sendBroadcast(intent)
    }

    fun sendBuyBroadcast(context: Context) {
        val intent = Intent(
                "com.zalranex.zhongjunchuang.shareHelp.buy")
        context.sendBroadcast(intent)
    }

    companion object {

        val instance: ShareHelper
            get() = InstanceHolder.instance

        @JvmName("instanceOf") fun getInstance() = instance
        fun instance() = instance
    }

    private object InstanceHolder {

        val instance = ShareHelper()
    }
}
