/*
 * Captures List<ServerTel> for Gson; MainDataParser uses it for "getServiceList".
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.ServerTel

class ServerTelListTypeToken : TypeToken<List<ServerTel>>()
