/*
 * Changes the logged-in user's password. The new password is first checked locally for matching
 * confirmation and for its format. Then the old and new passwords are each sent as an MD5 of the
 * PasswordSalt string followed by the password, together with the user's token. On success the
 * stored login is cleared, the login screen opens and this one finishes. UserDataParser delivers
 * results to send or reply only while it is registered between afterResume and beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.text.InputType
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.ChangePasswordBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.view.ConditionLayout
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.SignUtil
import com.galsavel.core.view.ConditionEditTextView
import java.util.regex.Pattern

class ModifyPasswordActivity : BaseZjcActivity(), ConditionLayout.ChangeListener,
    JsBridge {
    private lateinit var modifyBind: ChangePasswordBinding

    /**
     * The equality check runs first, so only the new password needs the pattern test because the
     * confirmation already equals it.
     */
    private fun onChanged() {
        val oldPassword: String = modifyBind.oldPassword.text.toString().trim()
        val newPassword: String = modifyBind.newPassword.text.toString().trim()
        val confirmPassword: String = modifyBind.confirmPassword.text.toString().trim()
        if (newPassword != confirmPassword) {
            showToastById(R.string.password_not_equal)
            return
        }
        // The pattern requires at least one digit and at least one letter, and a total length of 6
        // to 10 characters. For example, "abc123" passes, "abcdef" fails for lacking a digit, and
        // "abc12345678" fails at 11 characters.
        val regular = "^(?=.*\\d)(?=.*[a-zA-Z]).{6,10}$"
        if (!Pattern.compile(regular).matcher(newPassword).matches()) {
            showToastById(R.string.password_require)
            return
        }
        var params = com.lzy.okgo.model.HttpParams("token", loginUser?.token)
        // Each hash input is PasswordSalt.salt() with the plain password appended, hashed by
        // SignUtil.md5.
        params.put(
            "password",
            SignUtil.md5(PasswordSalt.salt() + oldPassword)
        )
        params.put(
            "new_password",
            SignUtil.md5(PasswordSalt.salt() + newPassword)
        )
        loadDialog.show()
        HttpClient.getInstance()
            .post("updateUserPassWord", "https://www.mall.example/aosuite/api/app/v1/updateUserPassWord.jhtml", params,
                UserDataParser.getInstance()
            )
    }

    override fun onConditionChanged(layout: ConditionLayout, viewId: Int, passed: Boolean) {
        val view = layout.findViewById<ConditionEditTextView>(viewId)
        // A field is marked selected when its condition fails, so the selected state shows that
        // the field is invalid.
        view.isSelected = !passed
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        when (tag) {
            "updateUserPassWord" -> {
                loadDialog.dismiss()
                showToast(message)
                // loginUser is nulled before updateLogin so that the stored login is cleared and
                // the user has to sign in again.
                loginUser = null
                LoginManager.getInstance().updateLogin(activity, loginUser)
                ActivityNavigator.openLogin2(this)
                finish()
            }
        }
    }

    override fun onValidationChanged(passed: Boolean) {
        modifyBind.setSubmitEnabled(passed)
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "updateUserPassWord" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun initViews() {
        setTitle(R.string.modify_password)
        setLayout(R.layout.act_modify_password)
        modifyBind = childBinding as ChangePasswordBinding
        modifyBind.formLayout.init().setListener(this)
    }

    override fun afterResume() {
        UserDataParser.getInstance().addListener(this)
    }

    override fun beforePause() {
        UserDataParser.getInstance().removeListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_visible -> {
                // A selected toggle shows the new password as plain text, and an unselected one
                // masks it. The old password field has no toggle here.
                v.isSelected = !v.isSelected
                modifyBind.newPassword.setInputType(
                    if (v.isSelected)
                        InputType.TYPE_CLASS_TEXT
                    else
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                )
            }
            R.id.btn_visible2 -> {
                v.isSelected = !v.isSelected
                // This toggle works the same way for the confirmation field.
                modifyBind.confirmPassword.setInputType(
                    if (v.isSelected)
                        InputType.TYPE_CLASS_TEXT
                    else
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                )
            }
            R.id.btn_commit -> onChanged()
        }
    }
}
