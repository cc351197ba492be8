/*
 * Splash screen that shows a launch ad image behind a skip countdown, then opens the main screen
 * and finishes. afterCreate reads an ad saved as JSON under "launcher" in the "application"
 * preferences. When advertisement is not set, initViews shows the default image and requests an
 * ad; send saves that ad for later launches and keeps it for header taps. Tapping the header opens
 * the ad's target by jumpType, stops the countdown and sets jumped, so coming back goes straight
 * to main. MainDataParser is registered only between afterResume and beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.annotation.SuppressLint
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.Advertisement
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.databinding.SplashBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.squareup.picasso.Picasso
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.IntentUtil
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.PrefsManager
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.view.CutDownView

/**
 * 开屏欢迎页
 */
class WelcomeActivity : BaseZjcActivity(), JsBridge, CutDownView.CountDownListener {
    /**
     * 欢迎页广告
     */
    private var advertisement: Advertisement? = null
    /**
     * 欢迎页绑定
     */
    private lateinit var welcomeBind: SplashBinding

    override fun initViews() {
        setTitle(R.string.welcome)
        setLayout(R.layout.act_welcome)
        baseBind.titleLayout.visibility = View.GONE
        welcomeBind = childBinding as SplashBinding
        if (null == advertisement) {
            // 默认欢迎
            Picasso.get().load(R.mipmap.welcome).fit().into(welcomeBind.header)
            requestLauncher()
        } else {
            // adCode is the image location handed to Picasso.
            Picasso.get().load(advertisement?.adCode).fit().into(welcomeBind.header)
        }
        welcomeBind.skipButton.onFinishListener = this
        welcomeBind.skipButton.setProgressColor(resources.getColor(R.color.yellow_fcaa11))
        welcomeBind.skipButton.setTextSize(ScreenAdapter.getInstance().scale(36))
        // When this countdown runs out, onFinish takes the same path as pressing skip.
        welcomeBind.skipButton.setTime(5000)
        welcomeBind.skipButton.start()
    }

    override fun afterCreate() {
        // 读取启动广告
        val launcher = PrefsManager.getInstance().open(this, "application").get("launcher", "")
        // The empty default means nothing is stored, so advertisement stays null.
        if ("" != launcher)
            advertisement = JsonParser.getInstance().fromJson(launcher, Advertisement::class.java)
    }

    override fun afterResume() {
        MainDataParser.getInstance().register(this)
    }

    override fun beforePause() {
        MainDataParser.getInstance().unregister(this)
    }

    /**
     * 请求欢迎页广告
     */
    private fun requestLauncher() {
        HttpClient.getInstance().request("getLancher", "https://www.mall.example/aosuite/notokenapi/app/v1/getLancher.jhtml",
                null, MainDataParser.getInstance())
    }

    @Suppress("UNCHECKED_CAST")
    override fun send(tag: String, message: String, vararg result: Any?) {
        // result[0] must be an array whose first element is the Advertisement.
        val data = result[0] as Array<Any>
        when (tag) {
            "getLancher" -> {
                advertisement = data[0] as Advertisement
                // Saved as JSON so that afterCreate on a later launch can read it without waiting
                // for the request.
                PrefsManager.getInstance().open(this, "application")
                        .set("launcher", JsonParser.getInstance().toJson(advertisement))
            }
        }
    }

    override fun reply(tag: String, message: String) {

    }

    override fun onTick(time: Int) {
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // jumped is true only after a header jump, so returning from the ad's target goes to main
        // instead of showing the splash again.
        if (jumped)
            // This takes the btn_skip branch only if skipButton's view id is R.id.btn_skip;
            // onFinish uses the same call.
            onClick(welcomeBind.skipButton)
    }

    /**
     * 已跳出，重新进入欢迎页时需跳到主页
     */
    private var jumped: Boolean = false

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_skip -> {
                welcomeBind.skipButton.stop()
                ActivityNavigator.openMain(this, true)
                // Finishing removes the splash from the back stack.
                finish()
            }
            R.id.header -> {
                // A missing ad and a missing jumpType both become 0, so the tap is ignored.
                val jumpType = advertisement?.jumpType ?: 0
                if (0 == jumpType) return
                // Types 1, 2 and 5 pass relationId, and 2 and 5 differ only in the detail
                // endpoint; 3 hands adLink to IntentUtil.openUrl. Type 6 opens the event page only
                // for one fixed relationId. Type 6 with any other id, and any unknown type, return
                // before the countdown is stopped.
                when (jumpType) {
                // 打开产品详情
                    1 -> ActivityNavigator.openProductInfo(this, advertisement?.relationId)
                // 打开文章详情
                    2 -> ActivityNavigator.openNoticeInfo(this, advertisement?.relationId,
                            "https://www.mall.example/aosuite/notokenapi/app/v1/articleDetail.jhtml")
                // 打开外部链接
                    3 -> IntentUtil.openUrl(this, advertisement?.adLink)
                // 打开活动页
                    4 -> ActivityNavigator.openEvent(this)
                // 打开系统消息详情
                    5 -> ActivityNavigator.openNoticeInfo(this, advertisement?.relationId,
                            "https://www.mall.example/aosuite/notokenapi/app/v1/systemMsgDetail.jhtml")
                // 打开活动页
                    6 -> if (advertisement?.relationId == "66666") ActivityNavigator.openEvent(this) else return
                    else -> return
                }
                // With the countdown stopped and jumped set, the move to main waits for onResume
                // when the user comes back.
                welcomeBind.skipButton.stop()
                jumped = true
            }
            else -> return
        }
    }

    override fun onFinish() {
        onClick(welcomeBind.skipButton)
    }

    override fun onDestroy() {
        // The countdown is stopped before super.onDestroy, as on the skip path.
        welcomeBind.skipButton.stop()
        super.onDestroy()
    }
}
