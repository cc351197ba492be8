/*
 * Reads string-array resources either as a plain list or as an insertion-ordered key/value map
 * built from "key_value" items.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import android.support.annotation.ArrayRes

object ResourceArrayUtil {

    /**
     * 资源字符串数组转换成map
     * @param context
     * @param res 字符串数组
     * @return
     */
    fun toStringMap(context: Context, @ArrayRes res: Int) : LinkedHashMap<String, String> {
        val array = context.resources.getStringArray(res)
        val result = LinkedHashMap<String, String>()
        val list = array.map {
            // Each item is split on "_" and trailing empty pieces are dropped. For example,
            // "1_Male" becomes ["1", "Male"], and only the first two pieces of "a_b_c" are used.
            var p = it.split("_".toRegex()).dropLastWhile { value -> value.isEmpty() }.toTypedArray()
            return@map p
        }
        for (item in list.iterator()) {
            // An item without "_" and text after it has no second piece, so item[1] throws. A
            // duplicate key keeps its first position but takes the later value.
            result[item[0]] = item[1]
        }
        return result
    }

    /**
     * 将资源字符串数组转换成字符串列表
     * @param context
     * @param res 字符串数组
     */
    fun getStringArrayList(context: Context, @ArrayRes res : Int) : List<String> {
        // asList returns a fixed-size list backed by the resource array.
        return context.resources.getStringArray(res).asList()
    }
}
