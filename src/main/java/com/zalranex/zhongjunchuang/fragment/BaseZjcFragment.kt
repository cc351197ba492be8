/*
 * Provides a fragment base that keeps the logged-in user in step with stored preferences and
 * reports page visibility to analytics. The user is reloaded from the "login_user" JSON preference
 * on attach, on resume and whenever the login manager reports user info. The fragment joins the
 * login manager's listeners in initData and leaves in onDestroy. loadData and suspendData act only
 * once the view exists.
 */
package com.zalranex.zhongjunchuang.fragment

import android.content.Context
import android.view.View
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.util.Analytics
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.ToastUtil
import com.zalranex.zhongjunchuang.view.LoadingDialog
import com.galsavel.core.base.BaseFragment
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.PrefsManager

abstract class BaseZjcFragment : BaseFragment(), View.OnClickListener, LoginManager.LoginListener {

    protected var mode = 1
    /**
     * page is another name for mode, so setting either one changes both.
     */
    protected var page: Int get() = mode
        set(value) { mode = value }

    protected var loginUser: LoginUser? = null

    protected lateinit var loadDialog: LoadingDialog

    protected val rootBinding get() = binding

    protected var loading = false
    protected var isLoading: Boolean get() = loading
        /**
         * A property named isLoading gets the JVM setter setLoading, which clashes with the setter
         * of loading, so it is renamed.
         */
        @JvmName("assignIsLoading") set(value) { loading = value }
    /**
     * Reads and writes the same loading field as isLoading, so setting canLoadMore also changes
     * isLoading.
     */
    protected var canLoadMore: Boolean get() = loading
        set(value) { loading = value }

    override fun onResult(code: Int, message: String) {}

    override fun onClick(v: View?) {}

    open fun onPermissionsDenied(deniedPermissions: Array<String>) {}

    // reloads the stored login user from preferences
    private fun onCollectChanged() {
        val user = PrefsManager.getInstance().getPrefs(hostActivity as Context, "application")
            .get("login_user", "")
        // A missing or empty stored string gives a null user instead of a parse attempt.
        loginUser = if (!user.isNullOrEmpty()) JsonParser.getInstance()
            .fromJson(user, LoginUser::class.java) else null
    }

    fun showMessage(message: CharSequence) = ToastUtil.show(message)

    fun showMessageRes(resId: Int) = showMessage(getString(resId))

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        onCollectChanged()
        // Set only here, so touching loadDialog before onAttach throws
        // UninitializedPropertyAccessException.
        loadDialog = LoadingDialog(context)
    }

    override fun initData() {
        LoginManager.getInstance().addListener(this)
    }

    override fun loadData() {
        // Visibility callbacks and page tracking are skipped until the view has been created.
        if (!getIsViewCreated()) return
        onVisible()
        Analytics.getInstance().trackPage(title.toString(), true)
    }

    override fun suspendData() {
        if (!getIsViewCreated()) return
        onInvisible()
        Analytics.getInstance().trackPage(title.toString(), false)
    }

    open fun onPrepare() {}

    open fun clearViewCache() {}

    override fun onUserInfo(userInfo: String) {
        onCollectChanged()
    }

    override fun onDestroy() {
        LoginManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        onCollectChanged()
    }
}
