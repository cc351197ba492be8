package com.zalranex.zhongjunchuang.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.ActWebBinding
import com.zalranex.zhongjunchuang.util.ShareUtil
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.ScreenShotUtil
import com.galsavel.core.util.ScreenUtil
import org.json.JSONObject

class MyWebQrCodeActivity: BaseZjcActivity(), JsBridge {
    private lateinit var thisBind: ActWebBinding
    private lateinit var webTitle: String
    private lateinit var url: String
    private lateinit var shareUrl: String

    override fun initViews() {
        setTitle(R.string.my_qr_code)
        setLayout(R.layout.act_web)
        thisBind = childBinding as ActWebBinding
        // The icon button stays hidden until the page reaches 100% progress; the text button
        // carries the share action.
        baseBind.btnRight.visibility = View.GONE
        baseBind.btnRightText.text = getString(R.string.share2)
        baseBind.btnRightText.visibility = View.VISIBLE
        thisBind.content.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        thisBind.content.settings.setLoadWithOverviewMode(true)
        thisBind.content.settings.javaScriptEnabled = true
        thisBind.content.settings.cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存
        thisBind.content.settings.blockNetworkImage = false
        thisBind.content.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    // The padding is reapplied each time a load completes, before the button is
                    // shown.
                    baseBind.btnRight.setPadding(0, ScreenUtil.instance.getSize(35), 0, ScreenUtil.instance.getSize(35))
                    baseBind.btnRight.visibility = View.VISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                // The share handler reads webTitle, and it is only assigned here, once the page
                // reports a title.
                webTitle = title
            }
        }
        onChanged()
    }

    private fun onChanged() {
        //重新加载二维码地址
        val uid = getLoginUser()
        val param = com.lzy.okgo.i.b("shareId", uid?.userId)
        loadDialog.show()
        HttpClient.instance.post("getUrl", "https://www.app.example/aosuite/notokenapi/app/v1/getUrl.jhtml", param, UserDataParser.dispatcher())
    }

    override fun send(tag: String, message: String, vararg result: Any) {
        // The dialog is dismissed on both the success path and reply(), so every request closes
        // it.
        loadDialog.dismiss()
        // The result is expected to hold an array whose first element is the JSON response text.
        val data = result[0] as Array<Any>
        when(tag) {
            "getUrl" -> {
                val dataJson = JSONObject(data[0] as String)
                // optString yields an empty string when a key is absent.
                url =  dataJson.optString("url")
                shareUrl = dataJson.optString("shareUrl")
                thisBind.content.loadUrl(url)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        loadDialog.dismiss()
        showToast(message)
    }

    override fun afterResume() {
        // Responses are only delivered while this activity is registered, between resume and
        // pause.
        UserDataParser.dispatcher().register(this)
    }

    override fun beforePause() {
        UserDataParser.dispatcher().unregister(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id ?: return) {
            R.id.btn_right_text -> {
                val shareMessage = webTitle + "," + getString(R.string.share_message, getLoginUser()?.nickname)
                val imgFileName = PasswordSalt.signKeys.signKey() + (getLoginUser()?.userId ?: null) + ".jpg"
                // The screenshot is written under the same file name that is then passed to share.
                ScreenShotUtil.screenShot(thisBind.root, imgFileName)
                ShareUtil.share(activity, shareMessage, getString(R.string.share_info), 2, shareUrl, imgFileName)
            }
        }
    }
}
