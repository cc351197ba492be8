/*
 * Captures List<Notice> for Gson; used for paged "notice_list" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.Notice

class NoticeListTypeToken : TypeToken<List<Notice>>()
