/*
 * Binds each UserAddress row to AddressItemBinding, marks the default address and sends taps on
 * the row, the check button and the delete button to three optional callbacks. The callbacks have
 * private setters and are set through the setOn methods; each click lambda reads its property at
 * click time, so a callback set after rows were bound still takes effect.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.bean.UserAddress
import com.zalranex.zhongjunchuang.databinding.AddressItemBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.ViewHelper

/**
 * 收货地址适配器
 */
class AddressAdapter(recyclerView: RecyclerView, data: Collection<UserAddress>, layoutRes:
Int)
    : HeaderFooterRecyclerAdapter<UserAddress>(recyclerView, data, layoutRes) {

    var onItemClick: ((UserAddress) -> Unit)? = null
        private set
    var onSetDefaultClick: ((UserAddress) -> Unit)? = null
        private set
    var onDeleteClick: ((UserAddress) -> Unit)? = null
        private set

    override fun bindData(holder: ViewHolder?, item: UserAddress, position: Int) {
        val itemBind = holder?.binding as AddressItemBinding
        itemBind.setAddress(item)

        // Both compound-drawable icons are scaled to the same 40 dp square, converted through
        // ScreenAdapter.
        val size = ScreenAdapter.instance.dp(40)
        ViewHelper.scaleCompoundDrawables(itemBind.checkButton, size, size)
        ViewHelper.scaleCompoundDrawables(itemBind.deleteButton, size, size)

        // Only an isDefault value of exactly 1 selects the check button; any other value leaves it
        // unselected.
        itemBind.checkButton.isSelected = 1 == item.isDefault

        itemBind.checkButton.setOnClickListener { onSetDefaultClick?.invoke(item) }
        itemBind.root.setOnClickListener { onItemClick?.invoke(item) }
        itemBind.deleteButton.setOnClickListener { onDeleteClick?.invoke(item) }
    }

    fun setOnItemClick(listener: ((UserAddress) -> Unit)?) {
        onItemClick = listener
    }

    fun setOnSetDefaultClick(listener: ((UserAddress) -> Unit)?) {
        onSetDefaultClick = listener
    }

    fun setOnDeleteClick(listener: ((UserAddress) -> Unit)?) {
        onDeleteClick = listener
    }
}
