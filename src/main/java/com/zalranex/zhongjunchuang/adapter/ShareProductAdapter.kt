/*
 * Binds each Product row to ProductProgressBinding as a sharing progress bar: shareMoney is the
 * amount reached and marketPrice the target, and the row shows either a full label or the two
 * amounts. A row tap hands the computed amounts and the item to onProductClick.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.databinding.ProductProgressBinding
import com.zalranex.zhongjunchuang.util.PriceUtil
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

/**
 * 共享产品
 */
class ShareProductAdapter(recyclerView: RecyclerView, data: Collection<Product>, layoutRes:
Int) : HeaderFooterRecyclerAdapter<Product>(recyclerView, data, layoutRes) {

    var onProductClick: ((Float, Float, Product) -> Unit)? = null
        private set

    override fun bindData(holder: ViewHolder?, item: Product, position: Int) {
        val productBind = holder?.binding as ProductProgressBinding
        productBind.setProduct(item)

        // A null shareMoney or marketPrice counts as 0; for example shareMoney 30 and marketPrice
        // 120 give percent 25, and toInt truncates, so 1 of 3 gives 33.
        val current = if (item.shareMoney == null) 0f else item.shareMoney!!.toFloat()
        val total = if (item.marketPrice == null) 0f else item.marketPrice!!.toFloat()
        // With total 0 the percent is 0, since the division would give NaN or Infinity
        // instead of a usable value.
        val percent = if (total == 0f) 0 else ((current / total) * 100).toInt()

        productBind.setPercent(percent)

        // Reaching or passing a nonzero total shows share_full; with total 0 the amounts text is
        // shown even when current is also 0.
        if (total != 0f && current >= total) {
            productBind.percentText.setText(R.string.share_full)
        } else {
            productBind.percentText.text = PriceUtil.trimTrailingZeros(current.toString()) +
                    "/" + PriceUtil.trimTrailingZeros(total.toString())
        }

        productBind.root.setOnClickListener { onProductClick?.invoke(current, total, item) }
    }

    fun setOnProductClick(listener: ((Float, Float, Product) -> Unit)?) {
        onProductClick = listener
    }

}
