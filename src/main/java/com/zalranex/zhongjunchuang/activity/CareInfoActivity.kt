/*
 * Shows an article fetched by id in a WebView and, once the reader ticks an agreement checkbox,
 * forwards to one of four screens chosen by an intent tag. afterCreate reads id, tag and onlyAuth
 * from the intent. Every resume registers with MainDataParser and posts news_info; send fills the
 * title and WebView, while reply shows the error. WebView progress drives the loading dialog's
 * text and closes it at 100 percent.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.News
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.databinding.AgreementBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.ToastUtil
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.ViewHelper

class CareInfoActivity : BaseZjcActivity(), JsBridge {
    /**
     * Chooses the next screen: 1 calculate, 2 transfer, 3 store, 4 auth.
     */
    private var actionTag: Int = 0
    private var onlyAuth: Boolean = false
    private lateinit var articleId: String
    private lateinit var binding: AgreementBinding

    override fun initViews() {
        setTitle(R.string.care_info)
        setLayout(R.layout.act_calculate_care)
        binding = childBinding as AgreementBinding
        binding.setAgreementName(title.toString())
        binding.setHideFlag(actionTag)
        with(binding.contentWebView.settings) {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        binding.contentWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The dialog closes once loading reaches 100; the text is still updated to 100%
                // afterwards.
                if (100 == newProgress) loadDialog.dismiss()
                loadDialog.setProgressText(newProgress.toString() + "%")
                super.onProgressChanged(view, newProgress)
            }
        })
        // Stays disabled until send has loaded the article, so it cannot be ticked before there is
        // content.
        binding.agreeCheckBox.isEnabled = false
        binding.agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.setAgreed(isChecked)
        }
        // 25 * 2 = 50 units are converted to pixels and used as both width and height of the
        // checkbox drawables.
        val iconSize = ScreenAdapter.get().toPx(25 * 2)
        ViewHelper.scaleCompoundDrawables(binding.agreeCheckBox, iconSize, iconSize)
    }

    override fun afterResume() {
        MainDataParser.get().register(this)
        // The article is fetched again on every resume, not only on first display.
        onChanged()
    }

    override fun afterCreate() {
        articleId = intent.getStringExtra("id")
        actionTag = intent.getIntExtra("tag", 0)
        onlyAuth = intent.getBooleanExtra("onlyAuth", false)
    }

    override fun beforePause() {
        MainDataParser.get().unregister(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id ?: return) {
            R.id.btn_next -> {
                if (!binding.agreeCheckBox.isChecked) {
                    ToastUtil.show(getString(R.string.agree_agreement, title))
                    return
                }
                // Tags other than 1 to 4 open nothing, yet the activity still finishes.
                navigateByTag()
                finish()
            }
        }
    }

    private fun onChanged() {
        val params = HttpParams("article_id", articleId)
        loadDialog.show()
        HttpClient.get().post(
            "news_info",
            "https://www.mall.example/aosuite/notokenapi/app/v1/articleDetail.jhtml",
            params,
            MainDataParser.get()
        )
    }

    private fun navigateByTag() {
        when (actionTag) {
            1 -> ActivityNavigator.openCalculate(this)
            2 -> ActivityNavigator.openTransfer(this)
            3 -> ActivityNavigator.openMyStore(this)
            4 -> ActivityNavigator.openAuth(this, onlyAuth)
        }
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // The cast happens before the tag check, so every tag must deliver an array as result[0].
        val data = result[0] as Array<Any>
        when (tag) {
            "news_info" -> {
                val news = data[0] as News
                setTitle(news.title)
                binding.setAgreementName(news.title)
                binding.contentWebView.loadDataWithBaseURL("", news.content + "<style>img{width:100%;}</stye>", "text/html", "utf-8", null)
                binding.agreeCheckBox.isEnabled = true
                // Resets the progress text so the WebView load shows from 0%.
                loadDialog.setProgressText("0%")
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "news_info" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }
}
