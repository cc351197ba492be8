/*
 * Drives each account flow through the real screens under Robolectric, with MallServer answering
 * the app's requests. The flows include password, SMS and WeChat login, registration with a
 * referrer, password reset and change, pay password, real-name check, profile edits and settings.
 * Each test builds its state through Phone and MallServer, works the screens through the private
 * helpers, and checks what the app shows and what MallServer stored. The WeChat answer is chosen
 * through the stub.wechat.unionid system property, which is cleared after each test.
 */
package com.zalranex.zhongjunchuang

import android.Manifest
import android.app.Activity
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.MallServer
import com.galsavel.core.base.BaseApplication
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.SignUtil
import com.zalranex.zhongjunchuang.Phone.until
import com.zalranex.zhongjunchuang.Phone.text
import com.zalranex.zhongjunchuang.Phone.toastAfter
import com.zalranex.zhongjunchuang.activity.AboutUsActivity
import com.zalranex.zhongjunchuang.activity.AuthActivity
import com.zalranex.zhongjunchuang.activity.BindActivity
import com.zalranex.zhongjunchuang.activity.CareInfoActivity
import com.zalranex.zhongjunchuang.activity.ForgetActivity
import com.zalranex.zhongjunchuang.activity.LoginActivity
import com.zalranex.zhongjunchuang.activity.LoginActivity2
import com.zalranex.zhongjunchuang.activity.MainActivity2
import com.zalranex.zhongjunchuang.activity.MobileLoginActivity
import com.zalranex.zhongjunchuang.activity.ModifyPasswordActivity
import com.zalranex.zhongjunchuang.activity.RegisterActivity
import com.zalranex.zhongjunchuang.activity.SetPayPasswordActivity
import com.zalranex.zhongjunchuang.activity.SettingActivity
import com.zalranex.zhongjunchuang.activity.UserInfoActivity
import com.zalranex.zhongjunchuang.activity.WebActivity
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.bean.WechatInfo
import com.zalranex.zhongjunchuang.databinding.LoginBinding3
import com.zalranex.zhongjunchuang.databinding.RegisterBinding
import com.zalranex.zhongjunchuang.databinding.UserInfoBinding
import com.zalranex.zhongjunchuang.fragment.CenterFragment
import com.zalranex.zhongjunchuang.util.LoginManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The account jobs, tried as a new user would against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : Screens() {
    @Before
    fun backend() {
        Phone.backend()
        // Granted in advance for the profile photo flow, which starts the camera from the user
        // info screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun closeScreens() {
        Till.close()
        // Clearing the property keeps one test's WeChat identity from answering a later test's
        // sign-in.
        System.clearProperty("stub.wechat.unionid")
    }

    /** An account at the backend whose login password is [password], logged out on the phone. */
    private fun account(mobile: String, password: String) {
        Phone.login(mobile)
        // Passing null clears the phone's stored login, so the account is known only to
        // MallServer.
        LoginManager.getInstance().updateLogin(app, null)
        // The password is stored as md5 of "salt" plus the plain text, so abc123 becomes
        // md5("saltabc123"), the same form the pay password assertion expects. The shared record
        // is changed only while holding MallServer's lock.
        synchronized(MallServer.lock()) { MallServer.user(mobile)["password"] = SignUtil.md5("salt$password") }
    }

    /**
     * Reads the login record the app keeps under login_user; null means nobody is signed in on the
     * phone.
     */
    private fun saved(): String? = app.getSharedPreferences("application", 0).getString("login_user", null)

    private fun type(screen: Activity, id: Int, text: String) {
        screen.findViewById<TextView>(id).text = text
        Phone.pass(20)
    }

    /** Taps a view; a disabled one cannot be tapped. */
    private fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).let {
        // A failing tap names the view by its resource entry name, such as btn_commit, rather than
        // by its number.
        assertTrue("${screen.resources.getResourceEntryName(id)} is disabled", it.isEnabled)
        it.performClick()
        Phone.pass(20)
    }

    /** The main screen, on its Centre tab (signed in as [mobile] first, where given). */
    private fun centre(mobile: String? = null): MainActivity2 {
        mobile?.let { Phone.login(it) }
        // The Centre tab is tapped after opening because the tests read the user's details from
        // CenterFragment.
        return open(MainActivity2::class.java) {}.also { click(it, R.id.tab_center) }
    }

    /** Waits for a dialog holding [id] and taps it. */
    private fun dialogTap(id: Int) {
        // The dialog may appear only after a server reply, so the helper waits until the latest
        // dialog holds the view before tapping it.
        until { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    /** Asks for an SMS code on [screen] and gives the code the phone receives. */
    private fun smsCode(screen: Activity, mobile: String): String {
        type(screen, R.id.mobile, mobile)
        assertEquals("验证码已发送", toastAfter { click(screen, R.id.btn_verify_code) })
        // The code is read from what MallServer recorded as sent to that mobile. Tests can then
        // type the right code or a wrong one such as "0".
        return MallServer.lastSms(mobile)
    }

    /** Logs in on the account screen and gives the message it shows. */
    private fun passwordLogin(mobile: String, password: String): String {
        val login = open(LoginActivity::class.java) {}
        type(login, R.id.mobile, mobile)
        type(login, R.id.account_password, password)
        return toastAfter { click(login, R.id.btn_login) }
    }

    /** Signs in with WeChat on the account screen, the stand-in answering for [unionid]. */
    private fun wechatOnLoginScreen(unionid: String): LoginActivity {
        // The property must be set before the tap because it decides which unionid the WeChat
        // sign-in reports.
        System.setProperty("stub.wechat.unionid", unionid)
        val login = open(LoginActivity::class.java) {}
        click(login, R.id.btn_wechat)
        // The login screen finishing marks the end of the WeChat round trip, whether it signed in
        // or moved on to binding.
        until { login.isFinishing }
        return login
    }

    @Test
    fun expiredLoginLeadsToChooserOfEveryWayIn() {
        // A stored login whose token MallServer does not accept; opening the user info screen
        // makes the app drop it.
        LoginManager.getInstance().updateLogin(app, LoginUser(userId = "1", mobile = "13908000001", token = "expired"))
        open(UserInfoActivity::class.java) {}
        until { saved() == null }
        val chooser = open(LoginActivity2::class.java)
        click(chooser, R.id.btn_account)
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        click(chooser, R.id.btn_other)
        assertEquals(MobileLoginActivity::class.java.name, started().component!!.className)
        click(chooser, R.id.btn_agreement)
        // The agreement button starts a screen with the extra id 1258.
        assertEquals("1258", started().getStringExtra("id"))
        System.setProperty("stub.wechat.unionid", "union-8-chooser")
        click(chooser, R.id.btn_wechat)
        until { shadowOf(app).peekNextStartedActivity() != null }
        // A unionid unknown to MallServer ends on the mobile login screen under the binding title.
        assertEquals(app.getString(R.string.bind_title), open(MobileLoginActivity::class.java).title)
    }

    @Test
    fun accountLoginShowsTheUserAndWrongPasswordShowsBackendMessage() {
        account("13908000002", "abc123")
        val main = centre()
        click(main, R.id.btn_login)
        click(open(LoginActivity2::class.java), R.id.btn_account)
        val login = open(LoginActivity::class.java)
        type(login, R.id.mobile, "13908000002")
        type(login, R.id.account_password, "abc124")
        // The wrong password must leave the screen open, so the same screen is retried with the
        // right one.
        assertEquals("账号或密码错误", toastAfter { click(login, R.id.btn_login) })
        type(login, R.id.account_password, "abc123")
        assertEquals("登录成功", toastAfter { click(login, R.id.btn_login) })
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val center = main.supportFragmentManager.fragments.first { it is CenterFragment }
        // The Centre tab updates after the login result, so the test waits until the fragment's
        // text shows the mobile.
        until { text(center.view!!).contains("13908000002") }
    }

    @Test
    fun smsCodeRegistersAndBindsWechat() {
        val wx = WechatInfo().apply { unionid = "union-8-sms"; nickname = "wx8" }
        val screen = open(MobileLoginActivity::class.java) { putExtra("wechatInfo", JsonParser.instance.toJson(wx)) }
        val code = smsCode(screen, "13908000003")
        type(screen, R.id.account_password, "0")
        // Typing "0" checks the rejection toast before the code MallServer sent is entered.
        assertEquals("验证码错误", toastAfter { click(screen, R.id.btn_login) })
        type(screen, R.id.account_password, code)
        click(screen, R.id.btn_login)
        // Logging in with WeChat info attached asks for confirmation in a dialog. Only after
        // btn_commit is tapped does the screen finish with RESULT_OK and the unionid reach
        // MallServer.
        dialogTap(R.id.btn_commit)
        until { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("union-8-sms", MallServer.user("13908000003")["unionid"])
        assertTrue(saved()!!.contains("13908000003"))
    }

    @Test
    fun registerWithReferrerThenLogIn() {
        val referrer = Phone.login("13908000040")
        LoginManager.getInstance().updateLogin(app, null)
        click(open(LoginActivity::class.java) {}, R.id.btn_register)
        val screen = open(RegisterActivity::class.java)
        (screen.childBinding as RegisterBinding).editRecommendedCode.setText("13908000040")
        // The referrer's mobile serves as the recommended code set just above; MallServer later
        // records the referrer's userId as first_leader.
        type(screen, R.id.nick_name, "Reg8")
        type(screen, R.id.verify_code, smsCode(screen, "13908000004"))
        type(screen, R.id.password, "abc123")
        type(screen, R.id.confirm_password, "abc124")
        click(screen, R.id.agree)
        // The confirm password differs by one character, so the commit is refused with the
        // password_not_equal toast.
        assertEquals(app.getString(R.string.password_not_equal), toastAfter { click(screen, R.id.btn_commit) })
        type(screen, R.id.confirm_password, "abc123")
        click(screen, R.id.btn_commit)
        dialogTap(R.id.btn_commit)
        // After registering, the app sends the user to the login chooser instead of signing in, so
        // the test then logs in by password.
        assertEquals(LoginActivity2::class.java.name, started().component!!.className)
        assertTrue(screen.isFinishing)
        assertEquals(referrer.userId, MallServer.user("13908000004")["first_leader"])
        assertEquals("登录成功", passwordLogin("13908000004", "abc123"))
        assertTrue(saved()!!.contains("Reg8"))
    }

    @Test
    fun forgottenPasswordIsResetBySms() {
        account("13908000005", "abc123")
        click(open(LoginActivity::class.java) {}, R.id.btn_forget)
        val screen = open(ForgetActivity::class.java)
        val code = smsCode(screen, "13908000005")
        // The wrong code goes in with otherwise valid new passwords, so the rejection can only
        // come from the code.
        type(screen, R.id.verify_code, "0")
        type(screen, R.id.password, "new123")
        type(screen, R.id.confirm_password, "new123")
        assertEquals("验证码错误", toastAfter { click(screen, R.id.btn_commit) })
        type(screen, R.id.verify_code, code)
        assertEquals("密码已重置", toastAfter { click(screen, R.id.btn_commit) })
        assertTrue(screen.isFinishing)
        // The old password must now fail and the new one succeed, which shows the reset reached
        // MallServer.
        assertEquals("账号或密码错误", passwordLogin("13908000005", "abc123"))
        assertEquals("登录成功", passwordLogin("13908000005", "new123"))
    }

    @Test
    fun wechatLinksExistingAccountThenSignsStraightIn() {
        account("13908000006", "abc123")
        wechatOnLoginScreen("union-8-link")
        val bind = open(BindActivity::class.java)
        type(bind, R.id.mobile, "13908000006")
        // Typing a mobile that already has an account hides the code field, leaving password entry
        // only.
        until { (bind.childBinding as LoginBinding3).verifyLayout.visibility == View.GONE }
        type(bind, R.id.account_password, "abc124")
        assertEquals("密码错误", toastAfter { click(bind, R.id.btn_commit) })
        type(bind, R.id.account_password, "abc123")
        assertEquals("绑定成功", toastAfter { click(bind, R.id.btn_commit) })
        assertTrue(bind.isFinishing)
        LoginManager.getInstance().updateLogin(app, null)
        // With the unionid now linked, WeChat sign-in finishes the login screen with RESULT_OK and
        // no bind step.
        val again = wechatOnLoginScreen("union-8-link")
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        assertTrue(saved()!!.contains("13908000006"))
    }

    @Test
    fun wechatRegistersNewAccountThenChooserSignsIn() {
        Phone.login("13908000060")
        LoginManager.getInstance().updateLogin(app, null)
        wechatOnLoginScreen("union-8-reg")
        val bind = open(BindActivity::class.java)
        val code = smsCode(bind, "13908000061")
        // A mobile unknown to MallServer keeps the code field visible, so registering through
        // binding needs the SMS code.
        assertEquals(View.VISIBLE, (bind.childBinding as LoginBinding3).verifyLayout.visibility)
        type(bind, R.id.verify_code, code)
        // share_id takes the referrer's mobile, the account logged in and then out at the start.
        type(bind, R.id.share_id, "13908000060")
        type(bind, R.id.account_password, "abc123")
        assertEquals("绑定成功", toastAfter { click(bind, R.id.btn_commit) })
        LoginManager.getInstance().updateLogin(app, null)
        val chooser = open(LoginActivity2::class.java) {}
        click(chooser, R.id.btn_wechat)
        until { chooser.isFinishing }
        assertTrue(saved()!!.contains("13908000061"))
        assertEquals("union-8-reg", MallServer.user("13908000061")["unionid"])
    }

    @Test
    fun loginPasswordChangesAndPayPasswordIsSet() {
        account("13908000007", "abc123")
        Phone.login("13908000007")
        val modify = open(ModifyPasswordActivity::class.java) {}
        type(modify, R.id.old_password, "abc124")
        type(modify, R.id.new_password, "new123")
        type(modify, R.id.confirm_password, "new123")
        assertEquals("原密码错误", toastAfter { click(modify, R.id.btn_commit) })
        type(modify, R.id.old_password, "abc123")
        assertEquals("密码修改成功，请重新登录", toastAfter { click(modify, R.id.btn_commit) })
        // Changing the login password signs the user out: the stored login is gone and the chooser
        // opens.
        assertNull(saved())
        assertEquals(LoginActivity2::class.java.name, started().component!!.className)
        assertEquals("登录成功", passwordLogin("13908000007", "new123"))

        val pay = open(SetPayPasswordActivity::class.java) {}
        type(pay, R.id.verify_code, smsCode(pay, "13908000007"))
        type(pay, R.id.password, "123456")
        type(pay, R.id.confirm_password, "123456")
        // 123456 is refused with the weak_password toast, while 258369 passes.
        assertEquals(app.getString(R.string.weak_password), toastAfter { click(pay, R.id.btn_commit) })
        type(pay, R.id.password, "258369")
        type(pay, R.id.confirm_password, "258369")
        assertEquals("支付密码设置成功", toastAfter { click(pay, R.id.btn_commit) })
        // The pay password is stored in the same salted md5 form that account uses for the login
        // password.
        assertEquals(SignUtil.md5("salt258369"), MallServer.user("13908000007")["pay_password"])
    }

    @Test
    fun realNameIsVerifiedThenPayPasswordScreenOpens() {
        Phone.login("13908000008")
        click(open(SettingActivity::class.java) {}, R.id.btn_pay_pwd)
        val care = open(CareInfoActivity::class.java)
        // agree starts disabled, so the test waits for it to become enabled before tapping.
        until { care.findViewById<View>(R.id.agree).isEnabled }
        click(care, R.id.agree)
        click(care, R.id.btn_next)
        val auth = open(AuthActivity::class.java)
        type(auth, R.id.id_card, "440300199001010000")
        // With only the ID number filled the commit button stays disabled; entering the real name
        // enables it.
        assertFalse(auth.findViewById<View>(R.id.btn_commit).isEnabled)
        type(auth, R.id.real_name, "Wang Ba")
        click(auth, R.id.btn_commit)
        assertEquals("认证成功", toastAfter { dialogTap(R.id.btn_yes) })
        assertEquals(SetPayPasswordActivity::class.java.name, started().component!!.className)
        assertTrue(auth.isFinishing)
        // The flag is compared through its string form, so an Int or a Long stored by MallServer
        // both compare as 1.
        assertEquals(1L, MallServer.user("13908000008")["authentication"].toString().toLong())
        assertEquals("Wang Ba", MallServer.user("13908000008")["real_name"])
        assertTrue(saved()!!.contains("\"authentication\":1"))
    }

    @Test
    fun profileEditsShowInTheCentre() {
        val main = centre("13908000009")
        click(main, R.id.header)
        val info = open(UserInfoActivity::class.java)
        until { (info.childBinding as UserInfoBinding).nickNameEdit.text.toString() == "13908000009" }
        click(info, R.id.header)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_camera).performClick()
        val camera = shadowOf(info).nextStartedActivityForResult
        // The camera's output file is rebuilt from the last segment of the EXTRA_OUTPUT URI, under
        // image/ in the app's external files directory. A few bytes are then written so the upload
        // has content.
        val photo = File(BaseApplication.instance.getExternalFilesDir(null), "image/" +
                camera.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment)
        photo.parentFile!!.mkdirs()
        photo.writeBytes(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte()))
        // Delivering RESULT_OK for the camera request plays the return from the camera and starts
        // the upload.
        assertEquals("上传成功", toastAfter { shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null) })
        (info.childBinding as UserInfoBinding).nickNameEdit.setText("Nick8")
        (info.childBinding as UserInfoBinding).emailEdit.setText("nick8@mail.example")
        assertEquals("修改成功", toastAfter { click(info, R.id.btn_commit) })
        val user = MallServer.user("13908000009")
        assertEquals("nick8@mail.example", user["email"])
        // head_pic must be an upload URL whose file name is digits followed by .jpg.
        assertTrue(user["head_pic"].toString().matches(Regex("https://www.mall.example/aosuite/upload/\\d+\\.jpg")))
        val center = main.supportFragmentManager.fragments.first { it is CenterFragment }
        until { text(center.view!!).contains("Nick8") }
    }

    @Test
    fun settingsMenuAboutVersionAgreementAndLogout() {
        val main = centre("13908000010")
        click(main, R.id.btn_setting)
        val settings = open(SettingActivity::class.java)
        // The version button shows version_newest, the toast AppUpdater.checkUpdate gives when the
        // server's code is not above the installed one.
        assertEquals(app.getString(R.string.version_newest), toastAfter { click(settings, R.id.btn_version) })
        click(settings, R.id.btn_address)
        assertTrue(started().component!!.className.endsWith("ManageAddressActivity"))
        click(settings, R.id.btn_about)
        val about = open(AboutUsActivity::class.java)
        // The about page loads its HTML through loadDataWithBaseURL, so the test waits for that
        // call and then checks the data is not empty.
        until { shadowOf(about.findViewById<WebView>(R.id.content)).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(about.findViewById<WebView>(R.id.content)).lastLoadDataWithBaseURL.data.isNotEmpty())
        assertTrue(text(about.window.decorView).contains(app.getString(R.string.current_version, "1.0")))
        // Opened with no extras, WebActivity shows the bundled exchange.html under the
        // sole_agreement title.
        val web = open(WebActivity::class.java) {}
        assertEquals("file:///android_asset/exchange.html", shadowOf(web.findViewById<WebView>(R.id.content)).lastLoadedUrl)
        assertEquals(app.getString(R.string.sole_agreement), web.title)

        // Logout is tapped on the main screen while the settings screen is still open. Clearing
        // the stored login then makes the address button route to the login chooser.
        click(main, R.id.btn_logout)
        assertNull(saved())
        val center = main.supportFragmentManager.fragments.first { it is CenterFragment }
        until { !text(center.view!!).contains("13908000010") }
        click(settings, R.id.btn_address)
        assertEquals(LoginActivity2::class.java.name, started().component!!.className)
    }
}
