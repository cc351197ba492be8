/*
 * Captures List<Event> for Gson; MainDataParser passes it for "event" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.Event

class EventListTypeToken : TypeToken<List<Event>>()
