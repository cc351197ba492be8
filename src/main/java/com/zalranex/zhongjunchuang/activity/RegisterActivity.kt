/*
 * Runs a phone-number sign-up form. The form layout reports field validity, which turns on the
 * code button (mobile field only, when no countdown is running) and the submit button (whole form
 * plus the agreement checkbox). Requesting a code posts the mobile number and area code.
 * Submitting checks the password locally, then posts the form with a salted MD5 hash. Results come
 * back through send on success and reply on failure, keyed by the tags "sendSMS" and "register";
 * the activity is registered with both parsers only between afterResume and beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Dialog
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.RegisterVO
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.RegisterBinding
import com.zalranex.zhongjunchuang.databinding.SharePosterBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.ResourceArrayUtil
import com.zalranex.zhongjunchuang.util.SelectPopupWindow
import com.zalranex.zhongjunchuang.util.VerifyCodeTimer
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.SignUtil
import com.galsavel.core.util.ViewHelper
import java.util.regex.Pattern

/**
 * 注册的Activity
 */
class RegisterActivity : BaseZjcActivity(), ConditionLayout.ChangeListener, JsBridge, VerifyCodeTimer.CutDownListener {

    /**
     * Cast from childBinding in initViews, so it must not be touched before initViews runs.
     */
    private lateinit var thisBind: RegisterBinding

    /**
     * Area-code map given to the country popup as its data; picking an item stores its key in
     * areaCode.
     */
    private lateinit var countryCode: LinkedHashMap<String, String>

    override fun initViews() {
        setTitle(R.string.register)
        setLayout(R.layout.act_register)
        thisBind = childBinding as RegisterBinding

        // Registering this activity makes onConditionChanged and onValidationChanged drive the two
        // buttons.
        thisBind.formLayout.init().setListener(this)
        VerifyCodeTimer.instance.setListener(this)
        thisBind.registerVO = RegisterVO()
        // Default area code, used until the user picks another in the country popup.
        thisBind.areaCode = "86"

        countryCode = ResourceArrayUtil.toStringMap(this, R.array.support_country)

        val size = ScreenAdapter.instance.dp(50)
        ViewHelper.scaleCompoundDrawables(thisBind.agreeCheckBox, size, size)

        // OR-ing adds the underline while keeping the paint flags already set.
        thisBind.btnExit.paint.flags = thisBind.btnExit.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        // Submit needs both a checked box and a valid form; onValidationChanged applies the same
        // rule, so a change to either side re-checks it.
        thisBind.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            thisBind.setSubmitEnabled(isChecked && thisBind.formLayout.success)
        }
    }

    /**
     * Paired with the unregister calls in beforePause, so the activity stays registered with both
     * parsers only while it is resumed.
     */
    override fun afterResume() {
        UserDataParser.instance.register(this)
        MainDataParser.instance.register(this)
    }

    override fun beforePause() {
        UserDataParser.instance.unregister(this)
        MainDataParser.instance.unregister(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_verify_code -> onChanged()
            R.id.btn_exit -> {
                ActivityNavigator.openLogin2(this)
                this@RegisterActivity.finish()
            }
            R.id.text_agree -> ActivityNavigator.openCareInfo(this, "1258", 0)
            R.id.btn_commit -> {
                submitRegistration()
            }
            R.id.btn_country -> {
                SelectPopupWindow.instance.createPopupWindow(this).setItemClickListener { _, code, _ ->
                    thisBind.areaCode = code
                }.setData(countryCode).setAdapterTag(v.id).setTitle(getString(R.string.select)).show(baseBind.container)
            }
        }
    }

    /**
     * 发送短信验证码
     */
    private fun onChanged() {
        val params = HttpParams("mobile", thisBind.registerVO?.mobile).apply {
            put("country_code", thisBind.areaCode)
            put("sms_type", "register")
        }
        // Dismissed in send or reply once the "sendSMS" tag comes back.
        loadDialog.show()
        HttpClient.instance.post("sendSMS", "https://www.mall.example/aosuite/notokenapi/app/v1/sendSMS.jhtml", params, MainDataParser.instance)
    }

    /**
     * Countdown callbacks: the code button is off while the timer runs and back on when it
     * finishes.
     */
    override fun onStart(cutDownView: View?) {
        thisBind.setCodeEnabled(false)
    }

    override fun onFinish(cutDownView: View?) {
        thisBind.setCodeEnabled(true)
    }

    override fun onDestroy() {
        SelectPopupWindow.instance.reset()
        // The timer is a shared instance that was given this activity and its button, so it is
        // released here.
        VerifyCodeTimer.instance.release()
        super.onDestroy()
    }

    override fun onConditionChanged(layout: ConditionLayout, viewId: Int, valid: Boolean) {
        // Only the mobile field affects the code button, and never while a countdown runs, so a
        // valid edit cannot cut a countdown short.
        if (viewId == R.id.mobile && !VerifyCodeTimer.instance.isRunning) thisBind.setCodeEnabled(valid)
    }

    override fun onValidationChanged(actuallySuccess: Boolean) {
        thisBind.setSubmitEnabled(actuallySuccess && thisBind.agreeCheckBox.isChecked)
    }

    /**
     * 提交注册按钮
     */
    private fun submitRegistration() {
        // Needs 6 to 10 characters with at least one digit and one letter: "abc123" passes,
        // "abcdef" fails with no digit, and "abc1234567x" fails at 11 characters.
        val pattern = Pattern.compile("^(?=.*\\d)(?=.*[a-zA-Z]).{6,10}$")
        if (!pattern.matcher(thisBind.registerVO?.password).matches()) {
            showToastById(R.string.password_require)
            return
        }
        // Confirmation is checked only after the format check passes.
        if (thisBind.registerVO?.password != thisBind.registerVO?.password2) {
            showToastById(R.string.password_not_equal)
            return
        }

        val params = HttpParams("recommended_code", thisBind.registerVO?.recommendedCode).apply {
            put("nickname", thisBind.registerVO?.nickname)
            put("country_code", thisBind.areaCode)
            put("mobile", thisBind.registerVO?.mobile)
            put("code", thisBind.registerVO?.code)
            put("type", "register")
            // The plain password is never sent; the salt is put in front of it and the result is
            // MD5-hashed.
            put("password", SignUtil.md5(PasswordSalt.salt() + thisBind.registerVO?.password))
        }
        loadDialog.show()
        HttpClient.instance.post("register", "https://www.mall.example/aosuite/notokenapi/app/v1/register.jhtml", params, UserDataParser.instance)

    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        when (tag) {
            "sendSMS" -> {
                loadDialog.dismiss()
                showToast(message)
                // The countdown starts only after the server confirms the SMS, and the code button
                // is turned off at once.
                VerifyCodeTimer.instance.bind(this, thisBind.btnGetCode).start()
                thisBind.setCodeEnabled(false)
            }
            "register" -> {
                loadDialog.dismiss()
                showSuccessDialog()
            }
        }
    }

    /**
     * 成功注册后的对话框
     */
    private fun showSuccessDialog() {
        // Inflates the success layout and casts its binding to SharePosterBinding, which supplies
        // commitButton.
        val dialogBinding = ViewHolder(this, null, R.layout.dialog_register_red, false).binding as SharePosterBinding
        val dialog = Dialog(this, R.style.DialogStyle)
        val onCommitClick: (View) -> Unit = { v ->
            if (v.id == R.id.btn_commit) {
                dialog.dismiss()
                ActivityNavigator.openLogin2(this)
                this@RegisterActivity.finish()
            }
        }
        dialogBinding.commitButton.setOnClickListener(onCommitClick)

        // Dialog size is scaled by ScreenAdapter rather than taken from the layout.
        val width = ScreenAdapter.instance.dp(902)
        val height = ScreenAdapter.instance.dp(1468)
        dialog.setContentView(dialogBinding.root, ViewGroup.LayoutParams(width, height))
        dialog.show()
    }

    /**
     * Failure path: dismiss the loading dialog and show the server message; no countdown starts,
     * so the code button stays usable.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "sendSMS" -> {
                loadDialog.dismiss()
                showToast(message)
            }
            "register" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }


}
