/*
 * Logs a user in either with mobile number and password or through WeChat authorization. Password
 * login takes two requests: onChanged posts "loginParam" to get a server random value, then send()
 * uses that value to build and post the signed "login" request. WeChat login goes from the
 * ShareSDK listener to bindWechatAccount, which posts "wxBindLogin"; that result either logs the
 * user in or opens the bind screen. Results reach send() and reply() only while the activity is
 * registered with UserDataParser, which lasts from afterResume to beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.graphics.Paint
import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.bean.WechatInfo
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.LoginBinding4
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.ResourceArrayUtil
import com.zalranex.zhongjunchuang.util.SelectPopupWindow
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.SignUtil
import com.galsavel.core.view.ConditionEditTextView

class LoginActivity : BaseZjcActivity(), JsBridge, ConditionLayout.ChangeListener {

    /**
     * Assigned in initViews; every other member that reads it relies on initViews having run
     * first.
     */
    private lateinit var loginBind: LoginBinding4
    private lateinit var countryCode: LinkedHashMap<String, String>
    /**
     * Set in bindWechatAccount and read again in send() when the account still has to be bound.
     */
    private lateinit var wechatInfo: WechatInfo

    /**
     * Copies the WeChat profile map into wechatInfo. A null map throws at the !! assertion, and a
     * value of another type than its cast, such as a non-Int "sex", throws ClassCastException. The
     * request is posted inside runOnUiThread so the dialog is shown on the main thread whichever
     * thread delivered the callback.
     */
    private fun bindWechatAccount(data: HashMap<String, Any>?) {
        wechatInfo = WechatInfo()
        wechatInfo.openId = data!!["openid"] as String?
        wechatInfo.nickname = data["nickname"] as String?
        wechatInfo.sex = data["sex"] as Int?
        wechatInfo.province = data["province"] as String?
        wechatInfo.city = data["city"] as String?
        wechatInfo.country = data["country"] as String?
        wechatInfo.headimgurl = data["headimgurl"] as String?
        wechatInfo.unionid = data["unionid"] as String?
        runOnUiThread {
            val params = HttpParams("wxJson", JsonParser.instance.toJson(wechatInfo))
            loadDialog.show()
            HttpClient.instance.post("wxBindLogin", "https://www.mall.example/aosuite/notokenapi/app/v1/wxBindLogin.jhtml", params, UserDataParser.instance)
        }
    }

    /**
     * First step of password login: sends only the mobile number and the chosen country code, and
     * the reply comes back to send() as "loginParam".
     */
    private fun onChanged() {
        val mobile = loginBind.mobile.text.toString().trim()
        val params = HttpParams("mobile", mobile)
        params.put("country_code", loginBind.countryCode)
        loadDialog.show()
        HttpClient.instance.post("loginParam", "https://www.mall.example/aosuite/notokenapi/app/v1/loginParamater.jhtml", params, UserDataParser.instance)
    }

    override fun onResult(id: Int, version: String) {

    }

    /**
     * Marks a field selected when its condition fails, so the field's state reflects invalid
     * input.
     */
    override fun onConditionChanged(layout: ConditionLayout, id: Int, pass: Boolean) {
        val view = layout.findViewById<ConditionEditTextView>(id)
        view.isSelected = !pass
    }

    /**
     * result[0] must be an array whose shape depends on the tag: a random String for "loginParam",
     * a LoginUser for "login", and a flag plus a LoginUser for "wxBindLogin".
     */
    override fun send(tag: String, message: String, vararg result: Any?) {
        val user = result[0] as Array<*>
        when (tag) {
            "loginParam" -> {
                val raw = user[0] as String
                val mobile = loginBind.mobile.text.toString().trim()
                val password = loginBind.accountPassword.text.toString().trim()
                // The salted password hash is signed together with the random value sent by the server
                val pwd = SignUtil.md5(PasswordSalt.salt() + password)
                // The sign is md5(random + mobile + hashed password + sign key), so the plain
                // password never leaves the device. The dialog opened in onChanged stays up here,
                // because this branch does not dismiss it.
                val sign = SignUtil.md5(raw + mobile + pwd + PasswordSalt.signKey())
                val params = HttpParams("mobile", mobile)
                params.put("country_code", loginBind.countryCode)
                params.put("design", sign)
                params.put("LoginRandom", raw)
                HttpClient.instance.post("login", "https://www.mall.example/aosuite/notokenapi/app/v1/login.jhtml", params, UserDataParser.instance)
            }
            "login" -> {
                loadDialog.dismiss()
                showToast(message)
                val data = user[0] as LoginUser
                LoginManager.instance.updateLogin(this, data)
                setResult(Activity.RESULT_OK)
                finish()
            }
            "wxBindLogin" -> {
                loadDialog.dismiss()
                // A flag of 1 logs the user in and returns RESULT_OK. Any other value opens the
                // bind screen with the collected WeChat profile and sets no result. Both paths
                // finish this screen.
                if (user[0] as Int == 1) {
                    showToast(message)
                    val data = user[1] as LoginUser
                    LoginManager.instance.updateLogin(this, data)
                    setResult(Activity.RESULT_OK)
                } else {
                    ActivityNavigator.openBind(this, wechatInfo)
                }
                finish()
            }
        }
    }

    override fun onValidationChanged(pass: Boolean) {
        // The login button is enabled only while the form reports that its conditions pass.
        loginBind.setLoginEnabled(pass)
    }

    /**
     * Failures for the three request tags close the dialog and show the server message; other tags
     * are ignored.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "loginParam", "login", "wxBindLogin" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun initViews() {
        setTitle(R.string.login_in)
        setLayout(R.layout.act_login)
        loginBind = childBinding as LoginBinding4
        loginBind.form.init().setListener(this)
        // Default country code until the user picks another one from the popup.
        loginBind.countryCode = "86"
        countryCode = ResourceArrayUtil.toStringMap(this, R.array.support_country)
        val paint = loginBind.forgetButton.paint
        paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun afterResume() = UserDataParser.instance.add(this)

    override fun beforePause() = UserDataParser.instance.remove(this)

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_country -> {
                val invoke = object : Function3<Int, String, String?, Unit> {
                    override fun invoke(p1: Int, p2: String, p3: String?) {
                        // Stores the item's second argument as the country code used by both login
                        // requests.
                        loginBind.countryCode = p2
                    }
                }
                SelectPopupWindow.reset().createPopupWindow(this).setItemClickListener2(invoke)
                        .setData(countryCode).setAdapterTag(v!!.id).setTitle(getString(R.string.select))
                        .show(baseBind.container)
            }
            R.id.btn_forget -> ActivityNavigator.openForget(this)
            R.id.btn_register -> ActivityNavigator.openRegister(this)
            R.id.btn_wechat -> {
                // showUser(null) starts WeChat authorization; only onComplete continues the login,
                // while errors and cancellation just show a toast.
                val wechat = ShareSDK.getPlatform(Wechat.NAME)
                wechat.setPlatformActionListener(object : PlatformActionListener {
                    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
                        showToastById(R.string.third_login_failure)
                    }

                    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                        bindWechatAccount(p2)
                    }

                    override fun onCancel(p0: Platform?, p1: Int) {
                        showToastById(R.string.third_login_cancel)
                    }
                })
                wechat.showUser(null)
            }
            R.id.btn_login -> onChanged()
        }
    }
}
