/*
 * Lets a user pay a point amount to a store identified by a scanned pay code. afterCreate copies
 * the code and store details from the intent, and initViews shows the store and ties the commit
 * button's enabled state to the input's conditions. On commit, a password popup opens, and its
 * completion calls submitPayment, which posts a signed request. The reply comes back through the
 * shared UserDataParser. This screen listens to it only between afterResume and beforePause:
 * success finishes the screen, and failure leaves it open for another try.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.Gravity
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.UserProfileBinding
import com.zalranex.zhongjunchuang.util.PasswordPopupWindow
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.SignUtil
import com.galsavel.core.view.ConditionEditTextView

/**
 * 付款金额录入
 * */
class PayInputActivity : BaseZjcActivity(), JsBridge,
        ConditionEditTextView.ConditionChangeListener {

    private lateinit var thisBind: UserProfileBinding

    private lateinit var payCode: String

    private lateinit var storeId: String

    private lateinit var storeLogo: String

    private lateinit var storeName: String

    /**
     * Success path: the tag is not checked, so any success reported to this listener while it is
     * registered closes the screen.
     */
    override fun send(tag: String, message: String, vararg result: Any?) {
        loadDialog.dismiss()
        showToast(message)
        finish()
    }

    /**
     * Called by pointsInput whenever its input conditions change, so the commit button is enabled
     * only while they hold.
     */
    override fun changeSuccess(viewId: Int, status: Boolean) {
        thisBind.setEnabled(status)
    }

    /**
     * Failure path: the screen stays open so the user can correct the amount or password and
     * commit again.
     */
    override fun reply(tag: String, message: String) {
        loadDialog.dismiss()
        showToast(message)
    }

    override fun initViews() {
        setTitle(R.string.pay_out_income)
        setLayout(R.layout.act_pay_input)
        thisBind = childBinding as UserProfileBinding
        thisBind.setHeadUrl(storeLogo)
        thisBind.setNickName(storeName)
        thisBind.pointsInput.addChangeListener(this)
    }

    override fun afterResume() {
        // Registering on resume and removing on pause keeps the shared parser from calling back
        // into a screen that is not in front.
        UserDataParser.instance().addListener(this)
    }

    override fun afterCreate() {
        intent.apply {
            payCode = getStringExtra("payCode")
            storeId = getStringExtra("storeId")
            storeName = getStringExtra("storeName")
            storeLogo = getStringExtra("storeLogo")
        }
    }

    override fun beforePause() {
        UserDataParser.instance().removeListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view returns early instead of matching any branch.
        when (v?.id ?: return) {
            R.id.btn_commit -> {
                // Commit does not send anything itself; it first asks for the payment password.
                onChanged()
            }
        }
    }

    private fun submitPayment(payPassword: String) {
        // An empty password sends nothing and shows no loading dialog.
        if ("" != payPassword) {
            val payMoney = thisBind.pointsInput.text.toString().trim { it <= ' ' }
            // The password is salted and then MD5-hashed; only this digest, and never the raw
            // password, goes into the request.
            val code = PasswordSalt.salt() + payPassword
            val md5Password = SignUtil.md5(code)
            // 签名：支付码 + 手机号 + 密码摘要 + 签名密钥
            val sign = PasswordSalt
                    .signKey().let {
                        // The signature is the MD5 of the pay code, the user's mobile, the
                        // password digest and the sign key, concatenated in that order.
                        SignUtil.md5("$payCode${loginUser?.mobile}$md5Password$it")
                    }
            val pay = HttpParams("token", loginUser?.token)
            pay.put("pay_code", payCode)
            pay.put("sellerId", storeId)
            // The trimmed text of the amount field is sent as the points to pay.
            pay.put("point", payMoney)
            pay.put("design", sign)
            // Shown here and dismissed in send or reply, whichever the response triggers.
            loadDialog.show()
            HttpClient.instance().post("userScanPay",
                    "https://www.mall.example/aosuite/api/app/v1/userScanPay.jhtml", pay,
                    UserDataParser.instance())
        }
    }

    private fun onChanged() {
        PasswordPopupWindow.instance().setTitle(getString(R.string.please_input_password))
                .setOnPasswordComplete {
                    // Receives the password the user typed in the popup.
                    submitPayment(it)
                }.createPopupWindow(activity)
                .showAtLocation(thisBind.root, Gravity.BOTTOM, 0, 0)
    }

    override fun onDestroy() {
        // The popup comes from a shared instance, so it is reset when this screen is destroyed,
        // before the superclass teardown.
        PasswordPopupWindow.instance().reset()
        super.onDestroy()
    }
}
