/*
 * Captures List<BankCard> for Gson; UserDataParser uses it for "queryBank" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.BankCard

class BankCardListTypeToken : TypeToken<List<BankCard>>()
