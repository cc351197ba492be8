/*
 * Routes general app responses by request tag to the BaseResponseHandler helper suited to each
 * payload's shape. These helpers are handleEmpty, handleTyped with a list TypeToken,
 * handlePagedData with a list TypeToken, handleClassed with a bean class, or handleFlag.
 * handleData always calls the base handler first and then at most one helper. A tag with no branch
 * gets only that base call. One parser instance lives in a nested holder, and every companion
 * accessor returns that same object.
 */
package com.zalranex.zhongjunchuang.callback

import com.zalranex.zhongjunchuang.bean.Advertisement
import com.zalranex.zhongjunchuang.bean.News
import com.zalranex.zhongjunchuang.bean.Notice
import com.zalranex.zhongjunchuang.bean.Version
import org.json.JSONException

class MainDataParser private constructor() : BaseResponseHandler() {
    @Throws(JSONException::class)
    override fun handleData(tag: String, code: Int, data: String, msg: String) {
        // Called unconditionally before the when, so tags with no branch below still reach the
        // base handler.
        super.handleData(tag, code, data, msg)
        // Kotlin takes the first matching branch; unlisted tags fall through without any helper
        // call.
        when (tag) {
            "system_date", "getPoundage", "forgetPwd", "fileUpload", "getExchangRang" -> handleEmpty(tag, code, data, msg)
            "getServiceList" -> handleTyped(tag, code, data, msg, ServerTelListTypeToken())
            "notice_list" -> handlePagedData(tag, code, data, msg, NoticeListTypeToken())
            "getNewsList" -> if ("getNewsList" == tag) {
                handlePagedData(tag, code, data, msg, NewsListTypeToken())
            } else if ("getNewsList" == tag) {
                handlePagedData(tag, code, data, msg, AltNewsListTypeToken())
            }
            "checkVersion" -> if ("checkVersion" == tag || "checkVersion" == tag) {
                handleClassed(tag, code, data, msg, Version::class.java)
            }
            "event" -> handleTyped(tag, code, data, msg, EventListTypeToken())
            "getLancher" -> handleClassed(tag, code, data, msg, Advertisement::class.java)
            "notice_info" -> handleClassed(tag, code, data, msg, Notice::class.java)
            "systemNotice" -> handleClassed(tag, code, data, msg, Notice::class.java)
            "getAddr" -> handleTyped(tag, code, data, msg, AreaInfoListTypeToken())
            "advertisement" -> handleTyped(tag, code, data, msg, AdvertisementListTypeToken())
            "news_info" -> handleClassed(tag, code, data, msg, News::class.java)
            "near_store" -> handlePagedData(tag, code, data, msg, StoreListTypeToken())
            "clientId" -> handleFlag(tag, code, msg)
            "sendSMS" -> handleFlag(tag, code, msg)
        }
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds the single parser, only when
     * getInstance first touches it.
     */
    private class InstanceHolder private constructor() {

        companion object {
            private val instance = MainDataParser()

            fun getInstance() = instance
        }
    }

    companion object {
        /**
         * Every other companion accessor delegates here, so all of them return the one holder
         * instance.
         */
        fun getInstance() = InstanceHolder.getInstance()

        fun get() = getInstance()
        val instance: MainDataParser
            /**
             * JvmName is needed because this getter would otherwise compile to getInstance(),
             * clashing with the function above on the JVM.
             */
            @JvmName("holderInstance") get() = getInstance()
        fun instance() = getInstance()
        fun parser() = getInstance()
    }
}
