/*
 * Binds each Store row to StoreInfoBinding2, makes the contacts and office phone texts start a
 * dial through IntentUtil with the inherited context, and sends a row tap to onStoreClick.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalranex.zhongjunchuang.bean.Store
import com.zalranex.zhongjunchuang.databinding.StoreInfoBinding2
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.IntentUtil
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.ViewHelper

/**
 * 门店列表
 */
class StoreAdapter(recyclerView: RecyclerView, data: Collection<Store>, layoutRes: Int)
    : HeaderFooterRecyclerAdapter<Store>(recyclerView, data, layoutRes) {

    var onStoreClick: ((View, Store, Int) -> Unit)? = null
        private set

    override fun bindData(holder: ViewHolder?, item: Store, position: Int) {
        // The icons beside both phone texts are scaled to one 50 dp square.
        val size = ScreenAdapter.instance.dp(50)

        val storeBind = holder?.binding as StoreInfoBinding2
        storeBind.setStore(item)

        ViewHelper.scaleCompoundDrawables(storeBind.contactsPhoneText, size, size)
        ViewHelper.scaleCompoundDrawables(storeBind.officePhoneText, size, size)

        storeBind.contactsPhoneText.setOnClickListener {
            IntentUtil.dial(context, item.contactsPhone)
        }

        storeBind.officePhoneText.setOnClickListener {
            IntentUtil.dial(context, item.officePhone)
        }

        // The callback receives the tapped view, the item and the position passed to this bind
        // call, which is the position at bind time rather than at tap time.
        storeBind.root.setOnClickListener { onStoreClick?.invoke(it, item, position) }
    }

    fun setOnStoreClick(listener: ((View, Store, Int) -> Unit)?) {
        onStoreClick = listener
    }
}
