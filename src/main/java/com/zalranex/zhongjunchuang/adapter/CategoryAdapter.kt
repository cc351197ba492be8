/*
 * Binds category cells, marking the one at selectedPosition as selected, optionally forcing a
 * fixed width and, in highlight mode, giving the name text a scaled height, margins and padding.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.zalranex.zhongjunchuang.bean.Category
import com.zalranex.zhongjunchuang.databinding.CategoryItemBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.ScreenAdapter

class CategoryAdapter(recyclerView: RecyclerView, data: Collection<Category>, layoutRes: Int) : HeaderFooterRecyclerAdapter<Category>(recyclerView, data, layoutRes) {

    private var selectedPosition = 0
    var onItemClick: ((View, Category, Int) -> Unit)? = null
    /**
     * The property already generates a setOnItemClick method on the JVM, so this explicit setter
     * gets another JVM name to avoid the clash; Kotlin callers still call it as setOnItemClick.
     */
    @JvmName("assignOnItemClick") fun setOnItemClick(listener: ((View, Category, Int) -> Unit)?) { onItemClick = listener }
    var highlightMode: Boolean = false
    // 子分类宽度
    var itemWidth = 0

    override fun bindData(holder: ViewHolder?, item: Category, position: Int) {
        (holder?.binding as CategoryItemBinding).apply {
            setCategory(item)
            setSelected(highlightMode)
            nameText.isSelected = selectedPosition == position
            // A width of 0 keeps whatever width the layout gives the root.
            if (itemWidth != 0) {
                root.layoutParams.width = itemWidth
            }
            if (highlightMode) {
                val params = nameText.layoutParams as RelativeLayout.LayoutParams
                // The values 10, 20 and 80 are scaled by ScreenAdapter before use rather than used
                // as raw pixels.
                val margin = ScreenAdapter.getInstance().scaleSize(10)
                val topMargin = ScreenAdapter.getInstance().scaleSize(20)
                params.height = ScreenAdapter.getInstance().scaleSize(80)
                params.leftMargin = margin
                params.rightMargin = margin
                params.topMargin = topMargin
                nameText.setPadding(margin, margin, margin, margin)
            }
            root.setOnClickListener { view -> onItemClick?.invoke(view, item, position) }
        }
    }

    /**
     * Only stores the position; the highlight moves when rows are next bound, so callers need to
     * refresh the list themselves.
     */
    fun changeSelected(position: Int) {
        selectedPosition = position
    }
}
