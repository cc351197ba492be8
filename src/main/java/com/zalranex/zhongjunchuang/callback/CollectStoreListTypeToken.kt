/*
 * Captures List<CollectStore> for Gson; used for paged "getMyCollectStore" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.CollectStore

class CollectStoreListTypeToken : TypeToken<List<CollectStore>>()
