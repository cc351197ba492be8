/*
 * Supplies the shared frame for the app's screens. onCreate registers with LoginManager and
 * PushMessageQueue, inflates the title-bar layout, creates the loading dialog and loads the saved
 * user before calling the subclass's initViews. Subclasses place their own layout into the title
 * bar's container through setLayout and read loginUser, which is reloaded from preferences
 * whenever user info arrives or permissions are granted. Titles set here appear in the bar and are
 * reported to Analytics as page entries, and onDestroy reports the exit and unregisters both
 * listeners.
 */
package com.zalranex.zhongjunchuang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.databinding.TitleBarBinding
import com.zalranex.zhongjunchuang.util.Analytics
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.PushMessageQueue
import com.zalranex.zhongjunchuang.util.ToastUtil
import com.zalranex.zhongjunchuang.view.LoadingDialog
import com.galsavel.core.base.BaseActivity
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.PrefsManager

abstract class BaseZjcActivity : BaseActivity(), View.OnClickListener, LoginManager.LoginListener, PushMessageQueue.PushCallback {

    protected lateinit var baseBind: TitleBarBinding
    protected lateinit var loadDialog: LoadingDialog
    /**
     * The JvmName annotations give these accessors JVM names that do not clash with the getters
     * and setters Kotlin generates for the properties.
     */
    @JvmName("loadDialogOf") protected fun getLoadDialog() = loadDialog
    protected lateinit var activity: Activity
    protected var requireLogin = false
    @set:JvmName("setIsRequireLogin") protected var isRequireLogin: Boolean get() = requireLogin; set(value) { requireLogin = value }
    protected var loginUser: LoginUser? = null
    @JvmName("loginUserOf") protected fun getLoginUser() = loginUser
    protected var loadStatus = 1
    @JvmName("loadStatusTo") protected fun setLoadStatus(value: Int) { loadStatus = value }


    override fun onResult(result: Int, message: String) {

    }

    override fun onPermissionsGranted() {
        // This calls the private onChanged of this class, which reloads the user; a subclass's own
        // private onChanged is a separate function and is not reached.
        onChanged()
    }

    override fun onPermissionsDenied(deniedPermissions: Array<String>) {

    }

    override fun onClick(v: View?) {
        when (v?.id ?: return) {
            R.id.btn_back -> onBackPressed()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        LoginManager.getInstance().addListener(this)
        PushMessageQueue.getInstance().addListener(this)
        setContentView(R.layout.act_base)
        // The cast throws if the root binding is not a TitleBarBinding.
        baseBind = rootBinding as TitleBarBinding
        loadDialog = LoadingDialog(this)
        // The user and the loading dialog are ready before initViews, since subclasses use both
        // there.
        onChanged()
        initViews()
    }

    private fun onChanged() {
        val loginInfo = PrefsManager.getInstance().getPrefs(this, "application")["login_user", ""]
        // Null or empty stored text leaves loginUser null; otherwise the JSON is parsed into a
        // LoginUser.
        loginUser = if (!loginInfo.isNullOrEmpty()) JsonParser.getInstance().fromJson(loginInfo, LoginUser::class.java) else null
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        PushMessageQueue.getInstance().removeListener(this)
        LoginManager.getInstance().removeListener(this)
        // Pairs with the true report in setTitle and uses the title as it stands at destruction.
        Analytics.getInstance().trackPage(title.toString(), false)
        super.onDestroy()
    }


    open fun setLayout(layoutId: Int) {
        // Subclasses call this in initViews before casting childBinding.
        addLayout(layoutId, baseBind.container)
    }

    fun showToastById(resid: Int) {
        showToast(getString(resid))
    }


    override fun setTitle(resid: Int) {
        setTitle(getString(resid))
    }

    override fun setTitle(title: CharSequence?) {
        baseBind.setTitle(title)
        super.setTitle(title)
        Analytics.getInstance().trackPage(getTitle().toString(), true)
    }

    fun showToast(msg: CharSequence) {
        ToastUtil.show(msg)
    }

    /**
     * 初始化页面操作
     */
    abstract fun initViews()

    override fun onUserInfo(userInfo: String) {
        onChanged()
    }

    override fun onMessage(json: String) {

    }

    override fun onClientId(clientId: String) {

    }
}
