/*
 * Gson type token for decoding a JSON array into List of ProductComment.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.ProductComment

internal class ProductCommentListToken : TypeToken<List<ProductComment>>()
