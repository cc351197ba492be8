/*
 * Shows a shopping cart grouped by store: each row binds one BuyCar and builds a nested
 * ChildCarAdapter over its items. The parent passes down its checkable, editable, select mode,
 * all-checked flag and selected position. Changing allChecked, editable or the selected position
 * notifies every row, so the nested lists are rebuilt with the new values. When a single child
 * item is ticked, the child callback drops the parent back to select mode 0, rescans all stores
 * and reports through onSelectionChanged whether every item is selected.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.BuyCar
import com.zalranex.zhongjunchuang.databinding.BuyCarBinding
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

/**
 * Setting allChecked also switches to select mode 1. In that mode every child list overwrites each
 * item's selected flag from allChecked on its next bind, until a single item is ticked.
 */
class BuyCarAdapter(recyclerView: RecyclerView, data: Collection<BuyCar>, layoutRes: Int) : HeaderFooterRecyclerAdapter<BuyCar>(recyclerView, data, layoutRes) {
    var onSelectionChanged: ((Boolean) -> kotlin.Unit)? = null
    var allChecked: Boolean = false
        set(value) {
            field = value
            selectMode = 1
            for (i in 0 until itemCount) {
                notifyItemChanged(i)
            }
        }
    /**
     * 0 leaves each item's own selected flag alone; 1 is set by allChecked and copied into every
     * new child adapter.
     */
    private var selectMode = 0
    var editable = false
        set(value) {
            field = value
            for (i in 0 until itemCount) {
                notifyItemChanged(i)
            }
        }
    var onStoreClick: ((String?) -> kotlin.Unit)? = null
    var checkable: Boolean = false
    private var selectedPosition = 0

    override fun bindData(holder: ViewHolder?, item: BuyCar, position: Int) {
        (holder?.binding as BuyCarBinding).apply {
            setBuyCar(item)
            if (item.items != null && item.items?.isNotEmpty() == true) {
                with(carList) {
                    // A fresh child adapter and layout manager are made on each bind, so the
                    // child's state comes only from the parent's fields below.
                    val adapter = ChildCarAdapter(this, item.items!!, R.layout.item_child_car)
                    carList.layoutManager = object : ZjcLinearLayoutManager(this@BuyCarAdapter.context) {
                        override fun canScrollVertically() = false
                    }
                    carList.adapter = adapter
                    adapter.checkable = checkable
                    adapter.changeSelected(selectedPosition)
                    adapter.editable = editable
                    // selectMode is handed over before allChecked, so the rebind that allChecked's
                    // setter triggers already runs in the right mode.
                    adapter.selectMode = selectMode
                    adapter.allChecked = allChecked
                    adapter.onCheckedChanged = {
                        selectMode = 0
                        // 所有店铺的商品都已选中时为 true
                        var unchecked = true
                        for (bc in data) {
                            // For example, a store whose items hold selected values 1 and 0 gives
                            // size 1, and a store with null items gives size null; either makes
                            // the result false. Items whose selected is null do not count as
                            // unselected.
                            val size = bc.items?.filter {
                                it.selected != null && it.selected == 0
                            }?.size
                            if (size == null || size != 0) {
                                unchecked = false
                            }
                        }
                        onSelectionChanged?.invoke(unchecked)
                    }
                }
                storeNameText.setOnClickListener { onStoreClick?.invoke(item.storeId) }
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
