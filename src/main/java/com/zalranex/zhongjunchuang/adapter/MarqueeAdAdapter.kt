/*
 * Binds each image URL in the marquee to a page with a fixed width and a settable height. A tap on
 * a page reports the page position through itemClickListener.
 */
package com.zalranex.zhongjunchuang.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import com.zalranex.zhongjunchuang.databinding.ProductImageBinding
import com.galsavel.core.adapter.MarqueeAdapter
import com.galsavel.core.base.ViewHolder

class MarqueeAdAdapter(context: Context, data: Collection<String>, @LayoutRes itemLayoutId: Int) : MarqueeAdapter<String>(context, data, itemLayoutId) {

    var itemClickListener: ((Int) -> Unit)? = null

    private var width = 1080
    /**
     * Height is public and mutable; assignHeight gives Java callers a setter under a distinct JVM
     * name. Only pages bound later use the new value.
     */
    var height = 550
    @JvmName("assignHeight") fun setHeight(height: Int) { this.height = height }

    override fun bindData2(holder: ViewHolder?, data: String?, position: Int) {
        val binding = holder?.binding as ProductImageBinding
        binding.setImageUrl(data)
        binding.setWidth(width)
        binding.setHeight(height)
        binding.root.setOnClickListener {
            itemClickListener?.invoke(position)
        }
    }

    /**
     * Marking every object as changed makes a data refresh rebuild pages rather than keep stale
     * bindings.
     */
    override fun getItemPosition(`object`: Any?): Int = POSITION_NONE
}
