/*
 * Shows the user's payment code. PaymentManager supplies the code, two background tasks render it
 * as a QR code and a barcode, and the screen shows a masked copy. The scan button opens
 * ScanActivity, and the scanned seller id drives a checkShop request through UserDataParser.
 * UserDataParser answers through send or reply while this activity is registered as a bridge,
 * which is from afterResume to beforePause. payCode is set only in onSuccess, so every later
 * reader first checks that it is initialized.
 */
package com.zalranex.zhongjunchuang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.PayCodeBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.BarcodeCreator
import com.zalranex.zhongjunchuang.util.PaymentManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.ViewHelper
import org.json.JSONObject

class ScanPayActivity : BaseZjcActivity(), PaymentManager.PaymentListener, JsBridge {

    private lateinit var payCode: String
    /**
     * Request code 17 identifies the ScanActivity result in onActivityResult.
     */
    private val scanRequestCode = 17

    private lateinit var binding: PayCodeBinding

    private fun onChanged() {
        // The dialog shown here is dismissed by onSuccess or onError, depending on how the payment
        // request ends.
        getLoadDialog().show()
        PaymentManager.instance.setLoginUser(loginUser).setContext(this).start().addListener(this)
                .requestPayment()
    }

    @SuppressLint("StaticFieldLeak")
    private fun generateQrCodes() {

        // Both tasks encode the same text: payCode, then "&", then the user id. For example,
        // "12345678" and 42 give "12345678&42".
        object : AsyncTask<Void, Void, Bitmap>() {
            override fun doInBackground(vararg params: Void?): Bitmap {

                val logoForQrCode = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher)

                // The QR code is red on white, its side is 500 scaled, and the launcher icon sits
                // inside it as the logo.
                return QRCodeEncoder.syncEncodeQRCode(payCode + "&" + loginUser?.userId, ScreenAdapter.instance().scale(500),
                        Color.parseColor("#DC1200"), Color.parseColor("#FFFFFF"), logoForQrCode)
            }

            override fun onPostExecute(result: Bitmap) {

                binding.qrCodeImage.setImageBitmap(result)
            }
        }.execute()

        //超市收银条码
        object :AsyncTask<Void,Void,Bitmap>(){
            override fun doInBackground(vararg params: Void?): Bitmap {
                val creator = BarcodeCreator.instance
                // The barcode is 960 by 240 scaled; the !! makes the task throw if createBarcode
                // returns null.
                return creator.createBarcode("$payCode&${loginUser?.userId}",ScreenAdapter.instance().scale(960),ScreenAdapter.instance().scale(240),Color.parseColor("#DC1200"), Color.parseColor("#FFFFFF"))!!
            }

            override fun onPostExecute(result: Bitmap) {
                binding.barCodeImage.setImageBitmap(result)
            }

        }.execute()
    }

    override fun onSuccess(result: String) {
        getLoadDialog().dismiss()
        payCode = result
        //generate barcode
        generateQrCodes()
        // Keeps the first four and last four characters and stars the rest. For example,
        // "1234567890" becomes "1234**7890". Codes of eight or fewer characters stay fully
        // visible.
        val code = StringBuffer()
        val len = result.length
        for (index in 0 until len) {
            if (index < 4 || index >= len - 4) {
                code.append(result[index])
            } else {
                code.append("*")
            }
        }

        binding.setPayCode(code.toString())

    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        getLoadDialog().dismiss()
        // result[0] is expected to be an array whose first element is the raw JSON response
        // string.
        val array2 = result[0] as Array<Any>
        when (tag) {
            "checkShop" -> {
                val response = array2[0] as String
                val json = JSONObject(response)
                val hasTerminal = json.optInt("hasTerminal")
                val shopId = json.optString("store_id")
                val shopLogo = json.optString("store_logo")
                val shopName = json.optString("store_name")
                // Only a shop with hasTerminal equal to 1 leads to the pay input screen, which
                // receives the shop fields and the pay code. Any other value shows the
                // not_terminal toast.
                if (hasTerminal == 1) {
                    // the pay code only exists once the payment request has answered
                    if (::payCode.isInitialized) {
                        ActivityNavigator.openPayInput(this, shopId, shopName, shopLogo, payCode)
                        finish()
                    }
                } else {
                    showToastById(R.string.not_terminal)
                }
            }
        }
    }

    /**
     * The failure path from UserDataParser dismisses the loading dialog and shows its message.
     */
    override fun reply(tag: String, message: String) {
        getLoadDialog().dismiss()
        showToast(message)
    }

    override fun onError(result: String) {
        getLoadDialog().dismiss()
        showToast(result)
    }

    override fun initViews() {
        setTitle(R.string.scan_pay)
        setLayout(R.layout.act_scan_pay)
        binding = childBinding as PayCodeBinding
        val width = ScreenAdapter.instance().scale(80)
        val height = ScreenAdapter.instance().scale(80)
        ViewHelper.scaleCompoundDrawables(binding.btnScan.parent as ViewGroup, width, height)

        onChanged()
    }

    override fun afterResume() {
        // Registering only while resumed means checkShop answers reach send or reply only while
        // this screen is in front.
        UserDataParser.instance().addBridge(this)
    }

    override fun beforePause() {
        UserDataParser.instance().removeBridge(this)
    }

    override fun onClick(v: View?) {
        // The base class handles its own shared views before this activity handles its buttons.
        super.onClick(v)
        when (v?.id) {
            R.id.btn_view_hide, R.id.bar_code -> {
                // the pay code only exists once the payment request has answered
                if (::payCode.isInitialized && !TextUtils.isEmpty(payCode)) {
                    ActivityNavigator.openViewQrPayCode(this, payCode)
                }
            }
            R.id.btn_scan -> {
                ActivityNavigator.openScan(this, scanRequestCode)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            // Removes every "zjc1518" from the scanned text to get the seller id; result is null
            // when the extra is missing.
            val result = data?.getStringExtra("result")?.replace("zjc1518", "")
            getLoadDialog().show()
            val params = HttpParams("sellerId", result)
            params.put("token", loginUser?.token)
            // Uses the "checkShop" tag, which send switches on, and posts the seller id and the
            // user's token.
            HttpClient.instance().request("checkShop", "https://www.mall.example/aosuite/api/app/v1/checkShop.jhtml", params, UserDataParser.instance())
        }
    }
}
