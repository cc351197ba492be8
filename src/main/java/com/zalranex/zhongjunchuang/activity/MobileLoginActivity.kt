/*
 * Logs a user in with a mobile number and an SMS code, and when the launching intent carries
 * WeChat JSON it also sends that data so the account gets bound. Each request is posted through
 * HttpClient under a string tag with a parser singleton. The parser then calls back into send,
 * which receives parsed results, or into reply, which receives only a message. Both are routed by
 * that tag, and callbacks arrive only while this activity is registered with the parsers between
 * afterResume and beforePause. The shared VerifyCodeTimer singleton disables the code button
 * during its countdown and re-enables it when the countdown finishes. ConditionLayout validation
 * enables and disables the code and login buttons.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.bean.WechatInfo
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.LoginBinding5
import com.zalranex.zhongjunchuang.databinding.SharePosterBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.ResourceArrayUtil
import com.zalranex.zhongjunchuang.util.SelectPopupWindow
import com.zalranex.zhongjunchuang.util.VerifyCodeTimer
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.ScreenAdapter
import java.util.LinkedHashMap

class MobileLoginActivity : BaseZjcActivity(), VerifyCodeTimer.CutDownListener, ConditionLayout.ChangeListener,
    JsBridge {
    /**
     * When non-null, this switches the title to the bind variant and adds the wxJson parameter to
     * the login request.
     */
    private var wechatInfo: WechatInfo? = null

    private lateinit var loginBind: LoginBinding5

    /**
     * Selectable countries loaded from the support_country array and handed to the country popup.
     * The code currently chosen lives separately in loginBind.countryCode.
     */
    private lateinit var countryCode: LinkedHashMap<String, String>

    /**
     * Posts the code login under the "mobile_login" tag. The shared type value "lg_or_reg" matches
     * the sms_type sent with the verification code.
     */
    private fun onChanged() {
        val phone = loginBind.mobileInput.text.toString().trim()
        val verifyCode = loginBind.accountPasswordInput.text.toString().trim()
        var params = com.lzy.okgo.model.HttpParams("mobile", phone)
        params.put("code", verifyCode)
        params.put("type", "lg_or_reg")
        params.put("country_code", loginBind.countryCode)
        wechatInfo?.let { params.put("wxJson", JsonParser.getInstance().toJson(wechatInfo)) }
        // The loading dialog opened here is dismissed in both send and reply for this tag.
        loadDialog.show()
        HttpClient.getInstance().post(
            "mobile_login",
            "https://www.mall.example/aosuite/notokenapi/app/v1/mobileLogin.jhtml",
            params,
            UserDataParser.getInstance()
        )
    }

    private fun sendVerifyCode() {
        val phone = loginBind.mobileInput.text.toString().trim()
        var params = com.lzy.okgo.model.HttpParams("mobile", phone)
        params.put("sms_type", "lg_or_reg")
        params.put("country_code", loginBind.countryCode)
        loadDialog.show()
        HttpClient.getInstance().post(
            "sendSMS",
            "https://www.mall.example/aosuite/notokenapi/app/v1/sendSMS.jhtml",
            params,
            MainDataParser.getInstance()
        )
    }

    /**
     * Shown only when the login result flags the account as empty.
     */
    private fun showRegisterDialog() {
        val holder = ViewHolder(
            this,
            null,
            R.layout.dialog_register_red,
            false
        )
        val dialog = Dialog(this, R.style.DialogStyle)
        val binding = holder.binding as SharePosterBinding
        var function = { v: View ->
            if (v.id == R.id.btn_commit) {
                dialog.dismiss()
            }
            Unit
        };
        // Closing the dialog also closes the login screen
        dialog.setOnDismissListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.commitButton.setOnClickListener(function)
        // Fixed design sizes converted to the screen's scale by ScreenAdapter.
        val width: Int = ScreenAdapter.getInstance().scale(902)
        val height: Int = ScreenAdapter.getInstance().scale(1468)
        dialog.setContentView(binding.root, ViewGroup.LayoutParams(width, height))
        dialog.show()
    }

    override fun onConditionChanged(layout: ConditionLayout, viewId: Int, passed: Boolean) {
        // Only the mobile field's condition gates the code button. Whole-form validity arrives in
        // onValidationChanged instead.
        if (R.id.mobile == viewId) {
            loginBind.setCodeEnabled(passed)
        }
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // The cast runs before the tag is checked, so every send call for either tag must pass an
        // array as its first result.
        val result2 = result[0] as Array<*>
        when (tag) {
            "sendSMS" -> {
                loadDialog.dismiss()
                showToast(message)
                val timer = VerifyCodeTimer.getInstance()
                // The timer is bound to the code button before it starts. Its onStart callback
                // then disables the button until onFinish.
                timer.bind(this, loginBind.getCodeButton).start()
            }
            "mobile_login" -> {
                loadDialog.dismiss()
                showToast(message)
                // The result array holds a Boolean account-empty flag at index 0 and the LoginUser
                // at index 1. The login is stored before the code decides between the register
                // dialog and finishing.
                val loginUser = result2[1] as LoginUser
                LoginManager.getInstance().updateLogin(this, loginUser)
                val isAccountEmpty = result2[0] as Boolean
                if (isAccountEmpty) {
                    showRegisterDialog()
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onValidationChanged(passed: Boolean) {
        loginBind.setLoginEnabled(passed)
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "sendSMS" -> {
                loadDialog.dismiss()
                showToast(message)
            }
            "mobile_login" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun initViews() {
        // The title depends on wechatInfo already being set by the time initViews runs.
        setTitle(if (wechatInfo == null) R.string.login_in else R.string.bind_title)
        setLayout(R.layout.act_mobile_login)
        loginBind = childBinding as LoginBinding5
        loginBind.formLayout.init().setListener(this)
        val timer = VerifyCodeTimer.getInstance()
        timer.setListener(this)
        // This is the default selection. Picking an item in the country popup overwrites it.
        loginBind.countryCode = "86"
        countryCode = ResourceArrayUtil.toStringMap(this, R.array.support_country)
    }

    /**
     * Paired with beforePause so that parser callbacks reach this screen only while it is resumed.
     */
    override fun afterResume() {
        UserDataParser.getInstance().addListener(this)
        MainDataParser.getInstance().addListener(this)
    }

    override fun afterCreate() {
        val wechatInfoJson = intent.getStringExtra("wechatInfo")
        if (wechatInfoJson != null && wechatInfoJson != "") {
            wechatInfo =
                JsonParser.getInstance().fromJson(wechatInfoJson, WechatInfo::class.java);
        }
    }

    override fun beforePause() {
        UserDataParser.getInstance().removeListener(this)
        MainDataParser.getInstance().removeListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_agreement -> ActivityNavigator.openCareInfo(
                this,
                "1258",
                0
            )
            R.id.btn_verify_code -> sendVerifyCode()
            R.id.btn_login -> onChanged()
            R.id.btn_country -> SelectPopupWindow.getInstance()
                .createPopupWindow(this)
                .setItemClickListener2 { adapter, cur, parent -> loginBind.countryCode = cur as String }
                .setData(countryCode)
                .setAdapterTag(v.id)
                .setTitle(getString(R.string.select))
                .show(baseBind.container)
        }
    }

    override fun onStart(cutDownView: View?) {
        loginBind.setCodeEnabled(false)
    }

    override fun onDestroy() {
        // The timer singleton is released here so that it stops driving this screen's views.
        VerifyCodeTimer.getInstance().release()
        super.onDestroy()
    }

    override fun onFinish(cutDownView: View?) {
        loginBind.setCodeEnabled(true)
    }
}
