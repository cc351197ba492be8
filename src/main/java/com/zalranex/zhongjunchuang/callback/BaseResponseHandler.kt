/*
 * Turns a raw response string into callback calls: onResponse parses the envelope's code, msg and
 * data, then hands them to handleData, which subclasses override to pick a handler by request tag.
 * The shared handlers treat code 1 as success, decode data into a list, an object or a plain
 * string, and report through onSuccess or onFailure inherited from BaseCallback. Any exception
 * raised while parsing or handling, subclass code included, ends in onFailure with the exception's
 * message.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.LoginManager
import com.galsavel.core.base.BaseCallback
import com.galsavel.core.util.ActivityManager
import com.galsavel.core.util.JsonParser
import org.json.JSONObject

abstract class BaseResponseHandler : BaseCallback() {

    override fun onResponse(tag: String, result: String) {

        try {
            // The whole body must be a JSON object; anything else throws here and is reported as a
            // failure.
            val json = JSONObject(result)
            // A body without a code field is rejected here rather than read as code 0, which
            // optInt would return.
            if (!json.has("code")) {
                throw IllegalArgumentException("")
            }
            val code = json.optInt("code")
            val msg = json.optString("msg")
            // optString gives a nested object or array as its JSON text and empty text when data
            // is absent, so a handler that parses it as a JSONObject then throws.
            val data = json.optString("data")

            handleData(tag, code, data, msg)
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(tag, e.message ?: "")
        }

    }


    /**
     * Base handling reacts only to the listed codes; subclasses call it first, and since none of
     * those codes is 1, their tag handler then also reports onFailure.
     */
    open fun handleData(tag: String, code: Int, data: String, msg: String) {
        if (arrayListOf(7777, 10004, 10005, 10006, 10007, 10008).contains(code)) {
            //存在错误码 需要处理 7777
            ActivityManager.instance.top()?.let {
                LoginManager.getInstance().updateLogin(it, null)
                ActivityNavigator.openLogin2(it)
            }

        }


    }

    fun <T> handlePagedData(tag: String, code: Int, data: String, message: String, token: TypeToken<T>) {
        if (1 == code) {
            val json = JSONObject(data)
            // A null parse result makes the as Any cast throw, which the try in onResponse turns
            // into onFailure.
            val list = JsonParser.getInstance().fromJson(json.optString("list"), token.type) as Any
            // A missing hasNextPage reads as false.
            val hasNext = json.optBoolean("hasNextPage")
            onSuccess(tag, message, list, hasNext)
        } else {
            onFailure(tag, message)
        }
    }

    fun <T> handleTyped(tag: String, code: Int, data: String, message: String, token: TypeToken<T>) {
        if (1 == code) {
            onSuccess(tag, message, JsonParser.getInstance().fromJson(data, token.type) as Any)
        } else {
            onFailure(tag, message)
        }
    }

    fun handleFlag(tag: String, code: Int, message: String) {
        if (1 == code) {
            // Success with no data values, for replies where only the code matters.
            onSuccess(tag, message, *Array<Any>(0) { })
        } else {
            onFailure(tag, message)
        }
    }

    fun <T> handleClassed(tag: String, code: Int, data: String, message: String, clazz: Class<T>) {
        if (1 == code) {
            onSuccess(tag, message, JsonParser.getInstance().fromJson(data, clazz) as Any)
        } else {
            onFailure(tag, message)
        }
    }

    fun handleEmpty(tag: String, code: Int, data: String, message: String) {
        if (1 == code) {
            // data is passed on unparsed, as the raw string.
            onSuccess(tag, message, data)
        } else {
            onFailure(tag, message)
        }
    }

    /**
     * These three forward straight to the callbacks without checking any code.
     */
    fun handleFailure(tag: String, message: String) = onFailure(tag, message)
    fun handleLoginUser(tag: String, message: String, vararg data: Any?) = onSuccess(tag, message, *data)
    fun handleBoolean(tag: String, message: String, vararg data: Any?) = onSuccess(tag, message, *data)

}
