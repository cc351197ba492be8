/*
 * Buffers push payloads and hands them to registered callbacks at a slow pace on the handler's
 * thread. enqueueMessage stores each JSON string and starts the run loop once, and run then
 * delivers the oldest pending message every 3000 ms. Client ids and direct messages bypass the
 * queue via the dispatch methods. initPush starts the push SDK with the app's service classes, and
 * reset stops the loop and drops both messages and listeners.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import android.os.Handler
import com.igexin.sdk.PushManager
import com.zalranex.zhongjunchuang.service.ZjcPushIntentService
import com.zalranex.zhongjunchuang.service.ZjcPushService

class PushMessageQueue : Runnable {

    companion object {
        val instance: PushMessageQueue
            get() = InstanceHolder.INSTANCE

        @JvmName("instanceOf") fun getInstance() = instance
    }

    private object InstanceHolder {
        val INSTANCE = PushMessageQueue()
    }

    private val listeners: ArrayList<PushCallback> = ArrayList()
    private val pendingJson: ArrayList<String> = ArrayList()
    private val handler: Handler = Handler()
    private var scheduled: Boolean = false

    interface PushCallback {

        fun onClientId(clientId: String)

        fun onMessage(json: String)
    }

    fun reset() {
        handler.removeCallbacks(this)
        pendingJson.clear()
        listeners.clear()
        scheduled = false
    }

    /**
     * Touching the instance from the main thread binds its handler to the main Looper.
     */
    fun init() {
    }

    fun addListener(callback: PushCallback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback)
        }
    }

    fun removeListener(callback: PushCallback) {
        if (listeners.contains(callback)) {
            listeners.remove(callback)
        }
    }

    fun enqueueMessage(json: String) {
        pendingJson.add(json)
        // Only the first enqueue after creation or reset posts the loop; later ones just add to
        // the list. Three messages queued together therefore arrive at about 0.5 s, 3.5 s and 6.5
        // s.
        if (!scheduled) {
            handler.postDelayed(this, 500)
            scheduled = true
        }
    }

    fun dispatchMessage(json: String) {
        for (callback in listeners) {
            callback.onMessage(json)
        }
    }

    fun dispatchClientId(clientId: String) {
        for (callback in listeners) {
            callback.onClientId(clientId)
        }
    }

    // Delivers one queued message per tick, then reschedules itself.
    override fun run() {
        if (pendingJson.isNotEmpty()) {
            val json = pendingJson[0]
            dispatchMessage(json)
            pendingJson.remove(json)
        }
        // Reposts even when the queue is empty, so the loop keeps running until reset.
        handler.postDelayed(this, 3000)
    }

    fun initPush(context: Context) {
        PushManager.getInstance().initialize(context.applicationContext, ZjcPushService::class.java)
        PushManager.getInstance().registerPushIntentService(context, ZjcPushIntentService::class.java)
    }
}
