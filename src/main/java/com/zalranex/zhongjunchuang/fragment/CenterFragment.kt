/*
 * Drives a user-centre screen: initView binds the title, user, version name and this fragment into
 * a UserCenterBinding and resizes menu icons, and onClick routes each menu entry to
 * ActivityNavigator, sending a logged-out user to login first for most entries. Scan pay is gated
 * by a cached "enable_qr_pay" flag in the "userCache" preferences. Without that flag, a password
 * popup posts a signed check_user_pay_password request through HttpClient with UserDataParser as
 * parser. The fragment is registered with UserDataParser only between onVisible and onInvisible,
 * and a successful check stores the flag and replays a click.
 */
package com.zalranex.zhongjunchuang.fragment

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.activity.SoleExchangeActivity
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.UserCenterBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.PasswordPopupWindow
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.base.BaseApplication
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.PrefsManager
import com.galsavel.core.util.SignUtil
import com.galsavel.core.util.ViewHelper
import com.galsavel.core.util.ScreenAdapter
import java.security.SecureRandom

class CenterFragment : BaseZjcFragment(), JsBridge {
    /**
     * Null until initView casts the base binding; every later access goes through ?. so calls made
     * before that do nothing.
     */
    private var centerBind: UserCenterBinding? = null

    private fun onCollectChanged() {
        // The flag defaults to false, so scan pay asks for the password until send stores true
        // after a successful check.
        val enableScanPay = PrefsManager.instance()[this@CenterFragment.activity, "userCache"].get("enable_qr_pay", false)
        if (enableScanPay) {
            ActivityNavigator.openScanPay(this@CenterFragment.activity)
            return
        }
        showPasswordPopup()
    }

    private fun showPasswordPopup() {
        PasswordPopupWindow.instance()
                .setTitle(getString(R.string.please_input_password))
                .setOnPasswordComplete { password ->
                    if ("" != password) {
                        loadDialog.show()
                        val params = HttpParams()

                        // The nonce is the current millis text followed by a random int in
                        // 0..99999 with no padding, so millis "123" and 45 give "12345".
                        val random = StringBuffer(System.currentTimeMillis().toString() + "").append(SecureRandom().nextInt(100000)).toString()
                        // Only this salted hash enters the signature; the raw password is not put
                        // in the params.
                        val md5Passwd = SignUtil.md5(PasswordSalt.salt() + password)
                        // signature over the nonce, the user's mobile and the hashed password
                        val design = SignUtil.md5(random + loginUser?.mobile + md5Passwd + PasswordSalt.signKey())

                        params.put("token", loginUser?.token)
                        params.put("random", random)
                        params.put("design", design)

                        // The tag must match the branch in send, which is how this response is
                        // told apart from others the parser delivers.
                        HttpClient.instance().request("check_user_pay_password", "https://www.mall.example/aosuite/api/app/v1/check_user_pay_password.jhtml", params, UserDataParser.instance())
                    }
                }
                .createPopupWindow(this@CenterFragment.activity)
                .showAtLocation(centerBind?.root, Gravity.BOTTOM, 0, 0)
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // The loading dialog is closed for every tag, including ones this fragment otherwise
        // ignores.
        loadDialog.dismiss()
        when (tag) {
            "check_user_pay_password" -> {
                // password verified: remember it and open scan pay again
                PrefsManager.instance()[this@CenterFragment.activity, "userCache"].set("enable_qr_pay", true)
                // Replays a click on menuButton26 through onClick, so the login gate and id
                // routing there decide what opens next.
                this.onClick(centerBind?.menuButton26)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        // Dismisses the dialog and shows the parser's message text unchanged.
        loadDialog.dismiss()
        showMessage(message)
    }

    override fun onUserInfo(data: String) {
        super.onUserInfo(data)

        // Rebinds the user after the base handler runs; with no user the avatar is reset to the
        // launcher icon so a previous picture is not left on screen.
        centerBind?.let {
            it.setUser(loginUser)
        }
        if (loginUser == null) {
            centerBind?.let {
                it.avatarImage?.setImageResource(R.drawable.ic_launcher)
            }
        }
    }

    override fun initData() {
        super.initData()
        layoutRes = R.layout.frag_center

    }

    override fun initView() {
        title = getString(R.string.center_title)
        centerBind = binding as UserCenterBinding
        centerBind?.let {
            it.setTitle(title?.toString())
            it.setFragment(this@CenterFragment)
            it.setUser(loginUser)
            it.setVersionName(BaseApplication.instance.getVersionName())
        }

        // The 80 base units are scaled for the screen and applied as width and height to the
        // compound drawables under menuButton16's parent; the 60 below does the same under
        // menuButton20's grandparent, and each as ViewGroup cast throws if that parent is missing.
        val rel = 80
        val scaleWH = ScreenAdapter.instance().scale(rel)
        ViewHelper.scaleCompoundDrawables(centerBind?.menuButton16?.parent as ViewGroup, scaleWH, scaleWH)

        val relWH = 60
        val scaleRelWH = ScreenAdapter.instance().scale(relWH)
        ViewHelper.scaleCompoundDrawables(centerBind?.menuButton20?.parent?.parent as ViewGroup, scaleRelWH, scaleRelWH)
    }

    override fun onVisible() {
        // Paired with unregister in onInvisible, so send and reply are only expected while the
        // fragment is visible.
        UserDataParser.instance().register(this)
    }

    override fun onInvisible() {
        UserDataParser.instance().unregister(this)
    }

    /**
     * A null view or an id outside the list skips the login gate, so btn_logout, btn_login,
     * btn_money_detail, btn_setting and btn_connect work without a user; ids matched by no branch
     * do nothing.
     */
    override fun onClick(v: View?) {
        // these entries require a logged-in user
        if (arrayOf(R.id.header, R.id.btn_my_order, R.id.btn_pay, R.id.btn_receive, R.id.btn_comment,
                        R.id.btn_transfer, R.id.btn_balance, R.id.btn_coupon, R.id.btn_log, R.id.btn_collection,
                        R.id.btn_complaint, R.id.btn_scan_pay, R.id.btn_my_qr_code, R.id.btn_my_share,
                        R.id.btn_open_store).contains(v?.id) && loginUser == null) {
            ActivityNavigator.openLogin2(activity)
            return
        }
        when (v?.id) {
            R.id.header -> ActivityNavigator.openUserInfo(activity)
            R.id.btn_logout -> {
                // Clears the local user and hands null to LoginManager.
                loginUser = null
                LoginManager.instance().updateLogin(activity, loginUser)
            }
            R.id.btn_login -> ActivityNavigator.openLogin2(activity)
            // The int picks the order centre tab: 0 for btn_my_order up to 3 for btn_comment.
            R.id.btn_my_order -> ActivityNavigator.openOrderCenter(activity, 0)
            R.id.btn_pay -> ActivityNavigator.openOrderCenter(activity, 1)
            R.id.btn_receive -> ActivityNavigator.openOrderCenter(activity, 2)
            R.id.btn_comment -> ActivityNavigator.openOrderCenter(activity,3)
            R.id.btn_open_store-> ActivityNavigator.openCareInfo(activity, "1267",3)
            R.id.btn_money_detail -> {
                ActivityNavigator.openMoneyDetail(activity)
            }
            R.id.btn_balance -> ActivityNavigator.openMyBalance(activity)
            R.id.btn_transfer -> ActivityNavigator.openCareInfo(activity, "1260", 2)
            R.id.btn_coupon -> ActivityNavigator.openMoneyCoupon(activity, 0, null, 0)
            R.id.btn_log -> {
                startActivity(Intent(activity, SoleExchangeActivity::class.java))
            }
            R.id.btn_my_share -> ActivityNavigator.openMyShare(activity)

            R.id.btn_my_qr_code -> ActivityNavigator.openMyWebQrCode(activity)
            R.id.btn_scan_pay -> {
                onCollectChanged()
            }
            R.id.btn_complaint -> ActivityNavigator.openMyComplaint(activity)
            R.id.btn_collection -> ActivityNavigator.openMyCollection(activity)
            R.id.btn_setting -> ActivityNavigator.openSetting(activity)
            R.id.btn_connect -> ActivityNavigator.openConnect(activity)
        }
    }

    override fun onDestroy() {
        // The popup is a shared instance whose completion callback captures this fragment, so it
        // is reset before the fragment is destroyed.
        PasswordPopupWindow.instance().reset()
        super.onDestroy()
    }

}
