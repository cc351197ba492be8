/*
 * Offers login choices: WeChat login by id, or opening the account and mobile login screens under
 * request code 0x101. A WeChat user who is not yet known is sent to mobile login along with the
 * profile. When a screen opened with that code returns RESULT_OK, this screen closes too. Server
 * results arrive through send() and reply() only while the activity is registered with
 * UserDataParser, from afterResume to beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.content.Intent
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
import com.zalranex.zhongjunchuang.databinding.LoginOptionsBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.LoginManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.ActivityManager
import com.galsavel.core.util.HttpClient

class LoginActivity2 : BaseZjcActivity(), JsBridge {

    private lateinit var loginBinding: LoginOptionsBinding
    private lateinit var wechatInfo: WechatInfo

    /**
     * Same mapping and failure rules as in the mobile login screen: a null map or a value of the
     * wrong type throws. The union id is sent under the "open_id" key.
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
            val params = HttpParams("open_id", wechatInfo.unionid)
            loadDialog.show()
            HttpClient.instance.post("wxOpenIdLogin", "https://www.mall.example/aosuite/notokenapi/app/v1/wxOpenIdLogin.jhtml", params, UserDataParser.instance)
        }
    }

    companion object

    /**
     * Starts WeChat authorization; a completed one continues in bindWechatAccount.
     */
    private fun onChanged() {
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        wechat.setPlatformActionListener(object : PlatformActionListener {
            override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
                showToastById(R.string.third_login_failure)
            }

            override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) = bindWechatAccount(p2)

            override fun onCancel(p0: Platform?, p1: Int) {
                showToastById(R.string.third_login_cancel)
            }
        })
        wechat.showUser(null)
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        val user = result[0] as Array<*>
        when (tag) {
            "wxOpenIdLogin" -> {
                loadDialog.dismiss()
                // True means the account is already linked, so the user is logged in and the
                // screen closes. False opens mobile login with the WeChat profile, and this screen
                // waits for onActivityResult.
                if (user[0] as Boolean) {
                    showToast(message)
                    val data = user[1] as LoginUser
                    LoginManager.instance.updateLogin(this, data)
                    finish()
                } else {
                    ActivityNavigator.openMobileLogin(this, wechatInfo, 0x101)
                }
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "wxOpenIdLogin" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun initViews() {
        setTitle(R.string.login_in)
        setLayout(R.layout.act_login2)
        loginBinding = childBinding as LoginOptionsBinding
    }

    override fun afterResume() = UserDataParser.instance.add(this)

    override fun beforePause() = UserDataParser.instance.remove(this)

    /**
     * Only a RESULT_OK for request 0x101 closes this screen; any other code or result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            0x101 -> finish()
        }
    }

    override fun onBackPressed() {
        // Back does not return to the previous screen: it opens the main screen and then finishes
        // every activity tracked by ActivityManager.
        ActivityNavigator.openMain(this, false)
        ActivityManager.instance.finishAll()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_agreement -> ActivityNavigator.openCareInfo(this, "1258", 0)
            R.id.btn_account -> ActivityNavigator.openLogin(this, 0x101)
            R.id.btn_other -> ActivityNavigator.openMobileLogin(this, null, 0x101)
            R.id.btn_wechat -> onChanged()
        }
    }
}
