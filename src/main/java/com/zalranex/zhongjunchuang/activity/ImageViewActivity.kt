/*
 * Shows one picture whose address arrives as the "imgUrl" intent extra; the bridge callbacks do
 * nothing.
 */
package com.zalranex.zhongjunchuang.activity

import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.ImageBinding
import com.galsavel.core.bridge.JsBridge

class ImageViewActivity : BaseZjcActivity(), JsBridge {

    private lateinit var thisBind: ImageBinding
    private var imageUrl: String? = null

    override fun initViews() {
        setTitle(R.string.view_picture)
        setLayout(R.layout.act_image)
        thisBind = childBinding as ImageBinding
        thisBind.setImageUrl(imageUrl)
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
    }

    override fun reply(tag: String, message: String) {
    }

    override fun afterCreate() {
        // initViews hands imageUrl to the binding, so this extra must already be read by then or
        // the binding gets null.
        imageUrl = intent.getStringExtra("imgUrl")
    }
}
