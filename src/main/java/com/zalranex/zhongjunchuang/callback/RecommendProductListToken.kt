/*
 * Gson type token for decoding recommended products into List of Product.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.Product

internal class RecommendProductListToken : TypeToken<List<Product>>()
