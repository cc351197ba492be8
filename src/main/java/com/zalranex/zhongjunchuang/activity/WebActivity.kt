/*
 * Shows the bundled agreement page exchange.html from the app assets in a WebView, keeping the
 * inherited loadDialog open with a percentage until loading reaches 100.
 */
package com.zalranex.zhongjunchuang.activity

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.WebContentBinding

/**
 * 适用协议页面
 */
class WebActivity : BaseZjcActivity() {
    /**
     * web绑定
     */
    private lateinit var webBind: WebContentBinding

    override fun initViews() {
        setLayout(R.layout.act_web)
        setTitle(R.string.sole_agreement)
        webBind = childBinding as WebContentBinding
        val settings = webBind.webView.settings
        // SINGLE_COLUMN, together with overview mode, fits the page content to the width of the
        // view.
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //支持自动适配
        settings.loadWithOverviewMode = true
        // LOAD_NO_CACHE makes each load skip the WebView cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webBind.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                loadDialog.setProgressText(newProgress.toString() + "%")
                // The dialog is closed only when progress is exactly 100.
                if (100 == newProgress)
                    loadDialog.dismiss()
            }
        }
        // The dialog is shown before loadUrl so that progress callbacks update a visible dialog.
        loadDialog.show()
        webBind.webView.loadUrl("file:///android_asset/exchange.html")
    }

    override fun afterCreate() {
    }
}
