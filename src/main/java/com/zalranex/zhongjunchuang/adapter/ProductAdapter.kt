/*
 * Binds product cards in one of two display modes, picked by isEventMode, and forwards taps on the
 * row and on the grab button to their listeners.
 */
package com.zalranex.zhongjunchuang.adapter

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import com.zalranex.zhongjunchuang.databinding.ProductItemBinding
import com.zalranex.zhongjunchuang.bean.Product
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.DateUtil
import com.galsavel.core.util.ScreenAdapter

class ProductAdapter(recyclerView: RecyclerView, data: Collection<Product>, layoutRes: Int) : HeaderFooterRecyclerAdapter<Product>(recyclerView, data, layoutRes) {
    var isEventMode = false
    var onItemClickListener: ((Product) -> Unit)? = null
    var onPurchaseClickListener: ((Product) -> Unit)? = null

    override fun bindData(holder: ViewHolder?, item: Product, position: Int) {
        val itemBind = holder?.binding as ProductItemBinding
        itemBind.setProduct(item)
        // Strikes the original price through and keeps the view's other paint flags.
        itemBind.originalPrice.paintFlags = itemBind.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Event mode enables grabbing and uses the larger button text, 42 scaled; otherwise the
        // text is 36 scaled and the button shows the start time as HH:mm.
        itemBind.setGrabEnabled(isEventMode)
        if (!isEventMode) {
            itemBind.grabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getInstance().scaleSize(36).toFloat())
            itemBind.setGrabTimeText(DateUtil.format2(DateUtil.parse2(item.start, "yyyy-MM-dd HH:mm:ss"), "HH:mm"))
        } else {
            itemBind.grabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getInstance().scaleSize(42).toFloat())
        }
        // share of the stock already sold, in percent
        itemBind.setGrabPercent((item.salesCount.toFloat() / (item.storeCount + item.salesCount) * 100).toInt())
        // The whole card opens the item, while the button has its own listener.
        itemBind.root.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
        itemBind.grabButton.setOnClickListener {
            onPurchaseClickListener?.invoke(item)
        }
    }
}
