package com.zalranex.zhongjunchuang

import android.app.Activity
import android.os.Looper
import backend.MallServer
import com.galsavel.core.util.JsonParser
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.util.LoginManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** Test helpers: the backend stand-in, and the phone's main looper run until something shows. */
object Phone {
    fun backend() {
        MallServer.start()
    }

    /** Signs in an account with this mobile, made at the backend if missing, as the app saves a login. */
    fun login(mobile: String = "13800000001"): LoginUser {
        val user = JsonParser.instance.fromJson(MallServer.signIn(mobile), LoginUser::class.java)
        LoginManager.getInstance().updateLogin(RuntimeEnvironment.getApplication(), user)
        return user
    }

    /** Runs the main looper, HTTP replies included, until [done] holds (10 s at most). */
    fun waitUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Moves the phone's clock on, running what falls due. */
    fun pass(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Starts the activity the last one asked for. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        require(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
