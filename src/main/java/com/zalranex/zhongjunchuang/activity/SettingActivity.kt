/*
 * Builds the settings screen and sends each entry's click to another screen, with some entries
 * blocked until a user is logged in. The version entry sends a version-check request. Its result
 * comes back through the MainDataParser callbacks that this activity registers only while it is
 * resumed. A successful result is handed to AppUpdater, and a failed one is shown as a "newest
 * version" toast. The load dialog is shown before the request, and both callback paths dismiss it.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.Version
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.databinding.SettingsBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.AppUpdater
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.ScreenAdapter

class SettingActivity : BaseZjcActivity(), JsBridge {
    private lateinit var settingBind: SettingsBinding

    override fun initViews() {
        setTitle(R.string.setting)
        setLayout(R.layout.act_setting)

        settingBind = getBinding() as SettingsBinding
        // The left and right insets differ (35 and 40 passed to toPx), while top and bottom keep
        // the layout's own padding values.
        val leftPadding = ScreenAdapter.getInstance().toPx(35)
        val rightPadding = ScreenAdapter.getInstance().toPx(40)
        settingBind.rootLayout.setPadding(leftPadding, settingBind.rootLayout.paddingTop, rightPadding, settingBind.rootLayout.paddingBottom)
    }

    override fun afterResume() {
        // Registering here and removing in beforePause must stay paired, so the parser only calls
        // back into this activity while it is in the foreground.
        MainDataParser.getInstance().addCallback(this)
    }

    override fun beforePause() {
        MainDataParser.getInstance().removeCallback(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // these entries require a logged-in user
        val ids = arrayOf(R.id.btn_modify_pay, R.id.btn_address, R.id.btn_pay_pwd,
                R.id.btn_calculate, R.id.btn_bank_card)
        // If v is null, contains(null) is false and the when below matches nothing, so a null
        // click does nothing. The gate runs before the when, so the gated branches only run when
        // loginUser was non-null.
        if (ids.contains(v?.id) && loginUser == null) {
            ActivityNavigator.openLogin2(this)
            return
        }
        when (v?.id) {
            R.id.btn_modify_pay -> {
                ActivityNavigator.openForget(this)
            }
            R.id.btn_address -> {
                ActivityNavigator.openManageAddress(this, 0, 0)
            }
            R.id.btn_pay_pwd -> {
                // Only authentication equal to 1 leads to setting a pay password. Any other value,
                // including a null user, opens the care-info screen with the fixed arguments
                // shown.
                if (loginUser?.authentication == 1) {
                    ActivityNavigator.openSetPayPassword(this)
                } else {
                    ActivityNavigator.openCareInfo(this, "1264", 4, false)
                }
            }
            R.id.btn_calculate -> {
                ActivityNavigator.openCareInfo(this, "1259", 1)
            }
            R.id.btn_about -> {
                ActivityNavigator.openAboutUs(this)
            }
            R.id.btn_version -> {
                // Despite its name, onChanged starts the version check and shows the load dialog.
                onChanged()
            }
            R.id.btn_bank_card -> {
                ActivityNavigator.openMyBankCard(this)
            }
        }
    }

    private fun onChanged() {
        loadDialog.show()
        val params = HttpParams()
        // Both request fields are sent as the string "0".
        params.put("terminalType", "0")
        params.put("type", "0")

        // The tag "checkVersion" is what the send and reply branches match on. The handler passed
        // is the same MainDataParser singleton this activity registers with.
        HttpClient.getInstance().request("checkVersion", "https://www.mall.example/aosuite/notokenapi/app/v1/checkVersion.jhtml", params,
                MainDataParser.getInstance())
    }

    /**
     * The dialog is dismissed for any tag. For a version check, result[0] must be an array whose
     * first element is a Version.
     */
    override fun send(tag: String, message: String, vararg result: Any?) {
        loadDialog.dismiss()
        val data = result[0] as Array<Any>
        when(tag) {
            "checkVersion" -> {
                val version = data[0] as Version
                AppUpdater.getInstance().checkUpdate(this, version)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        loadDialog.dismiss()
        when(tag) {
            "checkVersion" -> {
                // A reply for the version check is presented as "already newest", not as an error.
                showToast(getString(R.string.version_newest))
            }
        }
    }
}
