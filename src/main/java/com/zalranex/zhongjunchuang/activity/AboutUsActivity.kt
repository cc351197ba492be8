/*
 * Shows the About screen. initViews sets the layout, configures the WebView, shows the app version
 * and requests one article under the tag news_info. MainDataParser delivers parsed results to its
 * listeners, and this activity adds itself in afterResume. send then writes the article's HTML
 * into the WebView.
 */
package com.zalranex.zhongjunchuang.activity

import android.webkit.WebSettings
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.News
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.databinding.AboutBinding
import com.galsavel.core.base.BaseApplication
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient

class AboutUsActivity : BaseZjcActivity(), JsBridge {

    private lateinit var aboutBind: AboutBinding

    private fun onChanged() {
        HttpClient.getInstance().get("news_info",
                "https://www.mall.example/aosuite/notokenapi/app/v1/articleDetail.jhtml",
                HttpParams("article_id", "1261"),
                MainDataParser.getInstance())
    }


    /**
     * Expects result[0] to be an array whose first element is a News. The appended style block is
     * meant to stretch every image to the WebView width. Tags other than news_info are ignored.
     */
    override fun send(tag: String, message: String, vararg result: Any?) {
        when (tag) {
            "news_info" -> {
                val news = (result[0] as Array<Any>)[0] as News
                aboutBind.webView.loadDataWithBaseURL("",
                        news.content + "<style>img{width:100%;}</stye>",
                        "text/html",
                        "utf-8",
                        null
                )
            }
        }
    }

    override fun reply(tag: String, message: String) {

    }

    override fun initViews() {
        setTitle(R.string.about_us)
        setLayout(R.layout.act_about)
        // The cast relies on setLayout having just set the about layout, so childBinding must not
        // be read before that call.
        aboutBind = childBinding as AboutBinding
        aboutBind.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //适应手机屏幕
        aboutBind.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        aboutBind.webView.settings.loadWithOverviewMode = true

        aboutBind.setVersion(BaseApplication.instance.getVersionName())
        onChanged()
    }

    override fun afterResume() {
        // This listener registration is what routes the response to the request made in initViews
        // into send.
        MainDataParser.getInstance().addListener(this)
    }

}
