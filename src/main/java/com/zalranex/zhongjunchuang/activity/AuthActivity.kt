/*
 * Runs the real-name check for the signed-in user. The form's validity enables the commit button,
 * and a click asks for confirmation. The confirmed name is then posted under the tag "realAuth",
 * with UserDataParser as the handler. Results come back through send and reply, which reach this
 * activity only while it is registered with UserDataParser between afterResume and beforePause. On
 * send it marks the user as authenticated, saves the login and, unless onlyAuth is set, opens the
 * pay-password screen before finishing.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.DialogInterface
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.LoginBinding2
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient

class AuthActivity : BaseZjcActivity(), ConditionLayout.ChangeListener, JsBridge {

    private lateinit var authBind: LoginBinding2

    /**
     * Read from the "onlyAuth" intent extra; when true the flow ends after authentication, and
     * initViews passes it to the binding's setConfirm.
     */
    private var onlyAuth = false


    override fun onConditionChanged(layout: ConditionLayout, index: Int, isValid: Boolean) {
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        when (tag) {
            "realAuth" -> {
                loadDialog.dismiss()
                showToast(message)
                // With no loaded user the safe call skips the flag, and updateLogin receives null.
                loginUser?.authentication = 1
                LoginManager.getInstance().updateLogin(this, loginUser)
                if (!onlyAuth) {
                    ActivityNavigator.openSetPayPassword(this)
                }
                finish()
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "realAuth" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun onValidationChanged(isValid: Boolean) {
        authBind.setEnabled(isValid)
    }

    private fun onChanged() {
        val realName = authBind.realName.text.toString().trim()
        // The trimmed name is stored on the in-memory user before the dialog opens, so it stays
        // there even if the user cancels.
        loginUser?.realName = realName

        DialogHelper.getInstance()
            .showOkCancelDialog(this, getString(R.string.tip), getString(R.string.id_card_tip1, realName),
                3, getString(R.string.confirm), getString(R.string.cancel)) { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val params = HttpParams("token", loginUser?.token)
                    params.put("real_name", loginUser?.realName)
                    loadDialog.show()
                    HttpClient.getInstance().post("realAuth", "https://www.mall.example/aosuite/api/app/v1/authen.jhtml", params, UserDataParser.getInstance())
                }
            }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view returns early, so no branch runs.
        when (v?.id ?: return) {
            R.id.btn_commit -> onChanged()
        }
    }

    override fun initViews() {
        setTitle(R.string.real_auth)
        setLayout(R.layout.act_auth)

        // The cast throws if the binding added by setLayout is not a LoginBinding2.
        authBind = childBinding as LoginBinding2
        authBind.setConfirm(onlyAuth)
        authBind.form.init()
        authBind.form.setListener(this)
    }

    override fun afterResume() {
        UserDataParser.getInstance().addListener(this)
    }

    override fun afterCreate() {
        onlyAuth = intent.getBooleanExtra("onlyAuth", false)
    }

    override fun beforePause() {
        UserDataParser.getInstance().removeListener(this)
    }
}
