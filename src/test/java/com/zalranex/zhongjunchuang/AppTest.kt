package com.zalranex.zhongjunchuang

import android.content.Intent
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.PrefsManager
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.activity.LoginActivity2
import com.zalranex.zhongjunchuang.activity.SettingActivity
import com.zalranex.zhongjunchuang.bean.Advertisement
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The application's start and the response handlers' rules that every screen rests on. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val got = mutableListOf<Pair<String, Array<*>?>>()
    private val listener = object : JsBridge {
        override fun send(name: String, callbackId: String, vararg args: Any?) {
            got.add(name to args[0] as Array<*>)
        }

        override fun reply(callbackId: String, data: String) {
            got.add(callbackId to null)
        }
    }

    @Before
    fun backend() = Phone.backend()

    @Test
    fun applicationStartsWholly() {
        val app = RuntimeEnvironment.getApplication()
        val actions = shadowOf(app).registeredReceivers.map { it.intentFilter.getAction(0) }
        assertTrue(actions.containsAll(listOf("com.zalranex.zhongjunchuang.user.login", "android.intent.action.PLACE_ORDER")))
        assertTrue(File(PasswordSalt.SignKeys.getImageDir()).isDirectory)
        // the client certificate stores from the assets carry HTTPS to the backend
        MainDataParser.getInstance().addListener(listener)
        HttpClient.instance.getWithParams("getLancher", "https://www.mall.example/aosuite/notokenapi/app/v1/getLancher.jhtml", null, MainDataParser.getInstance())
        Phone.waitUntil { got.isNotEmpty() }
        MainDataParser.getInstance().removeListener(listener)
        assertTrue(got.single().second!![0] is Advertisement)
    }

    @Test
    fun emptyReplyHandsOnItsData() {
        Phone.login("13900000001")
        UserDataParser.getInstance().addListener(listener)
        HttpClient.instance.getWithParams("loginParam", "https://www.mall.example/aosuite/notokenapi/app/v1/loginParamater.jhtml",
                HttpParams("mobile", "13900000001"), UserDataParser.getInstance())
        Phone.waitUntil { got.isNotEmpty() }
        UserDataParser.getInstance().removeListener(listener)
        assertEquals(16, (got.single().second!![0] as String).length)
    }

    @Test
    fun expiredLoginClearsItAndAsksToLogIn() {
        Phone.login("13900000002")
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        HttpClient.instance.getWithParams("getUserInfo", "https://www.mall.example/aosuite/api/app/v1/getUserInfo.jhtml",
                HttpParams("token", "expired"), UserDataParser.getInstance())
        Phone.waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val next: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity2::class.java.name, next.component?.className)
        assertEquals("", PrefsManager.instance.init(screen, "application")["login_user", ""])
    }
}
