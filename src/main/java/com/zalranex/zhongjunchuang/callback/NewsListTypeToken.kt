/*
 * Captures List<News> for Gson; MainDataParser uses it for "getNewsList" pages.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.News

class NewsListTypeToken : TypeToken<List<News>>()
