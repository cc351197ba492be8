/*
 * Runs a form for setting a payment password, which is verified by an SMS code. Sending a code
 * posts the chosen country code and mobile number. A success result through send starts the shared
 * countdown timer, which disables the send-code button until onFinish. Submitting checks the two
 * passwords locally, then posts a salted MD5 of the password with the code. Results come back by
 * request tag through reply or send. The activity receives them while registered with both data
 * parsers, which it does only between afterResume and beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.RegisterFormBinding
import com.zalranex.zhongjunchuang.util.ResourceArrayUtil
import com.zalranex.zhongjunchuang.util.SelectPopupWindow
import com.zalranex.zhongjunchuang.util.ToastUtil
import com.zalranex.zhongjunchuang.util.VerifyCodeTimer
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.SignUtil

/**
 * 设置支付密码
 */

class SetPayPasswordActivity : BaseZjcActivity(), VerifyCodeTimer.CutDownListener, ConditionLayout.ChangeListener, JsBridge {

    private lateinit var payPasswordBind: RegisterFormBinding

    /**
     * 非法密码
     */
    private lateinit var illegalList: List<String>

    /**
     * 国家区号
     */
    private lateinit var countryCode: LinkedHashMap<String, String>

    /**
     * The submit button follows the form layout's validation result.
     */
    override fun onValidationChanged(isHttps: Boolean) {
        payPasswordBind.setSubmitEnabled(isHttps)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_country -> {
                // The key picked from the country map becomes the country code sent with the next
                // SMS request.
                SelectPopupWindow.getInstance()
                        .createPopupWindow(this)
                        .setAdapterTag(v.id)
                        .setTitle(getString(R.string.select))
                        .setData(countryCode)
                        .setItemClickListener2 { _, key, _ ->
                            payPasswordBind.countryCode = key
                        }.show(baseBind.container)
            }
            R.id.btn_verify_code -> onChanged()
            R.id.btn_commit -> submitPayPassword()
        }
    }

    /**
     * The send-code button stays disabled for the whole countdown and is re-enabled only when it
     * ends.
     */
    override fun onFinish(cutDownView: View?) {
        payPasswordBind.setSendCodeEnabled(true)
    }

    override fun onStart(cutDownView: View?) {
        payPasswordBind.setSendCodeEnabled(false)
    }

    override fun afterCreate() {
        // Loaded here because submitPayPassword rejects any password found in this list.
        illegalList = ResourceArrayUtil.getStringArrayList(this, R.array.illegal_pwd)
        countryCode = ResourceArrayUtil.toStringMap(this, R.array.support_country)
    }

    override fun afterResume() {
        // Registration is paired with unregistering in beforePause, so callbacks for sendSMS and
        // updatePayPsd are handled only while resumed.
        UserDataParser.instance().register(this)
        MainDataParser.instance().register(this)
    }

    override fun beforePause() {
        UserDataParser.instance().unregister(this)
        MainDataParser.instance().unregister(this)
    }

    override fun onDestroy() {
        // The timer is a shared instance bound to this screen's button and listener, so it is
        // released when the activity goes away.
        VerifyCodeTimer.instance().release()
        super.onDestroy()
    }

    override fun onConditionChanged(layout: ConditionLayout, id: Int, enabled: Boolean) {
        when (id) {
            // Only the mobile field's condition drives the send-code button, and it is ignored
            // while the countdown runs so it cannot re-enable the button early.
            R.id.mobile -> if (!VerifyCodeTimer.instance().isRunning()) payPasswordBind.setSendCodeEnabled(enabled)
        }
    }

    override fun initViews() {
        setTitle(R.string.set_pay_pwd)
        setLayout(R.layout.act_set_pay_password)
        payPasswordBind = childBinding as RegisterFormBinding
        // This default is sent until the country picker sets another key.
        payPasswordBind.countryCode = "86"
        payPasswordBind.formLayout.init().setListener(this)
        // Makes onStart and onFinish reach this activity, so the timer can disable and re-enable
        // the send-code button.
        VerifyCodeTimer.instance().setListener(this)
    }

    private fun onChanged() {
        val mobile = payPasswordBind.phoneView.text.toString().trim()
        // Marks the code as one for the payment password, matching the type field sent later on
        // submit.
        val data = HttpParams("sms_type", "pay_password")
        data.put("country_code", payPasswordBind.countryCode)
        data.put("mobile", mobile)
        loadDialog.show()
        HttpClient.instance().post("sendSMS", "https://www.mall.example/aosuite/notokenapi/app/v1/sendSMS.jhtml", data, MainDataParser.instance())
    }

    private fun submitPayPassword() {
        val mobile = payPasswordBind.phoneView.text.toString().trim()
        val password = payPasswordBind.payPasswordView.text.toString().trim()
        val confirmPassword = payPasswordBind.confirmPasswordView.text.toString().trim()
        val verifyCode = payPasswordBind.verifyCodeView.text.toString().trim()
        // Both values are compared after trimming, so spaces at either end do not cause a
        // mismatch.
        if (password != confirmPassword) {
            ToastUtil.showById(R.string.password_not_equal)
            return
        }
        // This is an exact match, so only passwords listed verbatim in the array are rejected.
        if (illegalList.contains(password)) {
            ToastUtil.showById(R.string.weak_password)
            return
        }
        val data = HttpParams("token", loginUser?.token)
        data.put("mobile", mobile)
        // Only the MD5 of the salt prefix plus the password is sent, never the typed password
        // itself.
        data.put("pay_password", SignUtil.md5(PasswordSalt.salt() + password))
        data.put("type", "pay_password")
        data.put("code", verifyCode)
        HttpClient.instance().post("updatePayPsd", "https://www.mall.example/aosuite/api/app/v1/updatePayPsd.jhtml", data, UserDataParser.instance())
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "sendSMS", "updatePayPsd" -> {
                // Both requests end here the same way; unlike send, this path never starts the
                // countdown.
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        when (tag) {
            "sendSMS" -> {
                loadDialog.dismiss()
                showToast(message)
                // The countdown starts only after a sendSMS result arrives here. Binding it to the
                // send button calls onStart, which disables the button.
                VerifyCodeTimer.instance().bind(this, payPasswordBind.sendCodeButton).start()
            }
            "updatePayPsd" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }
}
