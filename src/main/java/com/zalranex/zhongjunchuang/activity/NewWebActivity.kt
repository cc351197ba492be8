/*
 * Fetches payment order data, turns the returned JSON fields into a query string and opens a bank
 * selection page with it in a WebView. initViews starts the POST tagged "text", and UserDataParser
 * is the parser for it. send builds queryString and only then calls loadBankPage, which reads that
 * field. reply closes the dialog and shows the message it receives. Registration with
 * UserDataParser lasts from afterResume to beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.WebContentBinding
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.DateUtil
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.Logger
import java.net.URLEncoder
import java.util.Date

class NewWebActivity : BaseZjcActivity(), JsBridge {

    private lateinit var webBind: WebContentBinding
    private var queryString = ""

    private fun onChanged() {
        val params = HttpParams("merOrderNum", "20180117165233519321")
        // The timestamp has 14 digits, from year to seconds, so 14:05:09 ends in 140509; the !!
        // throws if format2 returns null.
        val dateTime: String = DateUtil.format2(Date(), "yyyyMMddHHmmss")!!
        params.put("tranDateTime", dateTime)
        // The dialog is dismissed at the start of both send and reply.
        loadDialog.show()
        HttpClient.instance().post("text", getString(R.string.hui_order_host) + "/aosuite/notokenapi/app/v1/huiOrderNotify.jhtml", params, UserDataParser.instance())
    }

    private fun loadBankPage() {
        val settings = webBind.webView.settings
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webBind.webView.webChromeClient = ChromeClient()
        webBind.webView.webViewClient = PageClient()
        var url = getString(R.string.bank_select_host) + "/NetPay/BankSelect.action"
        // Stored cookies are cleared and synced before loadUrl, so the page is requested without
        // cookies from an earlier visit.
        CookieSyncManager.createInstance(applicationContext)
        CookieManager.getInstance().removeAllCookie()
        CookieSyncManager.getInstance().sync()
        // queryString must already be set by send; while it is still empty, the page loads with no
        // parameters.
        url = url + queryString
        webBind.webView.loadUrl(url)
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        loadDialog.dismiss()
        if ("text" == tag) {
            // The first result must be an array whose first element is the JSON string; any other
            // shape throws ClassCastException.
            val data = result[0] as Array<Any>
            val json = data[0] as String
            val map = Gson().fromJson<HashMap<String, String>>(json, object : TypeToken<HashMap<String, String>>() {

            }.type)
            // The callback URL is form-encoded so its own separators don't split the outer query;
            // other values are appended as received.
            map["merURL"] = URLEncoder.encode(getString(R.string.pay_notify_host) + "/aosuite/notokenapi/app/v1/HuipayNotify.jhtml")
            map["backURL"] = URLEncoder.encode(getString(R.string.pay_notify_host) + "/aosuite/notokenapi/app/v1/HuipayNotify.jhtml")
            map.remove("dateKey")
            map.remove("txnString")
            if (map != null) {
                // Builds the query string for the bank selection page
                val stringBuffer = StringBuffer("?")
                // HashMap iteration order is unspecified, so parameter order can vary; {a=1, b=2}
                // gives ?a=1&b=2& before the trim.
                for (entry in map.entries) {
                    stringBuffer.append(entry.key + "=" + entry.value)
                    stringBuffer.append("&")
                }
                // Drops the trailing &, giving ?a=1&b=2; with no entries it would delete the ? and
                // leave an empty string.
                stringBuffer.deleteCharAt(stringBuffer.length - 1)
                queryString = stringBuffer.toString()
            }
            loadBankPage()
        }
    }

    override fun reply(tag: String, message: String) {
        loadDialog.dismiss()
        showToast(message)
    }

    override fun initViews() {
        setTitle(R.string.scan)
        setLayout(R.layout.act_web)
        webBind = childBinding as WebContentBinding
        onChanged()
    }

    override fun afterResume() {
        UserDataParser.instance().register(this)
    }

    override fun beforePause() {
        UserDataParser.instance().unregister(this)
    }

    private class ChromeClient : WebChromeClient()

    private class PageClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Logger.log("this", url)
            super.onPageStarted(view, url, favicon)
        }
    }

}
