/*
 * Runs a points transfer screen. It loads the allowed transfer range from the server, checks each
 * typed amount against the user's balance and that range, and fetches the fee for an accepted
 * amount. A transfer is submitted only after a confirm dialog and a password entry. Server results
 * arrive in send and reply, keyed by request tag, while the activity is registered with both
 * parsers between afterResume and beforePause. A successful save lowers the stored balance and
 * closes the screen.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.BarterSecuritiesBinding
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.PasswordPopupWindow
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.SignUtil
import org.json.JSONObject
import java.security.SecureRandom

class TransferActivity : BaseZjcActivity(), com.zalranex.zhongjunchuang.view.ConditionLayout.ChangeListener, JsBridge, Runnable {

    private lateinit var thisBind: BarterSecuritiesBinding
    /**
     * While true, every resume re-requests the transfer range through onChanged.
     */
    private var shouldFetchRange: Boolean = true

    override fun initViews() {
        setTitle(R.string.transfer)
        setLayout(R.layout.act_transfer)
        // The child binding must be a BarterSecuritiesBinding, or this cast throws.
        thisBind = childBinding as BarterSecuritiesBinding
        // Registers this activity for the condition and validation callbacks handled below.
        thisBind.conditionLayout.init().setListener(this)
        // Caps input at the digit count of Long.MAX_VALUE (19) until the allowed range arrives;
        // the getExchangRang reply then narrows it, e.g. max_point 50000 gives 5 digits.
        thisBind.setMaxLength(Long.MAX_VALUE.toString().length)
    }

    override fun afterResume() {
        // Paired with the removals in beforePause.
        UserDataParser.instance().addListener(this)
        MainDataParser.instance().addListener(this)
        if (shouldFetchRange) {
            onChanged()
        }
    }

    override fun beforePause() {
        UserDataParser.instance().removeListener(this)
        MainDataParser.instance().removeListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view returns early, before any id is matched.
        when (v?.id ?: return) {
            // Only the positive button of this dialog leads on to the password prompt.
            R.id.btn_commit -> DialogHelper.getInstance().showOkCancelDialog(
                this,
                getString(R.string.tip),
                getString(
                    R.string.transfer_confirm_msg,
                    thisBind.userNameInput.text.toString(),
                    thisBind.userIdInput.text.toString()
                ),
                Gravity.CENTER,
                getString(R.string.confirm),
                getString(R.string.cancel)
            ) { which ->
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    promptPassword()
                }
            }
        }
    }

    private fun promptPassword() {
        PasswordPopupWindow.instance().setTitle(getString(R.string.please_input_password))
                .setOnPasswordComplete { password ->
                    val params = HttpParams("token", getLoginUser()?.token)
                    params.put("real_name", thisBind.poundageInput.text.toString())
                    params.put("mobile", thisBind.userMobileInput.text.toString())
                    params.put("points", thisBind.userIdInput.text.toString())
                    // The current time in milliseconds is followed by a SecureRandom number from 0
                    // to 99999, e.g. 1234567890123 and 42 give "123456789012342". The value is
                    // sent and is also the first part of the sign.
                    val random = StringBuffer(System.currentTimeMillis().toString())
                            .append(SecureRandom().nextInt(100000))
                            .toString()
                    params.put("random", random)
                    params.put(
                        "sign", with(SignUtil) {
                            // The sign is the MD5 of random, the user's mobile, the MD5 of salt
                            // plus password, and the sign key, joined in that order. The password
                            // itself is not put into the params.
                            md5(random + (getLoginUser()?.mobile ?: null) + md5(PasswordSalt.salt() + password) + PasswordSalt.signKey())
                        }
                    )
                    // This load dialog is dismissed in send or reply under the saveExchange tag.
                    getLoadDialog().show()
                    HttpClient.instance().request(
                        "saveExchange",
                        "https://www.mall.example/aosuite/api/app/v1/saveExchange.jhtml",
                        params,
                        UserDataParser.instance()
                    )
                }
                .createPopupWindow(this)
                .showAtLocation(thisBind.root, Gravity.BOTTOM, 0, 0)
    }

    override fun onConditionChanged(conditionLayout: com.zalranex.zhongjunchuang.view.ConditionLayout, condition: Int, valid: Boolean) {
        when (condition) {
            R.id.user_coupon -> if (valid) {
                val text = thisBind.userIdInput.text.toString().trim()
                if ("" != text) {
                    // If the balance is 300 and the input is 500, the not-enough toast shows and
                    // the method returns before any range check is scheduled.
                    if (text.toBigInteger() > getLoginUser()?.makeOverIntegral!!.toBigInteger()) {
                        showToastById(R.string.coupon_not_enough2)
                        return
                    }
                    // Removing the pending run before posting it again debounces typing, so run
                    // fires once, 1000 ms after the last valid change.
                    thisBind.userIdInput.removeCallbacks(this)
                    thisBind.userIdInput.postDelayed(this, 1000)
                }
            }
        }
    }

    /**
     * The min and max amounts come back in send under getExchangRang.
     */
    private fun onChanged() {
        val params = HttpParams("token", getLoginUser()?.token)
        getLoadDialog().show()
        HttpClient.instance()
                .request("getExchangRang", "https://www.mall.example/aosuite/api/app/v1/getExchangRang.jhtml", params, MainDataParser.instance())
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // The first vararg must be an Array whose first element holds the payload, or this cast
        // throws.
        val param = result[0] as Array<Any>
        when (tag) {
            "getExchangRang" -> {
                getLoadDialog().dismiss()
                val json = JSONObject(param[0] as String)
                // optLong returns 0 for a missing key.
                val minPoint = json.optLong("min_point")
                val maxPoint = json.optLong("max_point")
                // transferAmount holds the minimum and securityAmount the maximum, and run and
                // onValidationChanged read them as the range bounds.
                thisBind.transferAmount = minPoint
                thisBind.securityAmount = maxPoint
                thisBind.setMaxLength(maxPoint.toString().length)
            }
            "getPoundage" -> {
                thisBind.formLabel.text = param[0] as String
            }
            "saveExchange" -> {
                getLoadDialog().dismiss()
                // The balance is reduced locally by the sent amount and persisted, so the check in
                // onConditionChanged sees it without another fetch.
                getLoginUser()?.makeOverIntegral = getLoginUser()?.makeOverIntegral!! - thisBind.userIdInput.text.toString().toLong()
                LoginManager.instance().updateLogin(this, getLoginUser())
                showToast(message)
                finish()
            }
        }
    }

    override fun onValidationChanged(valid: Boolean) {
        val id = thisBind.userIdInput.text.toString().trim()
        if ("" != id) {
            // With a minimum of 100, an input of 100 enables the button and 99 disables it. The
            // maximum is checked only in run.
            thisBind.setEnabled(valid && id.toBigInteger() >= thisBind.transferAmount.toBigInteger())
        } else {
            thisBind.setEnabled(false)
        }
    }

    /**
     * A failed save or range fetch closes the load dialog and shows the server message. A failed
     * fee lookup shows 0 as the fee.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "saveExchange", "getExchangRang" -> {
                getLoadDialog().dismiss()
                showToast(message)
            }
            "getPoundage" -> {
                thisBind.formLabel.text = "0"
            }
        }
    }

    override fun run() {
        val text = thisBind.userIdInput.text.toString().trim()
        if ("" != text) {
            // With a range of 100 to 50000, an input of 60000 shows the out-of-range toast and 500
            // requests the fee.
            if (text.toBigInteger() < thisBind.transferAmount.toBigInteger() || text.toBigInteger() > thisBind.securityAmount.toBigInteger()) {
                showToastById(R.string.transfer_not_range)
            } else {
                requestPoundage()
            }
        }
    }

    private fun requestPoundage() {
        // The fee request sends only the amount, with no token.
        val params = HttpParams("points", thisBind.userIdInput.text.toString())
        HttpClient.instance()
                .request("getPoundage", "https://www.mall.example/aosuite/notokenapi/app/v1/getPoundage.jhtml", params, MainDataParser.instance())
    }

    override fun onDestroy() {
        // Drops a pending run so it cannot read the binding after the activity is destroyed.
        thisBind.userIdInput.removeCallbacks(this)
        super.onDestroy()
    }
}
