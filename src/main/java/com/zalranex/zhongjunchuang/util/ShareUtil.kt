/*
 * Opens the one-key share panel, with ShareContentCallback filling each platform's parameters.
 * shareIfBound shares only for a logged-in user with a unionId.
 */
package com.zalranex.zhongjunchuang.util

import android.app.Activity
import android.content.Context
import cn.sharesdk.onekeyshare.OnekeyShare
import com.mob.MobSDK
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.LoginUser

class ShareUtil {
    companion object {
        fun share(context: Context, title: String?, text: String?, shareType: Int, url: String, imageUrl: String?) {
            // MobSDK is initialized on every call, before the panel is built.
            MobSDK.init(context)
            val adapter = OnekeyShare()
            adapter.disableSSOWhenAuthorize()
            adapter.setShareContentCustomizeCallback(ShareContentCallback(text, title, url, shareType, imageUrl))
            adapter.setSilent(true)
            adapter.show(context)
        }

        fun shareIfBound(user: LoginUser?, activity: Activity, title: String?, text: String?,
                         shareType: Int, url: String, imageUrl: String?) {
            if (user != null) {
                if (user.unionId != null) {
                    share(activity, title, text, shareType, url, imageUrl)
                    return
                } else {
                    ToastUtil.showToast(R.string.not_bind_wechat)
                }
            }
            // A null user reaches this line with no toast.
            ActivityNavigator.openLogin2(activity)
        }
    }
}
