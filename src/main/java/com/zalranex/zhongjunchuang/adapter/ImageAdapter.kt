/*
 * Shows a list of image URLs, each with a close mark whose visibility follows selectMode. A tap on
 * the close mark reports the URL and its position to onImageClickListener. Any other tap on the
 * item reports only the URL to onItemClickListener.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalranex.zhongjunchuang.databinding.ImageItemBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class ImageAdapter(recyclerView: RecyclerView, data: Collection<String>, itemLayoutId: Int)
    : HeaderFooterRecyclerAdapter<String?>(recyclerView, data, itemLayoutId) {

    var onItemClickListener: ((String?) -> Unit)? = null
    var onImageClickListener: ((String?, Int) -> Unit)? = null
    /**
     * The generated setter is renamed assignSelectMode so it does not clash on the JVM with the
     * explicit setSelectMode below. Neither path calls notify, so a new value reaches rows only
     * when they are bound again.
     */
    @set:JvmName("assignSelectMode")
    var selectMode: Boolean = false

    /**
     * The JvmName annotations keep these functions apart from the generated property setters that
     * share their signature.
     */
    @JvmName("assignOnItemClickListener") fun setOnItemClickListener(listener: ((String?) -> Unit)?) { onItemClickListener = listener }
    @JvmName("assignOnImageClickListener") fun setOnImageClickListener(listener: ((String?, Int) -> Unit)?) { onImageClickListener = listener }
    fun setSelectMode(selectMode: Boolean) { this.selectMode = selectMode }

    override fun bindData(holder: ViewHolder?, item: String?, position: Int) {
        val binding = holder?.binding as ImageItemBinding
        // A null item is passed to the binding unchanged.
        binding.imageUrl = item
        binding.visible = selectMode
        // The close mark's own listener takes its taps, so the root listener fires for taps
        // elsewhere in the item.
        binding.btnClose.setOnClickListener(object : View.OnClickListener {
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
