/*
 * Runs the main tabbed screen: five fragments sit in a ViewPager whose selected page is kept in
 * step with a group of bottom tabs, and the same onPageSelected path serves tab taps, back presses
 * and startup. On the first resume a startup chain runs. Without a logged-in user a promo dialog
 * is shown, and its dismissal starts the version check; with a user the check starts at once.
 * Network results are handled in send by the same tag strings passed to HttpClient.request, with
 * MainDataParser registered only between afterResume and beforePause. Push callbacks report the
 * client id to the server and pass order notices to the home fragment.
 */
package com.zalranex.zhongjunchuang.activity

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.Notice
import com.zalranex.zhongjunchuang.bean.NoticeOrder
import com.zalranex.zhongjunchuang.bean.Version
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt.SignKeys
import com.zalranex.zhongjunchuang.databinding.MainTabBinding2
import com.zalranex.zhongjunchuang.databinding.WebDialogBinding
import com.zalranex.zhongjunchuang.databinding.SharePanelBinding
import com.zalranex.zhongjunchuang.fragment.CarFragment
import com.zalranex.zhongjunchuang.fragment.CategoryFragment
import com.zalranex.zhongjunchuang.fragment.CenterFragment
import com.zalranex.zhongjunchuang.fragment.HomeFragment
import com.zalranex.zhongjunchuang.fragment.OperateLogFragment
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.AppUpdater
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.util.PushMessageQueue
import com.galsavel.core.adapter.FragmentAdapter
import com.galsavel.core.base.BaseApplication
import com.galsavel.core.base.BaseFragment
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.FileUtil
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.IntentUtil
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.Logger
import com.galsavel.core.util.PrefsManager
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.ViewHelper
import org.json.JSONObject

class MainActivity2 : BaseZjcActivity(),
        ViewPager.OnPageChangeListener,
        JsBridge {
    /**
     * Assigned in initViews; later code reaches it through !! or ?. and relies on initViews having
     * run first.
     */
    private var binding: MainTabBinding2? = null
    /**
     * List index equals tab position 0–4, and onMessage casts index 0 to HomeFragment, so the
     * order must match the tab mapping.
     */
    private var fragments: ArrayList<BaseFragment>? = null
    private var pagerAdapter: FragmentAdapter<BaseFragment>? = null
    /**
     * Mirrors the last page passed to onPageSelected; onMessage reads it to decide whether the
     * home page is showing.
     */
    private var currentPosition: Int = 0
    /**
     * Cleared in checkFirstRun, so the startup chain runs once per activity instance even though
     * afterResume runs on every resume.
     */
    private var firstLaunch: Boolean = false
    /**
     * Holds the id sent in the update request until the "clientId" reply stores it; an empty
     * string means nothing is pending.
     */
    private var userClientId = ""

    override fun initViews() {
        setLayout(R.layout.act_main2)
        binding = childBinding as MainTabBinding2
        baseBind.titleLayout.visibility = View.GONE
        // Scales the tab icons to a square of the same scaled size on both sides.
        val width = ScreenAdapter.getInstance().scale(70)
        ViewHelper.scaleCompoundDrawables(binding!!.menuTab, width, width)
        fragments = arrayListOf(HomeFragment(), OperateLogFragment(),
                CategoryFragment(), CarFragment(), CenterFragment())
        pagerAdapter = FragmentAdapter(supportFragmentManager, fragments!!)
        binding!!.let { mainBind ->
            mainBind.viewPager.adapter = pagerAdapter
            mainBind.viewPager.setNoScroll(true)
            mainBind.viewPager.addOnPageChangeListener(this)
            // Called directly because adding the listener does not report the initial page, and
            // this checks the home tab at startup.
            onPageSelected(0)
        }
        // On grant, onPermissionsGranted creates the app directories; on denial nothing happens.
        requestPermissionsIfNeeded(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES))
    }

    override fun afterCreate() {
        // Defaults to true, so an intent without the extra still runs the startup chain.
        firstLaunch = intent.getBooleanExtra("firstLoad", true)
    }

    override fun afterResume() {
        MainDataParser.getInstance().register(this)
        PushMessageQueue.getInstance().initPush(this)
        if (firstLaunch) {
            checkFirstRun()
        }
    }

    override fun beforePause() {
        MainDataParser.getInstance().unregister(this)
    }

    override fun onClick(v: View?) {
        // Maps a tab id to its page, for example tab_buy_car to 3; any other id returns without
        // changing the page.
        var position: Int
        when (v?.id) {
            R.id.tab_index -> {
                position = 0
            }
            R.id.tab_message -> {
                position = 1
            }
            R.id.tab_search -> {
                position = 2
            }
            R.id.tab_buy_car -> {
                position = 3
            }
            R.id.tab_center -> {
                position = 4
            }
            else -> {
                return
            }
        }
        // A new page reaches onPageSelected through the pager's listener; only the shown one is passed on here.
        if (binding?.viewPager?.currentItem == position) onPageSelected(position) else binding?.viewPager?.currentItem = position
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Clears every tab before checking the one for this position; an out-of-range position leaves
     * all tabs unchecked but still moves the pager.
     */
    override fun onPageSelected(position: Int) {
        binding?.menuTab.let {
            it?.clearCheck()
            when (position) {
                0 -> it?.check(R.id.tab_index)
                1 -> {
                    // A visitor without a login is sent to the login screen, but the message tab
                    // is still selected behind it.
                    if (getLoginUser() == null) {
                        ActivityNavigator.openLogin2(activity)
                    }
                    it?.check(R.id.tab_message)
                }
                2 -> it?.check(R.id.tab_search)
                3 -> it?.check(R.id.tab_buy_car)
                4 -> it?.check(R.id.tab_center)
            }
        }
        // Setting the item here lets direct callers such as initViews and onBackPressed move the
        // pager too.
        binding?.viewPager?.currentItem = position
        currentPosition = position
    }

    private fun checkFirstRun() {
        Logger.log("whenApplicationFirstRun", "11")
        firstLaunch = false
        // Without a login the version check is deferred until the promo dialog's dismiss listener
        // runs, so it still happens exactly once.
        if (getLoginUser() == null) {
            showSkyRedDialog()
            return
        }
        requestCheckVersion()
    }

    /**
     * Back never finishes the activity directly: on the home page it asks before exiting the app,
     * and on any other page it returns to page 0.
     */
    override fun onBackPressed() {
        binding.let {
            if (it != null && it.viewPager != null) {
                if (it.viewPager.currentItem == 0) {
                    DialogHelper.getInstance().showTwoButtonDialog(this,
                            R.string.tip, R.string.exit_tip, Gravity.CENTER,
                            R.string.exit, R.string.cancel) { id ->
                        if (id == DialogInterface.BUTTON_POSITIVE) {
                            IntentUtil.exit()
                        }
                    }
                    return
                }
            }
        }
        onPageSelected(0)
    }

    override fun onPermissionsGranted() {
        onChanged()
    }

    override fun onPermissionsDenied(deniedPermissions: Array<String>) {
    }

    private fun requestCheckVersion() {
        // The reply comes back to send under the "checkVersion" tag.
        val params = HttpParams("terminalType", "0").apply { put("type", "0") }
        HttpClient.getInstance().request("checkVersion",
            "https://www.mall.example/aosuite/notokenapi/app/v1/checkVersion.jhtml",
            params, MainDataParser.getInstance())
    }

    private fun showNotice(notice: Notice) {
        val boss = Dialog(this, R.style.DialogStyle)
        val dialogView = ViewHolder(this, null,
                R.layout.dialog_notice, false).binding as WebDialogBinding
        val webSettings = dialogView.webView.settings
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        // Appended CSS shrinks every image in the notice HTML to 80% of the page width; the base
        // URL is left empty.
        dialogView.webView.loadDataWithBaseURL("",
                "${notice.message}<style>img{width:80%;}</style>",
                "text/html", "utf-8", null)
        dialogView.closeButton.setOnClickListener {
            boss.dismiss()
        }
        boss.setContentView(dialogView.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT))
        boss.show()
        // Cap the dialog height once the notice content is laid out
        dialogView.webView.addOnLayoutChangeListener { view, _, _, _, _,
                                                       _, _, _, _ ->
            val max = ScreenAdapter.getInstance().scale(1600)
            if (view.height > max) {
                boss.window.setLayout(-1, max)
            }
        }
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // Every handled reply expects its payload array in result[0], and the element type at
        // index 0 depends on the tag.
        val params = result[0] as Array<Any>
        when (tag) {
            "checkVersion" -> {
                val version = params[0] as Version
                // A server versionCode of 12 against an installed 11 shows the updater and skips
                // the notice; an equal or lower code requests the system notice instead.
                if (version.versionCode > BaseApplication.instance.getVersionCode()) {
                    AppUpdater.getInstance().showUpdate(this, version)
                } else {
                    HttpClient.getInstance().request("systemNotice",
                            "https://www.mall.example/aosuite/notokenapi/app/v1/getAlertMsg.jhtml",
                            null, MainDataParser.getInstance())
                }
            }
            "systemNotice" -> {
                showNotice(params[0] as Notice)
            }
            "clientId" -> {
                // Only the logged-in "clientId" update stores the id under "userClient", in
                // preferences opened by the user's mobile number; "clientId2" replies fall through
                // unhandled.
                if ("" != userClientId) {
                    val sharedPreferences = PrefsManager.getInstance()
                            .open(this, getLoginUser()?.mobile!!)
                    sharedPreferences?.let {
                        it.set("userClient", userClientId)
                    }
                }
            }
        }
    }

    override fun reply(tag: String, message: String) {

    }

    /**
     * Every client id is first reported anonymously, and only a logged-in user additionally gets
     * the token-bearing update.
     */
    override fun onClientId(clientId: String) {
        val params = HttpParams("clientid", clientId).apply { put("src_client", "1") }
        HttpClient.getInstance().request("clientId2",
            "https://www.mall.example/aosuite/notokenapi/app/v1/loginClientid.jhtml",
            params, MainDataParser.getInstance())
        if (getLoginUser() != null) {
            // Re-register the push client id only when it differs from the stored one
            val preference: PrefsManager? = PrefsManager.getInstance().open(this, getLoginUser()?.mobile!!)
            // For example, stored "abc" and a new "abd" trigger the update; an equal id sends
            // nothing and leaves userClientId unchanged.
            if (clientId != preference?.get("userClient", "") as String?) {
                userClientId = clientId
                val params2 = HttpParams("token", getLoginUser()?.token)
                        .apply { put("clientid", clientId); put("src_client", "1") }
                HttpClient.getInstance().request("clientId",
                        "https://www.mall.example/aosuite/api/app/v1/updateClientID.jhtml",
                        params2, MainDataParser.getInstance())
            }
        }
    }

    override fun onMessage(data: String) {
        // Input that is not valid JSON makes JSONObject throw; only messages of type 2 go further.
        val json = JSONObject(data)
        if (json.optInt("type") != 2)
            return
        val pJson = json.optString("order")
        val notices = JsonParser.getInstance()
            .fromJson(pJson, NoticeOrder::class.java)
        // Notices arriving while another page is shown are dropped, not queued.
        if (currentPosition == 0) {
            val fragment = fragments?.get(currentPosition)
            if (fragment != null) {
                (fragment as HomeFragment).dispatchNotice(notices)
            }
        }
    }

    private fun showSkyRedDialog() {
        val holder = ViewHolder(this, null, R.layout.dialog_sky_red, false)
        val dialog = Dialog(this, R.style.DialogStyle)
        val skyRedBind = holder.binding as SharePanelBinding
        // One handler serves both buttons and chooses the action by view id; the share button
        // opens login before dismissing.
        val onClick: (View) -> Unit = {
            when (it.id) {
                R.id.btn_close -> {
                    dialog.dismiss()
                }
                R.id.btn_share -> {
                    ActivityNavigator.openLogin2(this)
                    dialog.dismiss()
                }
            }
        }
        // Any dismissal, whether from close, share or the back key, starts the version check.
        dialog.setOnDismissListener {
            requestCheckVersion()
        }
        skyRedBind.closeButton.setOnClickListener(onClick)
        skyRedBind.shareButton.setOnClickListener(onClick)
        // The dialog gets a fixed size from scaled values rather than wrapping its content.
        val width = ScreenAdapter.getInstance().scale(762)
        val height = ScreenAdapter.getInstance().scale(1257)
        dialog.setContentView(skyRedBind.root,
                ViewGroup.LayoutParams(width, height))
        dialog.show()
    }

    /**
     * Creates the root, cache, download and image directories after the permissions are granted.
     */
    private fun onChanged() {
        FileUtil.makeDirs(SignKeys.getRootDir())
        FileUtil.makeDirs(SignKeys.getCacheDir())
        FileUtil.makeDirs(SignKeys.getDownloadDir())
        FileUtil.makeDirs(SignKeys.getImageDir())
    }
}
