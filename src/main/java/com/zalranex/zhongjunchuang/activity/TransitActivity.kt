/*
 * Shows a splash screen for two seconds and then opens the welcome screen, while refreshing the
 * launcher advertisement. A cached advertisement is read from the "application" preferences on
 * creation. Each resume requests a fresh one, whose result replaces both the field and the cache.
 */
package com.zalranex.zhongjunchuang.activity

import android.os.Handler
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.Advertisement
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.PrefsManager

class TransitActivity : BaseZjcActivity(), JsBridge {

    private var advertisement: Advertisement? = null
    /**
     * A Handler built without arguments binds to the looper of the thread that creates it, so the
     * delayed navigation runs on that thread.
     */
    private val handler = Handler()

    private fun onChanged() {
        HttpClient.instance().request("getLancher", "https://www.mall.example/aosuite/notokenapi/app/v1/getLancher.jhtml", null, MainDataParser.instance())
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        val param = result[0] as Array<Any>
        when (tag) {
            "getLancher" -> {
                advertisement = param[0] as Advertisement
                //保存广告信息到app的默认配置文件中
                PrefsManager.instance().getPrefs(this, "application").set("launcher", JsonParser.instance().toJson(advertisement))
            }
        }
    }

    /**
     * Failures are ignored, so the cached advertisement stays in place.
     */
    override fun reply(tag: String, message: String) {
    }

    override fun initViews() {
        setTitle(R.string.transit)
        setLayout(R.layout.act_transit)
        baseBind.titleLayout.visibility = View.GONE
        //延时2000ms后跳转
        handler.postDelayed({
            ActivityNavigator.openWelcome(this)
            finish()
        }, 2000)
    }


    override fun afterResume() {
        MainDataParser.instance().addListener(this)
        onChanged()
    }

    override fun afterCreate() {
        //界面创建的时候，读取app配置文件中保存的广告。
        val read = PrefsManager.instance().getPrefs(this, "application").get("launcher", "")
        // An empty string is the default for a missing key, so parsing is skipped when nothing is
        // cached.
        if ("" != read) {
            advertisement = JsonParser.instance().fromJson(read, Advertisement::class.java) as Advertisement?
        }
    }

    override fun beforePause() {
        MainDataParser.instance().removeListener(this)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback, so the delayed navigation cannot fire after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
