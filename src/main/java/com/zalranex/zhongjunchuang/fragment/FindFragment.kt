/*
 * Shows a menu of extra features and turns each button click into an action: opening the notice or
 * news list, opening a web page in the browser, or sharing the app. initView gives the binding
 * this fragment and the title text, and onClick picks the action by the clicked view's id.
 */
package com.zalranex.zhongjunchuang.fragment

import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.ClickableMenuBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.ShareUtil
import com.galsavel.core.util.FileUtil
import com.galsavel.core.util.IntentUtil

/**
 * 更多功能列表的碎片类
 */
class FindFragment : BaseZjcFragment() {
    private lateinit var findBind: ClickableMenuBinding


    public override fun initData() {
        super.initData()
        setLayoutRes(R.layout.fragment_find)
    }

    public override fun initView() {
        title = getString(R.string.find)

        // The cast assumes the fragment_find layout produces a ClickableMenuBinding. Any other
        // binding type would throw here.
        findBind = binding as ClickableMenuBinding
        findBind.setFragment(this)
        // If title is null, the binding receives null.
        findBind.setText(title?.toString())
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.btn_notice -> {
                ActivityNavigator.openNoticeList(baseActivity)
                return
            }
            R.id.btn_news -> {
                ActivityNavigator.openNewsList(baseActivity)
                return
            }
            R.id.btn_website -> {
                IntentUtil.openUrl(baseActivity, "http://www.site.example")
                return
            }
            R.id.btn_share -> {
                // The bundled ic_app_down.png asset is copied first, with the same key that is
                // later passed to ShareUtil.share. The share call also gets the app name, the
                // share text, the number 2 and a download link.
                FileUtil.copyAsset(baseActivity, "ic_app_down.png", PasswordSalt.SignKeys.key)
                ShareUtil.share(baseActivity, getString(R.string.app_name2),
                        getString(R.string.share_info), 2,
                        "http://a.app.qq.com/o/simple.jsp?pkgname=com.zalranex.zhongjunchuang", PasswordSalt.SignKeys.key)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
