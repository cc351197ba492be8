/*
 * Converts an entered amount from the logged-in user's makeOverIntegral balance with a "ledou"
 * request through UserDataParser. ConditionEditTextView validation drives the confirm button, and
 * amounts above 10000 are refused. When the result reaches send, the amount is subtracted locally,
 * the user is saved through LoginManager, and the screen closes. Parser callbacks arrive only
 * while the activity is resumed.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.CouponBinding2
import com.zalranex.zhongjunchuang.util.LoginManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.ConditionEditTextView

class LexchangeActivity : BaseZjcActivity(), JsBridge, ConditionEditTextView.ConditionChangeListener {

    private lateinit var exchangeBind: CouponBinding2

    private fun onChanged() {
        // The token and user_id come from loginUser; with no logged-in user both are passed as
        // null.
        val params = HttpParams("token", loginUser?.token)
        params.put("user_id", loginUser?.userId)
        val voucher = exchangeBind.countInput.text.toString().trim()
        params.put("voucher", voucher)
        HttpClient.getInstance().request("ledou", "https://www.mall.example/aosuite/api/app/v1/SLConvert.jhtml",
                params, UserDataParser.getInstance())
    }

    override fun initViews() {
        setTitle(R.string.ledou)
        setLayout(R.layout.act_ledou)
        exchangeBind = childBinding as CouponBinding2
        exchangeBind.countInput.addChangeListener(this)
        exchangeBind.setUser(loginUser)
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        when (tag) {
            "ledou" -> {
                loadDialog.dismiss()
                showToast(message)
                // The amount is read again from the input, not from the response. Example: a
                // balance of 500 and an input of 200 saves 300.
                val value = exchangeBind.countInput.text.toString().trim().toInt()
                loginUser?.makeOverIntegral = loginUser!!.makeOverIntegral - value
                LoginManager.getInstance().updateLogin(this, loginUser)
                finish()
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "ledou" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun onUserInfo(message: String) {
        super.onUserInfo(message)
        // Rebinds the user so the displayed balance follows refreshed user info.
        exchangeBind.setUser(loginUser)
    }

    override fun afterResume() {
        UserDataParser.getInstance().addListener(this)
    }

    override fun beforePause() {
        UserDataParser.getInstance().removeListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view returns before any id match.
        when (v?.id ?: return) {
            R.id.btn_confirm -> {
                onChanged()
            }
        }
    }

    /**
     * Example: 10000 keeps the button enabled, while 10001 shows the tip and disables the button
     * even though validation passed.
     */
    override fun changeSuccess(viewId: Int, success: Boolean) {
        exchangeBind.setButtonEnabled(success)
        if (success) {
            val value = exchangeBind.countInput.text.toString().toInt()
            if (value > 10000) {
                showToastById(R.string.ledou_tip2)
                exchangeBind.setButtonEnabled(false)
            }
        }
    }
}
