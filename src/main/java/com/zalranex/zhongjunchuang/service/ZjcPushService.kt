package com.zalranex.zhongjunchuang.service

import com.igexin.sdk.PushService

/**
 * The Getui push service the app runs under its own name; messages arrive in
 * ZjcPushIntentService.
 */
class ZjcPushService : PushService()
