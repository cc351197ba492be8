/*
 * Wraps one SharedPreferences file behind a shared instance, storing and reading values by key
 * with a type picked at run time. init must run first: until then set and remove do nothing and
 * get throws. Calling init again rebinds every user of the instance to the new file.
 */
package com.galsavel.core.util

import android.content.Context
import android.content.SharedPreferences

class PrefsManager {

    private var prefs: SharedPreferences? = null

    fun init(context: Context, cacheName: String): PrefsManager {
        prefs = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE)
        return this
    }

    fun getPreferences(context: Context, cacheName: String) = init(context, cacheName)
    fun getPrefs(context: Context, cacheName: String) = init(context, cacheName)
    fun open(context: Context, cacheName: String) = init(context, cacheName)
    /**
     * All four aliases just call init and return this.
     */
    operator fun get(context: Context, cacheName: String) = init(context, cacheName)

    fun remove(key: String) {
        prefs?.edit()?.remove(key)?.apply()
    }

    operator fun <T> set(key: String, o: T) {
        val editor = prefs?.edit()
        // Only Boolean, String, Int, Float, Long and set values are written; other types are
        // skipped and apply commits an empty edit.
        when (o) {
            is Boolean -> {
                editor?.putBoolean(key, o)
            }
            is String -> {
                editor?.putString(key, o)
            }
            is Int -> {
                editor?.putInt(key, o)
            }
            is Float -> {
                editor?.putFloat(key, o)
            }
            is Long -> {
                editor?.putLong(key, o)
            }
            is MutableSet<*> -> {
                editor?.putStringSet(key, (o as MutableSet<String>))
            }
        }

        editor?.apply()
    }

    operator fun <T> get(key: String, defaultValue: T): T {
        val o = prefs!!.getAll()[key]
        // The cast is unchecked, so a stored value of another type fails only where the caller
        // uses it as T.
        return if (o == null) defaultValue else o as T
    }

    companion object {
        val instance: PrefsManager
            @JvmName("holderInstance") get() = Holder.getInstance()

        fun getInstance() = instance
        fun instance() = instance
    }

    private object Holder {
        private val instance = PrefsManager()

        fun getInstance(): PrefsManager {
            return instance
        }
    }


}
