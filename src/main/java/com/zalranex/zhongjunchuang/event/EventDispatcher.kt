/*
 * Keeps one shared list of listeners and forwards integer-coded results to them. Callers get the
 * single instance through the companion or the holder, register listeners, and then call dispatch.
 * The type picks failure or success. Since the holder builds the instance once, every listener
 * added anywhere hears every later dispatch.
 */
package com.zalranex.zhongjunchuang.event

class EventDispatcher {

    private val callbacks = arrayListOf<Listener>()

    companion object {
        fun getDispatcher() = DispatcherHolder.getDispatcher()
        fun getInstance() = getDispatcher()
    }

    object DispatcherHolder {
        private val dispatcher = EventDispatcher()

        fun getDispatcher() = dispatcher
    }

    interface Listener {
        fun onFailure(message: String?)
        fun onSuccess(track: String?)
    }

    private fun notifyFailure(message: String?) {
        callbacks.forEach { it.onFailure(message) }
    }

    private fun notifySuccess(track: String?) {
        callbacks.forEach { it.onSuccess(track) }
    }

    // type 0 notifies failure, type 1 notifies success, anything else is ignored
    fun dispatch(type: Int, message: String?) {
        when (type) {
            0 -> notifyFailure(message)
            1 -> notifySuccess(message)
        }
    }

    fun addCallback(callback: Listener) {
        // Duplicates are skipped, so a listener added twice is still called once per dispatch.
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun removeCallback(callback: Listener) {
        if (callbacks.contains(callback)) callbacks.remove(callback)
    }

    fun addListener(callback: Listener) = addCallback(callback)
    fun removeListener(callback: Listener) = removeCallback(callback)
}
