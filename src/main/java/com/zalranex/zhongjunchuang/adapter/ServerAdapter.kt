/*
 * Binds each ServerTel row to ServerTelBinding and passes a tap on the whole row to the optional
 * onItemClick callback, set with setOnItemClick.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.bean.ServerTel
import com.zalranex.zhongjunchuang.databinding.ServerTelBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

/**
 * 客服中心
 */
class ServerAdapter(recyclerView: RecyclerView, data: Collection<ServerTel>, layoutId: Int)
    :
        HeaderFooterRecyclerAdapter<ServerTel>(recyclerView, data, layoutId) {

    var onItemClick: ((ServerTel) -> Unit)? = null
        private set

    override fun bindData(holder: ViewHolder?, item: ServerTel, position: Int) {
        // The holder must be non-null and carry a ServerTelBinding, so layoutId has to inflate
        // that binding; otherwise the cast throws.
        val serverBind = holder?.binding as ServerTelBinding
        serverBind.setServerTel(item)
        serverBind.root.setOnClickListener { onItemClick?.invoke(item) }
    }

    fun setOnItemClick(listener: ((ServerTel) -> Unit)?) {
        onItemClick = listener
    }
}
