/*
 * Keeps one shared CollectManager holding a list of CollectCallback listeners and calls each one's
 * onCollectChanged when notifyCallbacks runs. addCallback ignores a listener that is already
 * registered. sendCollectChanged instead sends a broadcast intent with a fixed action and does not
 * touch the callback list.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import android.content.Intent

class CollectManager {

    private object CollectManagerHolder {
        val manager = CollectManager()
    }

    private val callbacks = ArrayList<CollectCallback>()

    interface CollectCallback {
        fun onCollectChanged()
    }

    companion object {

        val instance: CollectManager
            get() = CollectManagerHolder.manager

        @JvmName("instanceOf") fun getInstance() = instance
    }

    /**
     * Iterates the stored list directly, so a callback must not call addCallback or removeCallback
     * from inside onCollectChanged.
     */
    fun notifyCallbacks() {
        for (callback in callbacks) {
            callback.onCollectChanged()
        }
    }

    fun addCallback(callback: CollectCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: CollectCallback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    fun sendCollectChanged(context: Context) {
        val intent = Intent("com.zalranex.zhongjunchuang.collect.change")
        context.sendBroadcast(intent)
    }
}
