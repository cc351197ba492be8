/*
 * Routes broadcast actions to the app's shared notifiers. Each known action string reads its own
 * extras and hands them to the event dispatcher, share helper, collect manager, cart broadcaster
 * or login manager. Intents with no action are dropped, and unknown actions fall through with no
 * effect.
 */
package com.zalranex.zhongjunchuang.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalranex.zhongjunchuang.event.EventDispatcher
import com.zalranex.zhongjunchuang.util.CartChangeBroadcaster
import com.zalranex.zhongjunchuang.util.CollectManager
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.ShareHelper
import com.galsavel.core.util.Logger

class ActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val action = intent.action ?: return
        when (action) {
            "android.intent.action.PLACE_ORDER" -> {
                val message = intent.getStringExtra("orderMessage")
                Logger.logError("TAG", "支付异常：$message")
                // Always sent as type 0, so order-placement broadcasts reach listeners only as
                // failures.
                EventDispatcher.getDispatcher().dispatch(0, message)
            }
            "com.zalranex.zhongjunchuang.shareHelp.join" -> {
                val goodsId = intent.getStringExtra("goodsId")
                ShareHelper.getInstance().notifyJoin(goodsId)
            }
            "com.zalranex.zhongjunchuang.collect.change" -> {
                CollectManager.getInstance().notifyCallbacks()
            }
            "com.zalranex.zhongjunchuang.buyCar.change" -> {
                CartChangeBroadcaster.getInstance().notifyChanged()
            }
            "com.zalranex.zhongjunchuang.shareHelp.buy" -> {
                ShareHelper.getInstance().notifyBuy()
            }
            "com.zalranex.zhongjunchuang.user.login" -> {
                val loginUserJson = intent.getStringExtra("login_user")
                LoginManager.getInstance().notifyUserInfo(loginUserJson)
            }
            "com.zalranex.zhongjunchuang.user.login.third" -> {
                // A missing login type extra arrives as 0.
                val loginType = intent.getIntExtra("third_login_type", 0)
                val code = intent.getStringExtra("third_login_code")
                LoginManager.getInstance().notifyResult(loginType, code)
            }
            "com.zalranex.zhongjunchuang.pay" -> {
                // A missing status defaults to 0 and is dispatched as a failure. Values other than
                // 0 or 1 are ignored by dispatch.
                val status = intent.getIntExtra("status", 0)
                val message = intent.getStringExtra("message")
                // An empty message becomes null. A null extra also stays null, since "" != null is
                // true.
                EventDispatcher.getDispatcher().dispatch(status, if ("" != message) message else null)
            }
        }
    }
}
