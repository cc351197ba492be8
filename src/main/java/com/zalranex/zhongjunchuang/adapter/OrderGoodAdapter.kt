/*
 * Shows the goods of an order, passing each good and the adapter-wide state, selected and mixed
 * values to the row binding; a row tap returns only the good.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.bean.OrderGood
import com.zalranex.zhongjunchuang.databinding.OrderGoodBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class OrderGoodAdapter(recyclerView: RecyclerView, data: Collection<OrderGood>, layoutRes: Int,
                       private var mixed: Int) :
        HeaderFooterRecyclerAdapter<OrderGood>(recyclerView, data, layoutRes) {
    var selected: Boolean = false
    var state: Int = 0
    var itemClickListener: ((item: OrderGood) -> Unit)? = null

    /**
     * Changes to state, selected or mixed show only in rows bound after the change, unless the
     * host asks for a rebind.
     */
    override fun bindData(holder: ViewHolder?, item: OrderGood, position: Int) {
        val binding = holder?.binding as OrderGoodBinding
        binding.setOrderGood(item)
        binding.setStatus(state)
        binding.setPinned(selected)
        binding.setMixed(mixed)
        binding.root.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }
}
