/*
 * Captures List<UserAddress> for Gson; used for paged "getUserAddress" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.UserAddress

class UserAddressListTypeToken : TypeToken<List<UserAddress>>()
