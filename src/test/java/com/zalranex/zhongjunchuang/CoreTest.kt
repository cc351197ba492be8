package com.zalranex.zhongjunchuang

import com.galsavel.core.base.BaseCallback
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.ScreenAdapter
import com.lzy.okgo.model.HttpParams
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The base library's rules the screens rest on: requests come back by tag, and sizes scale. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    private val got = mutableListOf<String>()
    private val listener = object : JsBridge {
        override fun send(name: String, callbackId: String, vararg args: Any?) {
            got.add("send $name ${(args[0] as Array<*>).joinToString()}")
        }

        override fun reply(callbackId: String, data: String) {
            got.add("reply $callbackId")
        }
    }
    private val callback = object : BaseCallback() {
        override fun onResponse(tag: String, result: String) = onSuccess(tag, "", result.length > 0)
    }

    @Before
    fun backend() {
        Phone.backend()
        callback.addListener(listener)
    }

    @Test
    fun requestComesBackToTheListenerUnderItsTag() {
        HttpClient.instance.getWithParams("notices", "https://www.mall.example/aosuite/notokenapi/app/v1/getSystemMsg.jhtml",
                HttpParams("page", "1"), callback)
        Phone.waitUntil { got.isNotEmpty() }
        assertEquals(listOf("send notices true"), got)
    }

    @Test
    fun failedRequestComesBackAsFailure() {
        HttpClient.instance.getWithParams("lost", "https://unknown.mall.example/aosuite/x.jhtml", null, callback)
        Phone.waitUntil { got.isNotEmpty() }
        assertEquals(listOf("reply lost"), got)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun screenScalesFromTheDesign() {
        ScreenAdapter.instance.setDesignWidth(1080f).setDesignHeight(1920f).init(RuntimeEnvironment.getApplication())
        assertEquals(120, ScreenAdapter.instance.scaleInt(360))
    }
}
