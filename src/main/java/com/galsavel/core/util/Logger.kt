/*
 * Forwards info, warning and error messages to android.util.Log only when the application reports
 * itself debuggable; otherwise every call does nothing.
 */
package com.galsavel.core.util

import android.util.Log
import com.galsavel.core.base.BaseApplication

object Logger {
    /**
     * Read once when Logger is first used, so later changes to debuggability are not seen.
     */
    private val enabled = BaseApplication.instance.isDebuggable()

    fun logInfo(tag: String, s: String?) {
        if (enabled) {
            Log.i(tag, s)
        }
    }

    fun log(tag: String, s: String?) = logInfo(tag, s)

    fun logWarning(tag: String, s: String?) {
        if (enabled) {
            Log.w(tag, s)
        }
    }

    fun logError(tag: String, s: String?) {
        if (enabled) {
            Log.e(tag, s)
        }
    }
}
