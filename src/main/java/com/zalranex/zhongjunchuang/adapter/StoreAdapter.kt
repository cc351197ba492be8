package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalranex.zhongjunchuang.bean.Store
import com.zalranex.zhongjunchuang.databinding.ItemStoreBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.PhoneUtil
import com.galsavel.core.util.DimenUtil
import com.galsavel.core.util.ViewHelper

/**
 * 门店列表
 */
class StoreAdapter(recyclerView: RecyclerView, data: Collection<Store>, layoutRes: Int)
    : HeaderFooterRecyclerAdapter<Store>(recyclerView, data, layoutRes) {

    var onStoreClick: ((View, Store, Int) -> Unit)? = null
        private set

    override fun bind(holder: ViewHolder?, item: Store, position: Int) {
        // Both call buttons are forced to a 50dp square on every bind.
        val size = DimenUtil.instance.dp(50)

        val storeBind = holder?.binding as ItemStoreBinding
        storeBind.store = item

        ViewHelper.setSize(storeBind.storeContact, size, size)
        ViewHelper.setSize(storeBind.storeOffical, size, size)

        // Each button dials its own number; the phone value is read from the store bound to this
        // row.
        storeBind.storeContact.setOnClickListener {
            PhoneUtil.call(context, item.contactsPhone)
        }

        storeBind.storeOffical.setOnClickListener {
            PhoneUtil.call(context, item.officePhone)
        }

        // position is the value passed at bind time and is not looked up again when the row is
        // clicked.
        storeBind.root.setOnClickListener { onStoreClick?.invoke(it, item, position) }
    }

    fun setOnStoreClick(listener: ((View, Store, Int) -> Unit)?) {
        onStoreClick = listener
    }
}
