package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.News

/**
 * 新闻信息
 */
class AltNewsListTypeToken : TypeToken<List<News>>()
