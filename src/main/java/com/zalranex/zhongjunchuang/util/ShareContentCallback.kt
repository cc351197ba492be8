/*
 * Fills in the share content for each platform chosen in the OnekeyShare panel, copying the text,
 * title, link and share type fixed at construction onto that platform's ShareParams.
 */
package com.zalranex.zhongjunchuang.util

import android.webkit.URLUtil
import cn.sharesdk.framework.Platform
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback

internal class ShareContentCallback(private val text: String?, private val title: String?, private val url: String, private val shareType: Int, private val imageUrl: String?) : ShareContentCustomizeCallback {

    override fun onShare(platform: Platform, paramsToShare: Platform.ShareParams) {
        paramsToShare.text = text
        paramsToShare.title = title
        paramsToShare.url = url
        paramsToShare.titleUrl = url
        paramsToShare.shareType = shareType
        // A null imageUrl leaves both image fields unset; otherwise URLUtil decides between
        // imageUrl and imagePath.
        if (imageUrl != null) {
            if (URLUtil.isValidUrl(imageUrl)) {
                paramsToShare.imageUrl = imageUrl
            } else {
                paramsToShare.imagePath = imageUrl // not a valid URL, used as a local path
            }
        }
    }

}
