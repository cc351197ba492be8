/*
 * Gson type token for decoding a JSON array into List of Order.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.Order

internal class OrderListToken : TypeToken<List<Order>>()
