/*
 * Captures List<MoneyDetail> for Gson; used for paged "money_detail" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.MoneyDetail

class MoneyDetailListTypeToken : TypeToken<List<MoneyDetail>>()
