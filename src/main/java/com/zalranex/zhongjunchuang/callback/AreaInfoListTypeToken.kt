/*
 * Captures List<AreaInfo> for Gson; MainDataParser passes it for "getAddr" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.AreaInfo

class AreaInfoListTypeToken : TypeToken<List<AreaInfo>>()
