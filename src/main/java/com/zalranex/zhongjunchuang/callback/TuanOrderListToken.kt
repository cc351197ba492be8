/*
 * Gson type token for decoding a JSON array into List of TuanOrder.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.TuanOrder

internal class TuanOrderListToken : TypeToken<List<TuanOrder>>()
