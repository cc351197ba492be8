/*
 * Shows one news article or system message as HTML in a WebView. afterCreate reads the url and id
 * extras. initViews picks the title from url and ties WebView progress to the loading dialog.
 * afterResume registers with MainDataParser and calls onChanged until loaded is set. onChanged
 * posts the id under a field name and tag chosen by url, and send loads the returned content into
 * the WebView.
 */
package com.zalranex.zhongjunchuang.activity

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.News
import com.zalranex.zhongjunchuang.bean.Notice
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.databinding.WebContentBinding
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient

class NoticeInfoActivity : BaseZjcActivity(), JsBridge {

    private var url: String? = null
    private var noticeId: String? = null
    private var loaded = false
    private lateinit var webBind: WebContentBinding

    private fun onChanged() {
        val params = HttpParams()
        // url must equal one of these strings exactly; anything else, null included, sends no
        // request and the dialog stays open.
        when (url) {
            "https://www.mall.example/aosuite/notokenapi/app/v1/articleDetail.jhtml" -> {
                params.put("article_id", noticeId)
                HttpClient.instance().post("news_info", "https://www.mall.example/aosuite/notokenapi/app/v1/articleDetail.jhtml", params, MainDataParser.instance())
            }
            "https://www.mall.example/aosuite/notokenapi/app/v1/systemMsgDetail.jhtml" -> {
                params.put("message_id", noticeId)
                HttpClient.instance().post("notice_info", "https://www.mall.example/aosuite/notokenapi/app/v1/systemMsgDetail.jhtml", params, MainDataParser.instance())
            }
        }
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // data[0] must be a News or Notice matching the tag, or the cast throws.
        val data = result[0] as Array<*>
        // Resets the text before the WebView starts reporting its own progress.
        loadDialog.setProgressText("0%")
        // Set only on success, so after a reply the next afterResume requests again.
        loaded = true
        when (tag) {
            "news_info" -> {
                val news = data[0] as News
                // The appended style rule scales images in the content to full width.
                webBind.webView.loadDataWithBaseURL("", news.content + "<style>img{width:100%;}</stye>", "text/html", "utf-8", null)
            }
            "notice_info" -> {
                val notice = data[0] as Notice
                webBind.webView.loadDataWithBaseURL("", notice.message + "<style>img{width:100%;}</stye>", "text/html", "utf-8", null)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "news_info", "notice_info" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun initViews() {
        // Relies on url already read by afterCreate; otherwise no title is set.
        when (url) {
            "https://www.mall.example/aosuite/notokenapi/app/v1/articleDetail.jhtml" -> setTitle(R.string.news_info)
            "https://www.mall.example/aosuite/notokenapi/app/v1/systemMsgDetail.jhtml" -> setTitle(R.string.notice_info)
        }
        setLayout(R.layout.act_web)
        webBind = childBinding as WebContentBinding
        webBind.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webBind.webView.settings.loadWithOverviewMode = true
        // With LOAD_NO_CACHE, resources referenced by the content come from the network each time.
        webBind.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webBind.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                loadDialog.setProgressText(newProgress.toString() + "%")
                // The dialog stays open until the page reports 100%.
                if (100 == newProgress) loadDialog.dismiss()
            }
        }
        loadDialog.show()
    }

    override fun afterResume() {
        MainDataParser.instance().register(this)
        if (!loaded) onChanged()
    }

    override fun afterCreate() {
        url = intent.getStringExtra("url")
        noticeId = intent.getStringExtra("id")
    }

    override fun beforePause() {
        MainDataParser.instance().unregister(this)
    }

}
