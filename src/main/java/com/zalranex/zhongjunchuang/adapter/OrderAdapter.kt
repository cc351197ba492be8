/*
 * Binds order cards, each holding a nested, non-scrolling list of its goods and several buttons
 * that pass the order to separate listeners. orderType and showActions are read on every bind and
 * passed to the binding. orderType is also handed to the nested OrderGoodAdapter as its state.
 * Nothing here calls notify, so changes to listeners or flags reach rows only as they are next
 * bound.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.Order
import com.zalranex.zhongjunchuang.bean.OrderGood
import com.zalranex.zhongjunchuang.databinding.OrderListBinding
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class OrderAdapter(recyclerView: RecyclerView, data: Collection<Order>, layoutRes: Int)
    : HeaderFooterRecyclerAdapter<Order>(recyclerView, data, layoutRes) {

    var onGoodClickListener: ((OrderGood) -> Unit)? = null
    var onCardClickListener: ((Order) -> Unit)? = null
    var onCancelClickListener: ((Order) -> Unit)? = null
    var onRootClickListener: ((Order) -> Unit)? = null
    var onPayClickListener: ((Order) -> Unit)? = null
    var onDetailClickListener: ((Order) -> Unit)? = null
    var onReceiveClickListener: ((Order) -> Unit)? = null
    /**
     * Java sees this function as assignOnGoodClickListener, so it does not clash with the setter
     * generated for the property.
     */
    @JvmName("assignOnGoodClickListener") fun setOnGoodClickListener(listener: ((OrderGood) -> Unit)?) { onGoodClickListener = listener }

    var orderType: Int = 0
    var showActions = true

    override fun bindData(holder: ViewHolder?, item: Order, position: Int) {
        val binding = holder?.binding as OrderListBinding
        binding.setOrder(item)
        binding.setStatus(orderType)
        binding.setSelectable(showActions)
        // Any non-zero refund value gives the refund button the grey background; zero gives it the
        // red one.
        if (item.refund != 0) {
            binding.refundButton.setBackgroundResource(R.drawable.oval_rect_grey)
        } else {
            binding.refundButton.setBackgroundResource(R.drawable.oval_rect_red)
        }
        item.orderGoodList?.let {
            // Only the exact payCode "mixed_payment" passes 1 as the last argument to
            // OrderGoodAdapter. Any other code, including null, passes 0.
            val showSwap = "mixed_payment" == item.payCode
            // A new child adapter and layout manager are built on every bind. onGoodClickListener
            // is copied at this moment, so a later assignment reaches only rows bound afterwards.
            val adapter = OrderGoodAdapter(binding.itemList, item.orderGoodList!!, R.layout.item_child_order, if (showSwap) 1 else 0)
            adapter.itemClickListener = onGoodClickListener
            adapter.selected = item.isTuan == 1
            adapter.state = orderType
            // Vertical scrolling is turned off in the nested list so that vertical drags scroll
            // the outer list.
            binding.itemList.layoutManager = object : ZjcLinearLayoutManager(context){
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            binding.itemList.adapter = adapter
        }

        // Each view forwards the order to a fixed listener. cancelButton goes to
        // onCardClickListener, actionButton to onCancelClickListener, root to onRootClickListener,
        // storeName to onPayClickListener, reminderButton to onDetailClickListener and
        // refundButton to onReceiveClickListener.
        binding.cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onCardClickListener?.invoke(item)
            }
        })

        binding.actionButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onCancelClickListener?.invoke(item)
            }
        })

        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onRootClickListener?.invoke(item)
            }
        })

        binding.storeName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onPayClickListener?.invoke(item)
            }
        })

        binding.reminderButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onDetailClickListener?.invoke(item)
            }
        })

        binding.refundButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onReceiveClickListener?.invoke(item)
            }
        })
    }

}
