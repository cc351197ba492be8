/*
 * Binds each BankCard row to BankCardItemBinding, sets the phone, ID card and card number texts to
 * MaskUtil results, and forwards a tap or long press on the row to two optional callbacks set
 * through setOnItemClick and setOnLongClick.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.bean.BankCard
import com.zalranex.zhongjunchuang.databinding.BankCardItemBinding
import com.zalranex.zhongjunchuang.util.MaskUtil
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

/**
 * 银行卡列表
 */
class BankCardAdapter(recyclerView: RecyclerView, data: Collection<BankCard>, layoutRes: Int)
    : HeaderFooterRecyclerAdapter<BankCard>(recyclerView, data, layoutRes) {

    var onItemClick: ((BankCard) -> Unit)? = null
        private set
    var onLongClick: ((BankCard) -> Unit)? = null
        private set

    override fun bindData(holder: ViewHolder?, item: BankCard, position: Int) {
        val bankBind = holder?.binding as BankCardItemBinding
        bankBind.setBankCard(item)
        // phone, idCard and bankCard must all be non-null, since each !! throws
        // NullPointerException on null and the row is then left unbound.
        bankBind.phoneText.setText(MaskUtil.maskPhone(item.phone!!))
        bankBind.idCardText.setText(MaskUtil.maskPhone(item.idCard!!))
        bankBind.bankCardText.setText(MaskUtil.maskBankCard(item.bankCard!!))

        // Listeners are set again on every bind so the lambdas capture the item now shown in this
        // recycled row.
        bankBind.root.setOnClickListener { onItemClick?.invoke(item) }
        bankBind.root.setOnLongClickListener {
            onLongClick?.invoke(item)
            // The long press is consumed when a listener handled it, so the click listener does not
            // also run when the press is released.
            onLongClick != null
        }
    }

    fun setOnItemClick(listener: ((BankCard) -> Unit)?) {
        onItemClick = listener
    }

    fun setOnLongClick(listener: ((BankCard) -> Unit)?) {
        onLongClick = listener
    }
}
