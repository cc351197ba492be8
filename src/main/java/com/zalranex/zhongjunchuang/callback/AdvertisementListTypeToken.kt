/*
 * Gson TypeToken subclass capturing List<Advertisement>, which erasure would otherwise lose.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.Advertisement

class AdvertisementListTypeToken : TypeToken<List<Advertisement>>()
