/*
 * Captures List<UserLog> for Gson; used for paged "getUserLog" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.UserLog

class UserLogListTypeToken : TypeToken<List<UserLog>>()
