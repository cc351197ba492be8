/*
 * Shows the logged-in user's QR code page in a WebView and lets the user share it. On setup the
 * activity posts the user's id as shareId; the reply comes back through the UserDataParser
 * dispatcher to send, which reads a page url and a share url from JSON and loads the page. The
 * dispatcher reaches this activity only between afterResume and beforePause. Sharing needs both
 * the page title, captured by the chrome client, and the share url, so it stays inert until both
 * have arrived.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.WebContentBinding
import com.zalranex.zhongjunchuang.util.ShareUtil
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.ImageUtil
import com.galsavel.core.util.ScreenAdapter
import org.json.JSONObject

class MyWebQrCodeActivity: BaseZjcActivity(), JsBridge {
    private lateinit var thisBind: WebContentBinding
    private lateinit var webTitle: String
    private lateinit var url: String
    private lateinit var shareUrl: String

    override fun initViews() {
        setTitle(R.string.my_qr_code)
        setLayout(R.layout.act_web)
        thisBind = childBinding as WebContentBinding
        // The header's image button stays hidden until the page finishes loading, while the text
        // button labelled for sharing is shown right away.
        baseBind.rightButton.visibility = View.GONE
        baseBind.rightButtonText.text = getString(R.string.share2)
        baseBind.rightButtonText.visibility = View.VISIBLE
        thisBind.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        thisBind.webView.settings.setLoadWithOverviewMode(true)
        thisBind.webView.settings.javaScriptEnabled = true
        thisBind.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存
        thisBind.webView.settings.blockNetworkImage = false
        thisBind.webView.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress 100 means the page has fully loaded, so the image button is revealed
                // with vertical padding scaled from 35 units.
                if (newProgress == 100) {
                    baseBind.rightButton.setPadding(0, ScreenAdapter.instance.getSize(35), 0, ScreenAdapter.instance.getSize(35))
                    baseBind.rightButton.visibility = View.VISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                // Kept for the first part of the share message.
                webTitle = title
            }
        }
        onChanged()
    }

    private fun onChanged() {
        //重新加载二维码地址
        val uid = getLoginUser()
        // If no user is logged in, the shareId value is null.
        val param = com.lzy.okgo.model.HttpParams("shareId", uid?.userId)
        loadDialog.show()
        HttpClient.instance.post("getUrl", "https://www.mall.example/aosuite/notokenapi/app/v1/getUrl.jhtml", param, UserDataParser.dispatcher())
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        loadDialog.dismiss()
        // The dispatcher packs its payload as an array in result[0], whose first element is the
        // JSON text.
        val data = result[0] as Array<Any>
        when(tag) {
            "getUrl" -> {
                val dataJson = JSONObject(data[0] as String)
                // optString yields an empty string when a key is absent rather than throwing.
                url =  dataJson.optString("url")
                shareUrl = dataJson.optString("shareUrl")
                thisBind.webView.loadUrl(url)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        loadDialog.dismiss()
        showToast(message)
    }

    override fun afterResume() {
        // Registering here pairs with unregistering in beforePause, so responses are delivered
        // only while the activity is in the foreground.
        UserDataParser.dispatcher().register(this)
    }

    override fun beforePause() {
        UserDataParser.dispatcher().unregister(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id ?: return) {
            R.id.btn_right_text -> {
                // Both lateinit fields are filled asynchronously, so checking isInitialized avoids
                // an UninitializedPropertyAccessException when share is tapped early.
                if (!::webTitle.isInitialized || !::shareUrl.isInitialized) return
                val shareMessage = webTitle + "," + getString(R.string.share_message, getLoginUser()?.nickname)
                // The snapshot is written to the image directory under the user's id with a .jpg
                // suffix, and that file is handed to ShareUtil together with the share url.
                val imgFileName = PasswordSalt.SignKeys.getImageDir() + (getLoginUser()?.userId ?: null) + ".jpg"
                ImageUtil.saveView(thisBind.root, imgFileName)
                ShareUtil.share(activity, shareMessage, getString(R.string.share_info), 2, shareUrl, imgFileName)
            }
        }
    }
}
