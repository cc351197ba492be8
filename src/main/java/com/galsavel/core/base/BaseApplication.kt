/*
 * Application base that publishes itself as a static instance on creation and caches the app's
 * version code and name from the package manager.
 */
package com.galsavel.core.base

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.galsavel.core.util.Logger

open class BaseApplication : Application() {
    companion object {
        /**
         * Set in onCreate; reading it earlier throws because it is lateinit. The companion context
         * getter returns this same instance.
         */
        lateinit var instance: BaseApplication

        val context get() = instance
    }

    private var context: Context? = null

    /**
     * These defaults stay in place when loadVersionInfo cannot find the package; the failure is
     * only logged.
     */
    private var versionCode = 1

    private var versionName = "1.0"

    fun getContext(): Context? {
        return context
    }

    fun getVersionCode(): Int {
        return versionCode
    }

    fun getVersionName(): String {
        return versionName
    }

    open fun isDebuggable(): Boolean {
        return (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    private fun loadVersionInfo() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            versionCode = packageInfo.versionCode
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.logInfo("getApplicationMeta", e.message)
        }
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        instance = this
        loadVersionInfo()
    }
}
