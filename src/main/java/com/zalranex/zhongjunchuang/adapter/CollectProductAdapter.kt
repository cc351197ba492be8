/*
 * Binds saved products, spacing them with scaled padding and forwarding taps and long presses to
 * the optional callbacks.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.bean.CollectProduct
import com.zalranex.zhongjunchuang.databinding.CollectProductBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.ScreenAdapter

class CollectProductAdapter(recyclerView: RecyclerView, data: Collection<CollectProduct>, layoutRes: Int) : HeaderFooterRecyclerAdapter<CollectProduct>(recyclerView, data, layoutRes) {
    var onItemClick: ((CollectProduct) -> kotlin.Unit)? = null
    var onItemLongClick: ((CollectProduct, Int) -> kotlin.Unit)? = null

    override fun bindData(holder: ViewHolder?, item: CollectProduct, position: Int) {
        (holder?.binding as CollectProductBinding).apply {
            setCollectProduct(item)
            val margin = ScreenAdapter.getInstance().scaleSize(2)
            // Even positions get right and bottom padding and odd ones only bottom, so each
            // even-position cell has a gap of margin on its right and every cell has one below.
            if (position % 2 == 0) {
                root.setPadding(0, 0, margin, margin)
            } else {
                root.setPadding(0, 0, 0, margin)
            }
            // The click callback receives only the item, while the long-press callback also gets
            // the bound position.
            root.setOnClickListener { onItemClick?.invoke(item) }
            root.setOnLongClickListener {
                onItemLongClick?.invoke(item, position)
                // Returning true when a handler is set consumes the long press, so the normal click
                // listener does not also fire on release.
                onItemLongClick != null
            }
        }
    }
}
