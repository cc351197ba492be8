/*
 * Lets the logged-in user transfer a chosen amount of integral by entering a count, picking an
 * area code from a popup and ticking an agreement box before confirming. Confirming posts the
 * request through HttpClient under the SOLE tag. The outcome comes back through the JsBridge
 * methods send and reply, and only while this screen is registered with UserDataParser between
 * resume and pause. On success the amount is deducted from the cached user, which is saved again
 * before the screen closes.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.Intent
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.LoginBinding
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.ResourceArrayUtil
import com.zalranex.zhongjunchuang.util.SelectPopupWindow
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.ConditionEditTextView

class SoleExchangeActivity : BaseZjcActivity(), JsBridge, ConditionEditTextView.ConditionChangeListener {

    companion object {
        private const val SOLE = "sole"
    }

    private lateinit var exchangeBind: LoginBinding
    private lateinit var countryCode: LinkedHashMap<String, String>
    /**
     * Keeps the last verdict from countInput's condition check, so the checkbox listener can
     * re-evaluate the button without a new text event.
     */
    private var countValid: Boolean = false

    /**
     * Sends the user's token and mobile with the trimmed count and area code; the response reaches
     * send or reply under the SOLE tag.
     */
    private fun onChanged() {
        loadDialog.show()
        val params = com.lzy.okgo.model.HttpParams("token", loginUser?.token)
        params.put("mobile", loginUser?.mobile)
        params.put("integral", exchangeBind.countInput.text.toString().trim())
        params.put("mobileArea", exchangeBind.areaCodeText.text.toString().trim())
        HttpClient.instance.post(SOLE, "https://www.mall.example/aosuite/api/app/v1/transferToSLB.jhtml", params,
            UserDataParser.instance)
    }

    /**
     * Called on success. The field is read again, so for example 1200 minus an entered 200 leaves
     * 1000 in makeOverIntegral, which LoginManager saves before the screen finishes.
     */
    override fun send(tag: String, message: String, vararg result: Any?) {
        when (tag) {
            SOLE -> {
                loadDialog.dismiss()
                showToast(message)
                val sole: Int = exchangeBind.countInput.text.toString().trim().toInt()
                loginUser?.makeOverIntegral = loginUser!!.makeOverIntegral - sole
                LoginManager.instance.updateLogin(this, loginUser)
                finish()
            }
        }
    }

    /**
     * On failure the dialog closes and the message is shown, but the screen stays open so the user
     * can retry.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            SOLE -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun onUserInfo(s: String) {
        super.onUserInfo(s)
        exchangeBind.setUser(loginUser)
    }

    /**
     * The button is enabled only when the count is valid and the box is checked; a valid, checked
     * 60000 is first enabled here, then disabled again below.
     */
    override fun changeSuccess(viewId: Int, success: Boolean) {
        countValid = success
        var agreed: Boolean = success && exchangeBind.agreeCheck.isChecked
        exchangeBind.setAgreed(agreed)
        // Amounts above 50000 are not allowed
        if (success && exchangeBind.countInput.text.toString().toInt() > 50000) {
            showToastById(R.string.sole_tip)
            exchangeBind.setAgreed(false)
        }
    }

    override fun initViews() {
        setTitle(R.string.sole)
        setLayout(R.layout.activity_sole_exchange)
        exchangeBind = childBinding as LoginBinding
        exchangeBind.countInput.addChangeListener(this)
        exchangeBind.setUser(loginUser)
        countryCode = ResourceArrayUtil.toStringMap(this, R.array.support_country)
        // Toggling the box re-evaluates the button, requiring a count that passes its condition and is within the limit.
        exchangeBind.agreeCheck.setOnCheckedChangeListener { _, _ ->
            changeSuccess(R.id.count, countValid)
        }
    }

    /**
     * Registering here and removing in beforePause means responses arriving while paused are not
     * delivered to this screen.
     */
    override fun afterResume() {
        UserDataParser.instance.addListener(this)
    }

    override fun beforePause() {
        UserDataParser.instance.removeListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_confirm -> {
                // An area code must be chosen before anything is posted.
                if (exchangeBind.areaCodeText.text.isEmpty()) {
                    showToastById(R.string.sole_area_code_hint)
                    return
                }
                onChanged()
            }
            // The popup lists the countryCode entries and writes the chosen string into the area
            // code text.
            R.id.tv_areaCode -> {
                SelectPopupWindow.reset().createPopupWindow(this)
                    .setItemClickListener2 { _, s, _ ->
                        exchangeBind.areaCodeText.text = s
                    }
                    .setData(countryCode)
                    .setAdapterTag(v?.id!!)
                    .setTitle(getString(R.string.select))
                    .show(baseBind.container)
            }
            R.id.agreement ->
                startActivity(Intent(this, WebActivity::class.java))
        }
    }
}
