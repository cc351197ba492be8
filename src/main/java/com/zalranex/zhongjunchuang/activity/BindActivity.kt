/*
 * Links a WeChat identity, passed in as JSON through the intent, to a phone-number account, either
 * an existing one or a new one registered on the spot. When the mobile field becomes valid, an
 * account check runs, and its answer sets accountExists, which decides whether SMS verification
 * and referral fields are needed. The verify-code button requests an SMS and starts a shared
 * countdown timer, and the commit button checks the password locally before posting the bind
 * request. Every response comes back through send or reply and is routed by request tag. The
 * parsers deliver these only between afterResume and beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.bean.WechatInfo
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.crypto.WxBindConstants
import com.zalranex.zhongjunchuang.databinding.LoginBinding3
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.ResourceArrayUtil
import com.zalranex.zhongjunchuang.util.SelectPopupWindow
import com.zalranex.zhongjunchuang.util.VerifyCodeTimer
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.SignUtil
import java.util.regex.Pattern

class BindActivity : BaseZjcActivity(), VerifyCodeTimer.CutDownListener,
        ConditionLayout.ChangeListener, JsBridge {

    /**
     * Filled in afterCreate, and submitBind reads its header, nickname and unionid. Being
     * lateinit, it throws if read before afterCreate has run.
     */
    private lateinit var weChatInfo: WechatInfo
    /**
     * Maps built from R.array.support_country in initViews and handed unchanged to the country
     * popup as its data.
     */
    private lateinit var countryCodes: LinkedHashMap<String, String>
    private lateinit var bindingView: LoginBinding3
    /**
     * Starts false, so the new-account path with verification is assumed until the checkAccount
     * answer arrives. A failed check also resets it to false.
     */
    private var accountExists: Boolean = false

    private fun submitBind() {
        val phone = bindingView.mobileInput.text.toString().trim()
        val password = bindingView.accountPasswordInput.text.toString().trim()
        val share = bindingView.shareIdInput.text.toString().trim()
        val code = bindingView.verifyCodeInput.text.toString().trim()
        // 6 to 10 characters, with at least one digit and one character from [a-zA-Z] somewhere.
        val compile = Pattern.compile("^(?=.*\\d)(?=.*[a-zA-Z]).{6,10}$")
        // For example, "abc123" passes, "abcdef" fails for lack of a digit, and "abc12345678"
        // fails at 11 characters.
        val matcher = compile.matcher(password)
        if (!matcher.matches()) {
            showToastById(R.string.password_require)
            return
        }
        // The account field carries the trimmed mobile input, while the country code travels
        // separately as country_code.
        val params = HttpParams("account", phone)
        params.put("country_code", bindingView.mobileCode)
        params.put("header", weChatInfo.headimgurl)
        params.put("nickname", weChatInfo.nickname)
        params.put("unionid", weChatInfo.unionid)
        // The server learns through the "exit" flag whether to bind to the existing account or to
        // create one.
        params.put("exit", accountExists)
        // The salt is prepended before hashing, so the plain password is never sent and the salt
        // order must not change.
        params.put("password", SignUtil.md5(PasswordSalt.salt() + password))
        // verification fields are only needed when a new account gets registered
        if (!accountExists) {
            params.put("shareId", share)
            params.put("code", code)
            params.put("type", "register")
        }
        // Dismissed in send on success or in reply on failure, both under wxBindTag.
        loadDialog.show()
        HttpClient.getInstance().request(WxBindConstants.wxBindTag(),
                "https://www.mall.example/aosuite/notokenapi/app/v1/wxRegisterBind.jhtml",
                params, UserDataParser.getInstance())
    }

    /**
     * No loading dialog is shown here, since the check runs silently whenever the mobile field
     * turns valid.
     */
    private fun checkAccount() {
        val phone = bindingView.mobileInput.text.toString().trim()
        val params = HttpParams("account", phone)
        HttpClient.getInstance().request(
                "checkAccount",
                "https://www.mall.example/aosuite/notokenapi/app/v1/checkAccount.jhtml",
                params, UserDataParser.getInstance()
        )
    }

    /**
     * Despite its name, this is only reached from the btn_verify_code click and always requests a
     * register-type SMS.
     */
    private fun onChanged() {
        val phone = bindingView.mobileInput.text.toString().trim()
        val params = HttpParams("sms_type", "register")
        params.put("country_code", bindingView.mobileCode)
        params.put("mobile", phone)
        loadDialog.show()
        HttpClient.getInstance().request("sendSMS",
                "https://www.mall.example/aosuite/notokenapi/app/v1/sendSMS.jhtml",
                params, MainDataParser.getInstance())
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // Every success payload is expected as an array whose first element depends on the tag.
        // Any other shape throws ClassCastException.
        val obj = result[0] as Array<*>
        if ("checkAccount" == tag) {
            accountExists = obj[0] as Boolean
            bindingView.setVerifyHidden(accountExists)
        } else if ("sendSMS" == tag) {
            loadDialog.dismiss()
            showToast(message)
            // The countdown starts only after the server confirms the SMS. The timer then drives
            // onStart and onFinish to toggle secondButton.
            VerifyCodeTimer.getInstance().bind(this, bindingView.secondButton).start()
        } else if (WxBindConstants.wxBindTag() == tag) {
            loadDialog.dismiss()
            showToast(message)
            val loginUser = obj[0] as LoginUser
            // The returned LoginUser is handed to LoginManager before the screen closes.
            LoginManager.getInstance().updateLogin(this, loginUser)
            finish()
        }
    }

    override fun reply(tag: String, message: String) {
        // If the check fails, the account is treated as new, so the verification fields stay
        // required.
        if ("checkAccount" == tag) {
            accountExists = false
            bindingView.setVerifyHidden(accountExists)
        } else if ("sendSMS" == tag || WxBindConstants.wxBindTag() == tag) {
            loadDialog.dismiss()
            showToast(message)
        }
    }

    /***********************************************************************************
     * <p>Listener Implements</p>
     ***********************************************************************************/

    override fun onValidationChanged(valid: Boolean) {
        // When accountExists is true, only formLayout must be valid. When it is false, both
        // formLayout and verifyLayout must be.
        bindingView.setFirstEnabled(if (accountExists) bindingView.formLayout.success
        else bindingView.formLayout.success && bindingView.verifyLayout.success)
    }

    override fun onFinish(cutDownView: View?) {
        // Re-enables the send button when the countdown ends, but only if the mobile input is
        // still valid.
        bindingView.setSecondEnabled(bindingView.mobileInput.success)
    }

    override fun onStart(cutDownView: View?) {
        bindingView.setSecondEnabled(false)
    }

    override fun onConditionChanged(layout: ConditionLayout, viewId: Int, valid: Boolean) {
        if (viewId == R.id.mobile) {
            // Leaves the button disabled while a countdown is running, even if the number becomes
            // valid.
            if (!VerifyCodeTimer.getInstance().isRunning) {
                bindingView.setSecondEnabled(valid)
            }
            if (valid) {
                checkAccount()
            } else {
                // An invalid number drops any earlier check result from the view by passing false
                // to setVerifyHidden, though accountExists itself keeps its old value.
                bindingView.setVerifyHidden(false)
            }
        }
    }

    /***********************************************************************************
     * <p>Widget Implements</p>
     ***********************************************************************************/

    override fun initViews() {
        setTitle(R.string.bind_title)
        setLayout(R.layout.act_bind)
        // This cast depends on setLayout having run first, which is why it comes after that call.
        bindingView = childBinding as LoginBinding3

        bindingView.formLayout.init().setListener(this)
        bindingView.verifyLayout.init().setListener(this)

        // Default country code until the user picks another from the popup.
        bindingView.mobileCode = "86"
        bindingView.setVerifyHidden(accountExists)

        countryCodes = ResourceArrayUtil.toStringMap(this, R.array.support_country)

        // The timer is a shared instance, so this activity sets itself as listener and releases
        // the timer in onDestroy.
        VerifyCodeTimer.getInstance().setListener(this)
    }

    override fun afterCreate() {
        val json = intent.getStringExtra("wxChatInfo")
        weChatInfo = JsonParser.getInstance().fromJson(json, WechatInfo::class.java)
    }

    override fun afterResume() {
        // Registering here and unregistering in beforePause keeps the two parser registrations
        // balanced across each resume and pause cycle.
        UserDataParser.getInstance().register(this)
        MainDataParser.getInstance().register(this)
    }

    override fun beforePause() {
        UserDataParser.getInstance().unregister(this)
        MainDataParser.getInstance().unregister(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_commit -> {
                submitBind()
            }
            R.id.btn_country -> {
                val selectedId = v!!.id
                SelectPopupWindow.getInstance().createPopupWindow(this)
                        .setItemClickListener2 { _, keyWord, _ -> bindingView.mobileCode = keyWord }
                        .setData(countryCodes).setAdapterTag(selectedId)
                        .setTitle(getString(R.string.select)).show(baseBind.container)
            }
            R.id.btn_verify_code -> {
                onChanged()
            }
        }
    }

    override fun onDestroy() {
        // The shared timer is released before super.onDestroy so that it no longer holds this
        // activity as listener.
        VerifyCodeTimer.getInstance().release()
        super.onDestroy()
    }
}
