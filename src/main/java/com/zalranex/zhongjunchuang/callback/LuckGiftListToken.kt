/*
 * Gson type token for decoding a JSON array into List of LuckGift.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.LuckGift

internal class LuckGiftListToken : TypeToken<List<LuckGift>>()
