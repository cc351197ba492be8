/*
 * Shows a payment image for one order. The intent's payStyle picks Alipay (0) or WeChat (any other
 * value) for both the title and the image. The buttons share that image or copy the order number.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.PayScanBinding
import com.zalranex.zhongjunchuang.util.ShareUtil

class OrderPayActivity : BaseZjcActivity() {

    private var payStyle = 0
    private var orderSn: String? = null
    private var binding: PayScanBinding? = null

    /**
     * Reads payStyle and orderSn, so these hold the intent values only if afterCreate ran first;
     * otherwise Alipay and null are used.
     */
    override fun initViews() {
        setTitle(if (payStyle == 0) R.string.ali_pay else R.string.wechat_pay)
        setLayout(R.layout.act_order_pay)
        binding = childBinding as PayScanBinding
        binding?.setOrderSn(orderSn)
        binding?.setPayType(payStyle)
        binding?.setImageUrl(
            if (payStyle == 0) "https://www.mall.example/aosuite/static/image/alipay.jpg"
            else "https://www.mall.example/aosuite/static/image/weixinpay.jpg"
        )
    }

    override fun afterCreate() {
        // A missing extra defaults to 0, which selects Alipay.
        payStyle = intent.getIntExtra("payStyle", 0)
        orderSn = intent.getStringExtra("orderSn")
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Shares the current title together with the image URL stored in the binding.
            R.id.btn_share -> {
                ShareUtil.share(
                    this, title.toString(), "", 2, "",
                    binding?.imageUrl
                )
            }
            // Copies orderSn as plain text and confirms with a toast.
            R.id.btn_copy -> {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("label", orderSn))
                showToastById(R.string.copy_succe)
            }
        }
    }
}
