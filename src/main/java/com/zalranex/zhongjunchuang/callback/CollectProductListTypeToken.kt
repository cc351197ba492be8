/*
 * Captures List<CollectProduct> for Gson; used for paged "getMyCollectGoods" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.CollectProduct

class CollectProductListTypeToken : TypeToken<List<CollectProduct>>()
