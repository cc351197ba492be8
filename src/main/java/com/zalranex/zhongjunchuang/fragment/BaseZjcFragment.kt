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

    protected var loginUser: LoginUser? = null

    protected lateinit var loadDialog: LoadingDialog

    protected var loading = false

    override fun onResult(code: Int, message: String?) {}

    override fun onClick(v: View?) {}

    open fun onPermissionsDenied(deniedPermissions: Array<out String>) {}

    // reloads the stored login user from preferences
    private fun onCollectChanged() {
        val user = PrefsManager.getInstance().getPrefs(hostActivity as Context, "application")
            .getString("login_user", "")
        loginUser = if (!user.isNullOrEmpty()) JsonParser.getInstance()
            .fromJson(user, LoginUser::class.java) else null
    }

    fun showMessage(message: CharSequence) = ToastUtil.show(message)

    fun showMessageRes(resId: Int) = showMessage(getString(resId))

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        onCollectChanged()
        loadDialog = LoadingDialog(context)
    }

    override fun initData() {
        LoginManager.getInstance().addListener(this)
    }

    override fun loadData() {
        if (!isViewCreated) return
        onVisible()
        Analytics.getInstance().trackPage(title.toString(), true)
    }

    override fun suspendData() {
        if (!isViewCreated) return
        onInvisible()
        Analytics.getInstance().trackPage(title.toString(), false)
    }

    open fun onPrepare() {}

    override fun onUserInfo(userInfo: String?) {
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
