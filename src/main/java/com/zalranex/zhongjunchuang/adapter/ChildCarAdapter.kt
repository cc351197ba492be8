/*
 * Binds the items of one store's cart: each row shows an item with a check box and quantity
 * controls, and writes check and quantity changes straight back into the CarItem. The parent
 * adapter sets checkable, editable, selectMode, allChecked and the selected position after
 * creating it. In select mode 1, every bind overwrites item.selected from allChecked. Ticking a
 * box ends that mode here and calls onCheckedChanged so the parent can recount.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.CarItem
import com.zalranex.zhongjunchuang.databinding.CartItemBinding
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.ViewHelper
import com.galsavel.core.view.ConditionEditTextView

class ChildCarAdapter(recyclerView: RecyclerView, data: Collection<CarItem>, layoutRes: Int) : HeaderFooterRecyclerAdapter<CarItem>(recyclerView, data, layoutRes) {

    private var selectedPosition = 0
    var onCheckedChanged: (() -> Unit)? = null
    var allChecked: Boolean = false
        set(value) {
            field = value
            for (i in 0 until itemCount) {
                notifyItemChanged(i)
            }
        }
    var selectMode: Int = 0
    var editable: Boolean = false
        set(value) {
            field = value
            for (i in 0 until itemCount) {
                notifyItemChanged(i)
            }
        }
    var checkable: Boolean = false

    override fun bindData(holder: ViewHolder?, item: CarItem, position: Int) {
        (holder?.binding as CartItemBinding).apply {
            setMode(selectedPosition)
            setCheckBoxVisible(editable)
            setTuan(checkable)
            val size = ScreenAdapter.getInstance().scaleSize(50)
            ViewHelper.scaleCompoundDrawables(selectBox, size, size) // 设置选择框大小
            // 全选模式下同步选中状态
            when (selectMode) {
                1 -> {
                    // This runs before setItem so the binding shows the overwritten flag.
                    item.selected = if (allChecked) 1 else 0
                }
            }
            // A non-null tag means this recycled view already has its change listener. The tag is
            // then moved to the current item, so that one listener always writes to whichever item
            // the view now shows.
            val listenerAdded = quantityInput.tag != null
            quantityInput.tag = item
            setItem(item)
            // Click listeners are replaced on every bind and capture the current item directly, so
            // they need no tag.
            val click = View.OnClickListener { view ->
                when (view.id) {
                    R.id.btn_minus -> {
                        var num = quantityInput.text.toString().toInt()
                        // The count never drops below 1: text 3 becomes 2, text 1 stays 1.
                        if (num > 1) {
                            num--
                        }
                        quantityInput.setText(num.toString())
                        item.goodsNum = num
                    }
                    R.id.btn_plus -> {
                        val num = quantityInput.text.toString().toInt()
                        quantityInput.setText((num + 1).toString())
                        item.goodsNum = num + 1
                    }
                    R.id.btn_check -> {
                        // Leaving mode 1 here keeps later rebinds of this list from overwriting
                        // the flag the user just set.
                        selectMode = 0
                        item.selected = if (selectBox.isChecked) 1 else 0
                        onCheckedChanged?.invoke()
                    }
                }
            }
            minusButton.setOnClickListener(click)
            selectBox.setOnClickListener(click)
            plusButton.setOnClickListener(click)
            if (!listenerAdded) {
                quantityInput.addChangeListener(object : ConditionEditTextView.ConditionChangeListener {
                    override fun changeSuccess(viewId: Int, success: Boolean) {
                        val current = quantityInput.tag as? CarItem ?: return
                        // An emptied field is reset to 1 instead of being written to goodsNum.
                        if ("" == quantityInput.text.toString().trim()) {
                            quantityInput.setText("1")
                        } else {
                            val num = quantityInput.text.toString().toInt()
                            current.goodsNum = num
                        }
                    }
                })
            }
        }
    }

    fun changeSelected(position: Int) {
        selectedPosition = position
        for (i in 0 until itemCount) {
            notifyItemChanged(i)
        }
    }
}
