/*
 * Captures ArrayList<Share> to match parseMyApprentice's fromJson<ArrayList<Share>> call.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.Share

class ShareListTypeToken : TypeToken<ArrayList<Share>>()
