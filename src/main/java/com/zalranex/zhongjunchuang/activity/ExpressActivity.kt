/*
 * Looks up tracking history for the parcel number passed in the intent. Setup loads a table of
 * company names from an asset file, then asks the auto-number endpoint which companies may match
 * the number and queries tracking for the first candidate. One StringCallback serves both
 * requests, telling them apart by the request tag, which equals the URL. When a query fails or is
 * not "ok", the head candidate is dropped and the next one is tried; when none remain, a no-result
 * toast is shown. A success fills the list and the binding's number, company name and logo.
 */
package com.zalranex.zhongjunchuang.activity

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ExpressAdapter
import com.zalranex.zhongjunchuang.bean.ExpressCompany
import com.zalranex.zhongjunchuang.bean.ExpressInfo
import com.zalranex.zhongjunchuang.databinding.ExpressInfoBinding
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import org.json.JSONObject
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Properties

class ExpressActivity : BaseZjcActivity() {
    private lateinit var expressCode: String
    private lateinit var data: ArrayList<ExpressInfo>
    private lateinit var companyData: ArrayList<ExpressCompany>
    private lateinit var adapter: ExpressAdapter
    private lateinit var callback: StringCallback
    private lateinit var properties: Properties
    private lateinit var expressBind: ExpressInfoBinding

    companion object {}

    override fun afterCreate() {
        // Must run before initViews reaches onChanged, since that reads this lateinit field.
        expressCode = intent.getStringExtra("expressCode")
    }

    private fun onChanged() {
        loadDialog.show()
        val params = HttpParams("num", expressCode)
        // The URL is passed twice; the callback reads the request tag and matches it against this
        // same string to pick a branch.
        HttpClient.getInstance().get("http://m.kuaidi100.com/autonumber/auto",
                "http://m.kuaidi100.com/autonumber/auto", params, callback)
    }

    override fun initViews() {
        setTitle(R.string.query_express)
        setLayout(R.layout.act_express)
        expressBind = childBinding as ExpressInfoBinding
        data = ArrayList()
        companyData = ArrayList()
        adapter = ExpressAdapter(expressBind.list, data, R.layout.item_express)
        expressBind.list.setLayoutManager(ZjcLinearLayoutManager(this))
        expressBind.list.setAdapter(adapter)
        properties = Properties()
        InputStreamReader(assets.open("express.properties"), "UTF-8").use { properties.load(it) }
        callback = object : StringCallback() {
            override fun onError(response: Response<String>?) {
                val tag = response?.rawCall?.request()?.tag() as String
                when (tag) {
                    "http://m.kuaidi100.com/autonumber/auto" -> {
                        loadDialog.dismiss()
                        showToastById(R.string.no_express)
                    }
                    "http://m.kuaidi100.com/query" -> {
                        // Try the next candidate company until none is left
                        if (companyData.isNotEmpty()) {
                            // The head of the list is the company just queried, so removing it
                            // moves on. With candidates [a, b]: if a fails, b is queried; if b
                            // also fails, the list is empty and the toast appears.
                            companyData.removeAt(0)
                        }
                        if (companyData.isNotEmpty()) {
                            queryExpress(companyData[0])
                        } else {
                            loadDialog.dismiss()
                            showToastById(R.string.no_express)
                        }
                    }
                }
            }

            override fun onSuccess(response: Response<String>?) {
                val tag = response?.rawCall?.request()?.tag() as String
                val responseData = response!!.body()
                when (tag) {
                    "http://m.kuaidi100.com/autonumber/auto" -> {
                        try {
                            // This replaces the list with the parsed candidates. An empty array
                            // makes index 0 throw, and the catch then treats it as a lookup
                            // failure.
                            companyData = JsonParser.getInstance().fromJson(responseData,
                                    object : TypeToken<ArrayList<ExpressCompany>>() {}.type)
                            queryExpress(companyData[0])
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // The response still carries the auto-number tag, so onError dismisses
                            // the dialog and shows the toast.
                            onError(response)
                        }
                    }
                    "http://m.kuaidi100.com/query" -> {
                        try {
                            loadDialog.dismiss()
                            val data = JSONObject(responseData)
                            // Only the message "ok" counts as a hit. Any other reply goes through
                            // onError, which tries the next candidate.
                            if ("ok" == data.optString("message")) {
                                // The qualified name is needed because the local JSONObject named
                                // data shadows the list. Entries are appended, not replaced.
                                this@ExpressActivity.data.addAll(JsonParser.getInstance()
                                        .fromJson<ArrayList<ExpressInfo>>(data.optString("data"),
                                                object : TypeToken<ArrayList<ExpressInfo>>() {}.type))
                                adapter.notifyDataSetChanged()
                                expressBind.setCode(data.optString("nu"))
                                val pinyin = data.optString("com")
                                // getProperty gives null when the code is absent from the asset.
                                expressBind.setCompany(properties.getProperty(pinyin))
                                // The logo path is built from the same company code.
                                expressBind.setLogoUrl("https://cdn.kuaidi100.com/images/all/56/$pinyin.png")
                            } else {
                                onError(response)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onError(response)
                        }
                    }
                }
            }
        }
        // Starts the two-step lookup only after the callback and the properties exist.
        onChanged()
    }

    private fun queryExpress(data: ExpressCompany?) {
        if (data != null) {
            // The candidate's company code goes out as type and the parcel number as postid. The
            // reply arrives in the callback under the query tag.
            val params = HttpParams("type", data.companyCode)
            params.put("postid", expressCode)
            HttpClient.getInstance().get("http://m.kuaidi100.com/query",
                    "http://m.kuaidi100.com/query", params, callback)
        }
    }
}
