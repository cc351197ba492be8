/*
 * Gson type token for decoding into an ArrayList of ShareFriend, as handleShareScore casts.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.ShareFriend

internal class ShareFriendArrayToken : TypeToken<ArrayList<ShareFriend>>()
