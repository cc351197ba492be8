/*
 * Shows a payment code as spaced HTML text together with a barcode built from the code and the
 * user id. The code comes from the "payCode" intent extra. Any PaymentManager update replaces it
 * while the screen is between resume and pause. Each refresh rebuilds the text and starts a new
 * background barcode task. Touching the screen closes it.
 */
package com.zalranex.zhongjunchuang.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.view.MotionEvent
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.BarCodeBinding
import com.zalranex.zhongjunchuang.util.BarcodeCreator
import com.zalranex.zhongjunchuang.util.PaymentManager
import com.galsavel.core.util.ScreenAdapter

class ViewQrPayCodeActivity : BaseZjcActivity(), PaymentManager.PaymentListener {

    /**
     * lateinit, so initViews throws UninitializedPropertyAccessException unless afterCreate has
     * set it first.
     */
    private lateinit var payCode: String
    private lateinit var thisBind: BarCodeBinding

    /**
     * Every character is followed by one &#160; and each new group of four gets four more. For
     * "12345678", characters within a group are one space apart, and 4 and 5 are five apart.
     */
    override fun onSuccess(code: String) {
        payCode = code
        val len = payCode.length
        val toHex = StringBuffer()
        // 每四位之间插入额外空格
        for (i in 0 until len) {
            if (i > 0 && i % 4 == 0) {
                toHex.append("&#160;").append("&#160;").append("&#160;").append("&#160;")
            }
            toHex.append(payCode[i]).append("&#160;")
        }
        thisBind.setHtml(toHex.toString())
        // A task also starts on every resume, so when both run, two images are built and the later
        // one to finish is the one shown.
        createBarcodeImage()
    }

    override fun onError(code: String) {}

    override fun initViews() {
        setTitle(R.string.view_qr_code)
        setLayout(R.layout.act_view_paycode)
        thisBind = childBinding as BarCodeBinding
        // Formats the code received from the intent without waiting for a listener update.
        onSuccess(payCode)
    }

    override fun afterCreate() {
        payCode = intent.getStringExtra("payCode")
    }

    override fun afterResume() {
        PaymentManager.instance.addListener(this)
        createBarcodeImage()
    }

    private fun createBarcodeImage() {
        val task = object : AsyncTask<Void, Void, Bitmap>() {
            override fun doInBackground(vararg params: Void?): Bitmap {
                // Encodes the code plus user id, e.g. "12345678&42". If loginUser is null, the
                // text reads "12345678&null".
                return BarcodeCreator.instance.createBarcode(
                        payCode + "&" + loginUser?.userId,
                        ScreenAdapter.instance.adaptSize(1200),
                        ScreenAdapter.instance.adaptSize(300),
                        Color.parseColor("#DC1200"),
                        Color.parseColor("#FFFFFF"))!!
            }

            // Runs on the main thread, so the view can be updated here.
            override fun onPostExecute(bitmap: Bitmap) {
                thisBind.barCodeImage.setImageBitmap(bitmap)
            }
        }
        // 生成条形码图片
        task.execute()
    }

    override fun beforePause() {
        PaymentManager.instance.removeListener(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch event ends the screen, and super still receives the event.
        finish()
        return super.onTouchEvent(event)
    }
}
