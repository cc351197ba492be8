package com.galsavel.core.base

import com.galsavel.core.bridge.JsBridge
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONException

/**
 * One HTTP callback object for the whole process: each reply is read by the tag its request was
 * sent with, and the outcome goes to every JsBridge registered at that moment.
 */
open class BaseCallback : StringCallback() {

    private val listeners = arrayListOf<JsBridge>()

    override fun onSuccess(response: Response<String>) {
        onResponse(response.rawCall.request().tag() as String, response.body())
    }

    override fun onError(response: Response<String>) {
        val tag = response.rawCall?.request()?.tag() as String? ?: ""
        onFailure(tag, response.exception?.message ?: "")
    }

    open fun onResponse(tag: String, result: String) {
    }

    /**
     * The data reach each listener as one argument, an array, in the order given here.
     */
    fun onSuccess(tag: String, message: String, vararg data: Any?) {
        for (listener in ArrayList(listeners)) {
            try {
                listener.send(tag, message, data)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun onFailure(tag: String, message: String) {
        for (listener in ArrayList(listeners)) {
            listener.reply(tag, message)
        }
    }

    fun addListener(listener: JsBridge) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: JsBridge) {
        listeners.remove(listener)
    }

    fun register(listener: JsBridge) = addListener(listener)
    fun unregister(listener: JsBridge) = removeListener(listener)
    fun addCallback(listener: JsBridge) = addListener(listener)
    fun removeCallback(listener: JsBridge) = removeListener(listener)
    fun addBridge(listener: JsBridge) = addListener(listener)
    fun removeBridge(listener: JsBridge) = removeListener(listener)
    fun add(listener: JsBridge) = addListener(listener)
    fun remove(listener: JsBridge) = removeListener(listener)
    fun setBridge(listener: JsBridge) = addListener(listener)
    fun bind(listener: JsBridge) = addListener(listener)
    fun unbind(listener: JsBridge) = removeListener(listener)
    fun observer(listener: JsBridge) = addListener(listener)
    fun reMove(listener: JsBridge) = removeListener(listener)
    fun unOutWorkReceiver(listener: JsBridge) = removeListener(listener)
}
