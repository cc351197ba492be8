/*
 * Checks that starting the application registered its broadcast receivers and created its image
 * folder. It then sends one HTTPS request through HttpClient with MainDataParser as the callback
 * and records what the parser passes to a JsBridge listener.
 */
package com.zalranex.zhongjunchuang

import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.zalranex.zhongjunchuang.bean.Advertisement
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The application's start: its receivers, folders and the HTTPS client the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Holds each bridge call seen: its name or callback id, paired with the argument array, or
     * with null for a reply.
     */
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
        // Only the first action of each receiver's filter is compared.
        val actions = shadowOf(app).registeredReceivers.map { it.intentFilter.getAction(0) }
        assertTrue(actions.containsAll(listOf("com.zalranex.zhongjunchuang.user.login", "android.intent.action.PLACE_ORDER")))
        assertTrue(File(PasswordSalt.SignKeys.getImageDir()).isDirectory)
        // the client certificate stores from the assets carry HTTPS to the backend
        MainDataParser.getInstance().addListener(listener)
        HttpClient.instance.getWithParams("getLancher", "https://www.mall.example/aosuite/notokenapi/app/v1/getLancher.jhtml", null, MainDataParser.getInstance())
        Phone.waitUntil { got.isNotEmpty() }
        MainDataParser.getInstance().removeListener(listener)
        // single() requires exactly one bridge call, and the non-null array shows it came through
        // send rather than reply.
        assertTrue(got.single().second!![0] is Advertisement)
    }
}
