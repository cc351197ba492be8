/*
 * Announces cart count changes in two separate ways: notifyChanged calls each registered
 * in-process callback in registration order, while sendChangeBroadcast sends a system broadcast
 * with the cart change action. One shared instance comes from getInstance, created on first access
 * through the holder object.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import android.content.Intent

class CartChangeBroadcaster {

    public interface CartChangeCallback {
        public fun onChanged();
    }

    private var callbacks = mutableListOf<CartChangeCallback>()

    public fun notifyChanged() {
        for (callback in callbacks) {
            callback.onChanged();
        }
    }

    /**
     * 发送购物车数量改变广播，告诉APP端需要改变对应的数量
     */
    public fun sendChangeBroadcast(context: Context) {
        context.sendBroadcast(Intent("com.zalranex.zhongjunchuang.buyCar.change"));
    }

    public fun addCallback(callback: CartChangeCallback): Unit {
        // The contains check keeps one registration per callback, so adding it twice still gives
        // one call per notifyChanged.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public fun removeCallback(callback: CartChangeCallback): Unit {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    companion object {
        public fun getInstance(): CartChangeBroadcaster {
            return CartChangeBroadcaster.SingletonHolder.instance
        }
    }

    private object SingletonHolder {
        val instance = CartChangeBroadcaster()
    }

}
