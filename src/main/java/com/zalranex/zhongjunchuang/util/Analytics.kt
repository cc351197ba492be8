/*
 * Wraps the TCAgent analytics SDK in one shared instance that always passes the application
 * context, so callers supply only ids, page names or errors. initAnalytics and trackPage return
 * the instance, so calls can be chained.
 */
package com.zalranex.zhongjunchuang.util

import com.tendcloud.tenddata.TCAgent
import com.galsavel.core.base.BaseApplication

class Analytics {

    fun initAnalytics(appId: String, channelId: String): Analytics {
        TCAgent.init(BaseApplication.instance.getContext(), appId, channelId)
        // Crashes the app does not catch are reported too, besides the errors passed to
        // reportError.
        TCAgent.setReportUncaughtExceptions(true)
        return this
    }

    fun trackPage(pageName: String?, isEnter: Boolean): Analytics {
        if (isEnter)
            TCAgent.onPageStart(BaseApplication.instance.getContext(), pageName)
        else
            TCAgent.onPageEnd(BaseApplication.instance.getContext(), pageName)
        return this
    }

    fun reportError(throwable: Throwable?) {
        TCAgent.onError(BaseApplication.instance.getContext(), throwable)
    }

    companion object {

        val instance: Analytics
            get() = InstanceHolder.instance

        @JvmName("instanceOf") fun getInstance() = instance
    }

    private object InstanceHolder {

        val instance = Analytics()
    }
}
