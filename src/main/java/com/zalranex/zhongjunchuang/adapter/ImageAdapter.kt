package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalranex.zhongjunchuang.databinding.ItemImageBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class ImageAdapter(recyclerView: RecyclerView, data: Collection<String>, itemLayoutId: Int)
    : HeaderFooterRecyclerAdapter<String?>(recyclerView, data, itemLayoutId) {

    var onItemClickListener: ((String?) -> Unit)? = null
    var onImageClickListener: ((String?, Int) -> Unit)? = null
    /**
     * This is read only in bindData, so a change shows only on rows that are bound again.
     */
    var selectMode: Boolean = false

    override fun bindData(holder: ViewHolder?, item: String?, position: Int) {
        val binding = holder?.binding as ItemImageBinding
        binding.imageUrl = item
        binding.visible = selectMode
        // The image's own listener takes taps on the image, so the root listener fires only for
        // taps elsewhere in the item.
        binding.image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onImageClickListener?.invoke(item, position)
            }
        })
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onItemClickListener?.invoke(item)
            }
        })
    }

}
