/*
 * Binds category rows in a list where one row is marked checked, choosing a check-style or a
 * divider-style row binding by the childMenu flag. Changing selectedPosition redraws every row so
 * the checked mark moves. Taps on a row's cb view report the category and its position to
 * onItemClickListener.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalranex.zhongjunchuang.bean.Category
import com.zalranex.zhongjunchuang.databinding.CategoryCheckBinding
import com.zalranex.zhongjunchuang.databinding.CategoryDividerBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class CategoryAdapter2(recyclerView: RecyclerView, data: Collection<Category>, layoutRes: Int, private val childMenu: Boolean)
    : HeaderFooterRecyclerAdapter<Category>(recyclerView, data, layoutRes) {

    /**
     * The setter calls notifyDataSetChanged so that both the previously checked row and the newly
     * checked row are rebound. The default of 0 checks the first row.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClickListener: ((Category, Int) -> Unit)? = null
    /**
     * Java sees this function as assignOnItemClickListener, so it does not clash with the
     * setOnItemClickListener setter generated for the property above.
     */
    @JvmName("assignOnItemClickListener") fun setOnItemClickListener(listener: ((Category, Int) -> Unit)?) { onItemClickListener = listener }

    override fun bindData(holder: ViewHolder?, item: Category, position: Int) {
        // When childMenu is true the layout passed in must generate CategoryCheckBinding, and
        // otherwise CategoryDividerBinding. A mismatch makes the cast throw ClassCastException.
        if (childMenu) {
            val binding = holder?.binding as CategoryCheckBinding
            binding.setCategory(item)
            binding.setChecked(position == selectedPosition)
            binding.cb.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The position reported is the one captured at bind time; it is not looked up
                    // again when the tap happens.
                    onItemClickListener?.invoke(item, position)
                }
            })
        } else {
            val binding = holder?.binding as CategoryDividerBinding
            binding.setCategory(item)
            binding.setChecked(position == selectedPosition)
            binding.cb.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onItemClickListener?.invoke(item, position)
                }
            })
        }
    }

}
