/*
 * Keeps login state in sync across the app. updateLogin serialises the user to JSON, stores it
 * under "login_user" in the "application" preferences, broadcasts it in an app-restricted intent
 * and starts push setup. For null it removes the stored value and broadcasts an empty extra. A
 * listener list separately relays result codes and user info to registered observers. One shared
 * instance is reachable as getInstance(), instance() or the instance property.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import android.content.Intent
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.PrefsManager

class LoginManager {

    private val listeners = ArrayList<LoginListener>()

    fun notifyResult(resultCode: Int, code: String) {
        // The live list is iterated, so a listener must not add or remove listeners from inside
        // onResult.
        listeners.forEach { it.onResult(resultCode, code) }
    }

    fun updateLogin(context: Context, user: LoginUser?) {
        val intent = Intent("com.zalranex.zhongjunchuang.user.login")
        // setPackage restricts delivery to receivers inside this app.
        intent.setPackage(context.packageName)
        if (user != null) {
            intent.putExtra("login_user", JsonParser.getInstance().toJson(user))
            // The stored value is read back from the intent extra, so it is the same JSON string
            // that was broadcast.
            PrefsManager.getInstance().getPreferences(context, "application")
                .set("login_user", intent.getStringExtra("login_user"))
            context.sendBroadcast(intent, null)
            // Push setup runs only after a successful login, never on logout.
            PushMessageQueue.getInstance().initPush(context)
        } else {
            intent.putExtra("login_user", "")
            PrefsManager.getInstance().getPreferences(context, "application").remove("login_user")
            context.sendBroadcast(intent)
        }
    }

    fun addListener(callback: LoginListener) {
        // Duplicates are ignored, so each listener is notified once.
        if (!listeners.contains(callback)) {
            listeners.add(callback)
        }
    }

    fun notifyUserInfo(userInfo: String) {
        listeners.forEach { it.onUserInfo(userInfo) }
    }

    fun removeListener(callback: LoginListener) {
        if (listeners.contains(callback)) {
            listeners.remove(callback)
        }
    }

    interface LoginListener {
        fun onResult(resultCode: Int, code: String)
        fun onUserInfo(userInfo: String)
    }

    companion object {

        fun getInstance(): LoginManager {
            return SingletonHolder.instance
        }

        val instance: LoginManager
            /**
             * The JvmName on the getter avoids a JVM signature clash with getInstance().
             */
            @JvmName("holderInstance") get() = getInstance()
        fun instance() = getInstance()
    }

    private object SingletonHolder {
        val instance = LoginManager()
    }
}
