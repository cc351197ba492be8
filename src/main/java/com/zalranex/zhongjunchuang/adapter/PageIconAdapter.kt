/*
 * Fills a LinearLayout with page-indicator icons and marks only the item at the inherited
 * selectPosition as selected.
 */
package com.zalranex.zhongjunchuang.adapter

import android.content.Context
import android.widget.LinearLayout
import com.zalranex.zhongjunchuang.databinding.ImageViewBinding
import com.galsavel.core.adapter.BaseLinearLayoutAdapter
import com.galsavel.core.base.ViewHolder

class PageIconAdapter(context: Context, container: LinearLayout, data: Collection<Any?>,
                      itemLayoutId: Int)
    : BaseLinearLayoutAdapter<Any?>(context, container, data, itemLayoutId) {

    override fun getItemId(position: Int): Long = 0
    override fun bindData(holder: ViewHolder, item: Any?, position: Int) {
        // A non-Int item throws ClassCastException here; the Int value itself is never used by the
        // overload.
        bindData(holder, item as Int, position)
    }

    fun bindData(holder: ViewHolder, item: Int, position: Int) {
        val binding = holder.binding as ImageViewBinding
        val root = binding.root
        root.isSelected = position == selectPosition
    }
}
