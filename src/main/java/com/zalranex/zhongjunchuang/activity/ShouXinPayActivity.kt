/*
 * Runs a card payment for one order: it fetches payment parameters for the order id from the mall
 * server, posts them to the payment gateway in a background task, then hands the result to the
 * inherited payment flow and reports the outcome. onCreate reads the orderId extra, onResume
 * registers with MallResponseHandler and requests parameters, send stores them and calls
 * submitPay, and onActivityResult turns the payment result into a status and message. Each outcome
 * that ends the flow is broadcast within this app's package before the activity finishes.
 * PayConfig.md5Info is static state written in submitPay and read again when startPay is called.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.pay.model.OrderMessage
import com.pay.parser.OrderMessageParser
import com.pay.ui.PayActivity
import com.pay.util.HttpUtil
import com.pay.util.PayConfig
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.ShouxinParams
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.TitleBarBinding
import com.zalranex.zhongjunchuang.util.Analytics
import com.zalranex.zhongjunchuang.util.ToastUtil
import com.zalranex.zhongjunchuang.view.LoadingDialog
import com.unionpay.UPPayAssistEx
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import org.apache.http.util.EntityUtils
import org.json.JSONObject

//收信支付
class ShouXinPayActivity: PayActivity(), View.OnClickListener, JsBridge {
    private lateinit var baseBind: TitleBarBinding
    private lateinit var loadDialog: LoadingDialog

    private var orderId: String? = null
    /**
     * Set once parameters arrive, so later resumes, such as returning from the payment screen, do
     * not request them again; after a failed request it stays false and the next resume retries.
     */
    private var paid = false
    private var params: ShouxinParams? = null

    fun registerEvents() {
        MallResponseHandler.getInstance().register(this)
        if (!paid)
            requestPayParams()
    }
    fun unregisterEvents() {
        MallResponseHandler.getInstance().unregister(this)
    }

    //params
    private fun requestPayParams() {
        // orderId is filled by readOrderId in onCreate, which runs before the first onResume
        // triggers this request.
        val params = HttpParams("order_id", orderId)
        HttpClient.getInstance().request("shouxin_params", "https://www.mall.example/aosuite/notokenapi/app/v1/payBankSubmitMax.jhtml", params, MallResponseHandler.getInstance())
    }

    private fun submitPay() {
        if (this@ShouXinPayActivity.params != null) {
            val parms = HashMap<String, String?>()
            parms.put("v_api", "cps_pp_4.0")
            parms.put("v_mid", params?.vMid)
            parms.put("v_oid", params?.vOid)
            parms.put("v_rcvname", params?.vRcvname)
            parms.put("v_rcvaddr", params?.vRcvaddr)
            parms.put("v_ordmail", params?.vOrdmail ?: "")
            parms.put("v_rcvtel", params?.vRcvtel)
            parms.put("v_rcvpost", this@ShouXinPayActivity.params?.vRcvpost)
            parms.put("v_amount", params?.vAmount)
            parms.put("v_ymd", params?.vYmd)
            parms.put("v_orderstatus", "${params?.vOrderstatus}")
            parms.put("v_ordername", this@ShouXinPayActivity.params?.vOrdername)
            parms.put("v_moneytype", "${params?.vMoneytype}")
            parms.put("v_url", params?.vUrl)
            parms.put("v_merdata", params?.vMerdata)
            parms.put("v_idtype", params?.vIdtype)
            parms.put("v_idnumber", params?.vIdnumber)
            parms.put("v_userref", params?.vUserref)
            // The digest is also kept in PayConfig because onPostExecute passes PayConfig.md5Info
            // to startPay rather than the local parameters.
            PayConfig.md5Info = params?.vMd5info
            parms.put("v_md5info", PayConfig.md5Info)
            parms.put("ACCESS_NETWORK", PayConfig.accessNetworkPrefix + PayConfig.accessNetworkSuffix)


            // The gateway call runs off the main thread; any exception, including a failed parse,
            // becomes null and is treated as a failure in onPostExecute.
            object : AsyncTask<Map<String, String?>, Void, OrderMessage?>() {
                override fun doInBackground(vararg params: Map<String, String?>): OrderMessage? {
                    try {
                        val response = HttpUtil.request(params[0])
                        val entity = response.entity
                        val charSet = EntityUtils.getContentCharSet(entity)
                        val inputStream = entity.content
                        return OrderMessageParser.parse(inputStream, charSet)
                    } catch (e: Exception) {
                        return null
                    }
                }

                override fun onPreExecute() {
                    loadDialog.show()
                }

                override fun onPostExecute(orderMessage: OrderMessage?) {
                    loadDialog.dismiss()
                    // Only a response with flag set and status "0" goes on to startPay; a null
                    // result, a false flag or any other status broadcasts status 0 with the
                    // pay_failure text and closes the activity.
                    if (orderMessage != null && orderMessage.flag && "0" == orderMessage.status) {
                        startPay(orderMessage.mid, orderMessage.midPart, orderMessage.orderAmount, PayConfig.md5Info)
                    } else {
                        val intent = Intent("com.zalranex.zhongjunchuang.pay")
                        intent.setPackage(packageName)
                        intent.putExtra("status", 0)
                        intent.putExtra("message", getString(com.zalranex.zhongjunchuang.R.string.pay_failure))
                        sendBroadcast(intent)
                        finish()
                    }
                }

            }.execute(parms)
        }
    }

    override fun pay(activity: Activity?, tn: String?, mode: String?) {
        // Called by the inherited flow with the transaction number and mode, and starts the
        // UnionPay assistant for that transaction.
        UPPayAssistEx.startPay(activity, null, null, tn, mode)
    }

    fun showToast(message: CharSequence) {
        ToastUtil.show(message)
    }

    override fun send(tag: String, message: String, vararg result:Any?) {
        //返回数据都在第一个参数中
        val values = result[0] as Array<*>
        when (tag) {
            "shouxin_params" -> {
                loadDialog.dismiss()
                    // Set before submitPay so a pause and resume during the gateway call does not
                    // fetch the parameters a second time.
                    paid=true
                    this.params=values[0] as ShouxinParams
                    submitPay()

            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "shouxin_params" -> {
                    loadDialog.dismiss()
                    showToast(message)
            }
        }
    }


    fun readOrderId() {
        orderId = intent.getStringExtra("orderId")
    }

    fun initView() {
        setTitle(R.string.fast_pay)
        loadDialog.show()
    }

    //处理支付结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Starts as failure with status 0, so a missing result Intent still broadcasts a failure;
        // only the two success paths set result to 1.
        var result = 0
        var message: String="支付失败!"
        if (data != null) {
            val str = data.extras!!.getString("pay_result")
            if(str==null){
                 message="支付异常"
            }else {
                if (str.equals("success", ignoreCase = true)) {
                    // With result_data, success needs the signature check: verify gets the data
                    // and sign fields of that JSON with "00", and a false result or invalid JSON
                    // counts as failure; without result_data, success is accepted as is.
                    if (data.hasExtra("result_data")) {
                        val resultData = data.extras!!.getString("result_data")
                        try {
                            val resultJson = JSONObject(resultData)
                            val sign = resultJson.optString("sign")
                            val dataOrg = resultJson.optString("data")
                            //验签
                            if (verify(dataOrg, sign, "00")) {
                                message = "支付成功！"
                                result = 1

                            } else {
                                message = "支付失败!"

                            }
                        } catch (e: Exception) {
                            message = "支付失败!"
                        }

                    } else {
                        message = "支付成功！"
                        result = 1
                    }
                } else if (str.equals("cancel", ignoreCase = true)) {
                    message = "用户取消了支付"
                } else {
                    message = "支付失败!"
                }
            }
        }
            // Every path ends here: the broadcast carries status 1 or 0 plus the message and is
            // limited to this package, then the activity closes.
            val payIntent = Intent("com.zalranex.zhongjunchuang.pay")
            payIntent.setPackage(packageName)
            payIntent.putExtra("status", result)
            payIntent.putExtra("message", message)
            sendBroadcast(payIntent)
            finish()
        }

    override fun onClick(v: View?) {
        val id = v?.id ?: return
        when (id) {
            R.id.btn_back -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // baseBind and loadDialog are created before initView because setTitle writes into
        // baseBind and initView shows the dialog.
        baseBind = ViewHolder(this, null, R.layout.act_base, false).binding as TitleBarBinding
        setContentView(baseBind.root)
        loadDialog = LoadingDialog(this)
        readOrderId()
        initView()
    }

    override fun onPause() {
        unregisterEvents()
        super.onPause()
    }
    override fun onResume(){

        registerEvents()
        super.onResume()
    }
    override fun setTitle(titleId: Int) {
        setTitle(getString(titleId))
    }

    /**
     * Each title change updates the title bar binding and the window title, and reports the
     * resulting title to Analytics as a page view.
     */
    override fun setTitle(title: CharSequence?) {
        baseBind.setTitle(title)
        super.setTitle(title)
        val analytics = Analytics.getInstance()
        analytics.trackPage(getTitle().toString(), true)
    }


}
