/*
 * Gson type token for decoding a JSON array into List of Category.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.Category

internal class CategoryListToken : TypeToken<List<Category>>()
