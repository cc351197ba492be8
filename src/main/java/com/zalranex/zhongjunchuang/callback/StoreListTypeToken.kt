/*
 * Captures List<Store> for Gson; used for paged "near_store" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.Store

class StoreListTypeToken : TypeToken<List<Store>>()
