/*
 * Captures List<Coupon> for Gson; shared by "type_coupon" and "my_coupon" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.Coupon

class CouponListTypeToken : TypeToken<List<Coupon>>()
