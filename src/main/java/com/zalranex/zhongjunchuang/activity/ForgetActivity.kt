/*
 * Resets a forgotten password by phone number: the user picks a country code, asks for an SMS
 * code, then submits a new password together with that code. Both requests go through HttpClient
 * under the tags "sendSMS" and "forgetPwd". Their outcomes come back through MainDataParser either
 * to send, which for a reset also closes the screen, or to reply, which only shows the message.
 * The activity listens only between afterResume and beforePause. The shared VerifyCodeTimer
 * countdown and the ConditionLayout validation callbacks decide together when the SMS button is
 * enabled.
 */
package com.zalranex.zhongjunchuang.activity

import android.text.InputType
import android.view.View
import android.widget.EditText
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.RegisterBinding2
import com.zalranex.zhongjunchuang.util.ResourceArrayUtil
import com.zalranex.zhongjunchuang.util.SelectPopupWindow
import com.zalranex.zhongjunchuang.util.VerifyCodeTimer
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.SignUtil
import java.util.LinkedHashMap
import java.util.regex.Pattern

class ForgetActivity : BaseZjcActivity(), VerifyCodeTimer.CutDownListener, ConditionLayout.ChangeListener, JsBridge {

    private lateinit var countryCode: LinkedHashMap<String, String>
    private lateinit var forgetBind: RegisterBinding2

    /**
     * Flips the toggle's selected state and switches the field between plain text and masked
     * password input; the view must be non-null or the !! throws.
     */
    private fun togglePasswordVisible(view: View?, text: EditText) {
        view!!.isSelected = !view.isSelected
        if (view.isSelected) {
            text.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            text.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    /**
     * Runs only from the commit button: it checks the password locally and, if that passes, posts
     * the reset. The mobile number and code are not checked here.
     */
    private fun onChanged() {
        val mobile = forgetBind.mobile.text.toString().trim()
        val code = forgetBind.verifyCode.text.toString().trim()
        val password = forgetBind.password.text.toString().trim()
        val repeat = forgetBind.confirmPassword.text.toString().trim()
        // 6 to 10 characters with at least one digit and one letter
        val re = "^(?=.*\\d)(?=.*[a-zA-Z]).{6,10}$"
        val pattern = Pattern.compile(re)
        // Example: "abc123" passes; "abcdef" fails for lack of a digit; "abc1234567x" fails at 11
        // characters.
        if (!pattern.matcher(password).matches()) {
            showToastById(R.string.password_require)
            return
        } else if (password != repeat) {
            showToastById(R.string.password_not_equal)
            return
        }
        val params = HttpParams("mobile", mobile)
        // Only an MD5 hash of the salt prefix followed by the plain password is sent, never the
        // password itself.
        val pass = SignUtil.md5(PasswordSalt.salt() + password)
        params.put("new_password", pass)
        params.put("code", code)
        params.put("type", "find_password")
        // The dialog stays up until send or reply dismisses it for the "forgetPwd" tag.
        loadDialog.show()
        HttpClient.getInstance().request("forgetPwd", "https://www.mall.example/aosuite/notokenapi/app/v1/findPassword.jhtml",
                params, MainDataParser.getInstance())
    }

    private fun sendSmsCode() {
        val mobile = forgetBind.mobile.text.toString().trim()
        val params = HttpParams("sms_type", "find_password")
        // Uses the code currently held in the binding: "86" from initViews unless the country
        // popup replaced it.
        params.put("country_code", forgetBind.countryCode)
        params.put("mobile", mobile)
        loadDialog.show()
        HttpClient.getInstance().request("sendSMS", "https://www.mall.example/aosuite/notokenapi/app/v1/sendSMS.jhtml",
                params, MainDataParser.getInstance())
    }

    override fun initViews() {
        setTitle(R.string.forget_password)
        setLayout(R.layout.act_forget)
        // Registering here lets the shared countdown call onStart and onFinish on this activity.
        VerifyCodeTimer.getInstance().setListener(this)
        forgetBind = childBinding as RegisterBinding2
        // The form reports field changes to onConditionChanged and onValidationChanged.
        forgetBind.form.init().setListener(this)
        forgetBind.countryCode = "86"
        // The key/value map from the resource array feeds the country selection popup.
        countryCode = ResourceArrayUtil.toStringMap(this, R.array.support_country)
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        when (tag) {
            "forgetPwd" -> {
                loadDialog.dismiss()
                showToast(message)
                finish()
            }
            "sendSMS" -> {
                loadDialog.dismiss()
                showToast(message)
                // The countdown starts only after a "sendSMS" result reaches send; its onStart
                // then disables the button.
                VerifyCodeTimer.getInstance().bind(this, forgetBind.nextButton).start()
            }
        }
    }

    override fun afterResume() {
        MainDataParser.getInstance().addListener(this)
    }

    override fun beforePause() {
        MainDataParser.getInstance().removeListener(this)
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "forgetPwd", "sendSMS" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_country -> {
                SelectPopupWindow.getInstance().createPopupWindow(this)
                        .setItemClickListener { parent, text, position ->
                            forgetBind.countryCode = text
                        }.setData(countryCode).setAdapterTag(v!!.id).setTitle(getString(R.string.select))
                        .show(baseBind.container)
            }
            R.id.btn_commit -> {
                onChanged()
            }
            R.id.btn_verify_code -> {
                sendSmsCode()
            }
            R.id.password_visible -> {
                togglePasswordVisible(v, forgetBind.password)
            }
            R.id.confirm_password_visible -> {
                togglePasswordVisible(v, forgetBind.confirmPassword)
            }
        }
    }

    override fun onStart(cutDownView: View?) {
        forgetBind.setNextEnabled(false)
    }

    override fun onFinish(cutDownView: View?) {
        // When the countdown ends, the button is re-enabled only if the mobile field is valid at
        // that moment.
        forgetBind.setNextEnabled(forgetBind.mobile.success)
    }

    override fun onConditionChanged(layout: ConditionLayout, viewId: Int, success: Boolean) {
        when (viewId) {
            R.id.mobile -> {
                // While the countdown runs, edits to the mobile number cannot re-enable the
                // button, so another SMS cannot be requested mid-countdown.
                if (!VerifyCodeTimer.getInstance().isRunning) {
                    forgetBind.setNextEnabled(success)
                }
            }
        }
    }

    override fun onValidationChanged(isSuccess: Boolean) {
        forgetBind.setCodeEnabled(isSuccess)
    }

    override fun onDestroy() {
        // Releases the shared timer, which was bound to this activity as listener and to its
        // button.
        VerifyCodeTimer.getInstance().release()
        super.onDestroy()
    }
}
