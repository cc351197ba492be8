/*
 * Collects a center and a point amount in a validated form, fetches a settlement quote, and after
 * confirmation and a password submits the settlement. ConditionLayout validation drives
 * onValidationChanged, which posts settle_center. The commit button checks the local balance,
 * shows a confirm dialog, then opens a password popup whose completion posts confirmSettle with a
 * signed random value. Results come back through send (success) or reply (failure) under the same
 * tag, and only while the activity is registered with MallResponseHandler between afterResume and
 * beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.CalculateVO
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.CalculateFormBinding
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.PasswordPopupWindow
import com.zalranex.zhongjunchuang.util.ToastUtil
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.SignUtil
import com.galsavel.core.view.ConditionEditTextView
import org.json.JSONObject
import java.util.Random

class CalculateActivity : BaseZjcActivity(), ConditionLayout.ChangeListener, JsBridge {
    private lateinit var binding: CalculateFormBinding

    override fun initViews() {
        setTitle(R.string.calculate_pay)
        setLayout(R.layout.act_calculate)
        // The cast assumes act_calculate inflates a CalculateFormBinding; any other layout throws
        // ClassCastException here.
        binding = childBinding as CalculateFormBinding
        binding.conditionLayout.init().setListener(this)
        // Long.MAX_VALUE has 19 digits (9223372036854775807), so the point field accepts at most
        // 19 characters, matching the toLong conversion later in send.
        binding.setMaxLength(Long.MAX_VALUE.toString().length)
        binding.calculateVO = CalculateVO()
        binding.setSubmitEnabled(false)
    }

    override fun afterResume() {
        MallResponseHandler.get().register(this)
    }

    override fun beforePause() {
        MallResponseHandler.get().unregister(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view returns at once, so no branch below runs.
        when (v?.id ?: return) {
            R.id.btn_commit -> {
                // Both sides are compared as BigInteger, so 19-digit amounts compare without
                // overflow; a balance of 500 against 800 points shows the toast and stops. A null
                // balance or null points throws here.
                if (loginUser?.payPoints!!.toBigInteger() < binding.calculateVO?.points!!.toBigInteger()) {
                    ToastUtil.showResource(R.string.coupon_not_enought)
                    return
                }
                DialogHelper.getInstance().showOkCancelDialog(
                    this,
                    getString(R.string.tip),
                    getString(R.string.calculate_message, binding.calculateVO?.centerId, binding.calculateVO?.points),
                    3,
                    getString(R.string.confirm),
                    getString(R.string.cancel)
                ) { which ->
                    when (which) {
                        // Only the positive button opens the password popup; any other choice just
                        // closes the dialog.
                        DialogInterface.BUTTON_POSITIVE -> onChanged()
                    }
                    loadDialog.dismiss()
                }
            }
        }
    }

    override fun onConditionChanged(conditionLayout: ConditionLayout, id: Int, isValid: Boolean) {
        // The field is marked selected while invalid and unselected once valid.
        val editTextView = findViewById<ConditionEditTextView>(id)
        editTextView.isSelected = !isValid
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        when (tag) {
            "settle_center" -> {
                // result[0] is an array whose first element is the raw JSON response string;
                // optString yields an empty string for a missing key.
                val response = (result[0] as Array<Any>)[0] as String
                val obj = JSONObject(response)
                val userPay = obj.optString("user_pay")
                val storeIncome = obj.optString("center_income")
                binding.userPayLabel.text = userPay
                binding.storeIncomeLabel.text = storeIncome
            }
            "confirmSettle" -> {
                // The balance is reduced locally and persisted so the next balance check sees it:
                // 1000 minus 300 points leaves 700.
                loginUser?.payPoints = loginUser?.payPoints!! - binding.calculateVO?.points!!.toLong()
                LoginManager.getInstance().updateLogin(this, loginUser)
                loadDialog.dismiss()
                showToast(message)
                finish()
            }
        }
    }

    /**
     * Only a valid form requests a quote and enables submit; an invalid one also clears any quote
     * shown earlier.
     */
    override fun onValidationChanged(isValid: Boolean) {
        if (isValid) {
            requestSettleCenter()
            binding.setSubmitEnabled(true)
        } else {
            binding.setSubmitEnabled(false)
            binding.userPayLabel.text = ""
            binding.storeIncomeLabel.text = ""
        }
    }

    /**
     * Failure path for both requests: a failed quote keeps submit disabled, and a failed
     * settlement closes the loading dialog opened before posting.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "settle_center" -> {
                showToast(message)
                binding.setSubmitEnabled(false)
            }
            "confirmSettle" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    private fun onChanged() {
        // The password entered in the bottom popup is passed straight to requestConfirmSettle.
        PasswordPopupWindow.getInstance().setTitle(getString(R.string.password_hint))
            .setOnPasswordComplete({ password -> requestConfirmSettle(password) })
            .createPopupWindow(this)
            .showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    private fun requestSettleCenter() {
        // The response is routed by MallResponseHandler to send or reply under the tag
        // settle_center.
        val params = HttpParams("token", loginUser?.token)
        params.put("center_id", binding.calculateVO?.centerId)
        params.put("center_name", binding.calculateVO?.centerName)
        params.put("points", binding.calculateVO?.points ?: null)
        HttpClient.get().post(
            "settle_center", "https://www.mall.example/aosuite/api/app/v1/settle_center.jhtml",
            params,
            MallResponseHandler.get()
        )
    }

    private fun requestConfirmSettle(password: String) {
        // The random value is the millisecond timestamp followed by a number from 0 to 99999. It
        // is hashed into sign and also sent as its own parameter.
        val strBuilder = StringBuffer("" + System.currentTimeMillis().toString())
        strBuilder.append(Random().nextInt(100000))
        val random = strBuilder.toString()
        val signUtil = SignUtil
        // sign = digest(random + mobile + digest(prefix + password) + suffix)
        val sign = signUtil.md5(random + loginUser?.mobile + signUtil.md5(PasswordSalt.salt() + password) + PasswordSalt.signKey())
        val params = HttpParams()
        params.put("token", loginUser?.token)
        params.put("center_id", binding.calculateVO?.centerId)
        params.put("center_name", binding.calculateVO?.centerName)
        params.put("points", binding.calculateVO?.points ?: null)
        params.put("random", random)
        params.put("sign", sign)
        // The dialog is closed in send or reply under confirmSettle.
        loadDialog.show()
        HttpClient.get().post(
            "confirmSettle", "https://www.mall.example/aosuite/api/app/v1/confirmSettle.jhtml",
            params,
            MallResponseHandler.get()
        )
    }
}
