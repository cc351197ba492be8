/*
 * Gson type token for decoding a JSON array into List of BuyCar.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.BuyCar

internal class BuyCarListToken : TypeToken<List<BuyCar>>()
