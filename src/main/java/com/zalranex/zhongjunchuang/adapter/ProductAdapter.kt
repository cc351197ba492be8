package com.zalranex.zhongjunchuang.adapter

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import com.zalranex.zhongjunchuang.databinding.ItemEventGoodBinding
import com.zalranex.zhongjunchuang.bean.Product
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.DateUtil
import com.galsavel.core.util.ScreenUtil

class ProductAdapter(recyclerView: RecyclerView, data: Collection<Product>, layoutRes: Int) : HeaderFooterRecyclerAdapter<Product>(recyclerView, data, layoutRes) {
    private var isEventMode = false
    var onItemClickListener: ((Product) -> Unit)? = null
    var onPurchaseClickListener: ((Product) -> Unit)? = null

    override fun bindData(holder: ViewHolder?, item: Product, position: Int) {
        val itemBind = holder?.binding as ItemEventGoodBinding
        itemBind.product = item
        // Assigning paintFlags strikes the original price through and replaces the view's other
        // paint flags.
        itemBind.originalPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        itemBind.grabEnabled = isEventMode
        if (!isEventMode) {
            itemBind.grabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getInstance().scaleSize(36))
            // Only outside event mode does the row show its start time, e.g. 14:30.
            itemBind.grabTimeText = DateUtil.formatDate(DateUtil.parseDate(item.start, "yyyy-MM-dd HH:mm:ss"), "HH:mm")
        } else {
            itemBind.grabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getInstance().scaleSize(42))
        }
        // share of the stock already sold, in percent
        itemBind.grabPercent = (item.salesCount.toFloat() / (item.storeCount + item.salesCount) * 100).toInt()
        itemBind.root.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
        itemBind.grabButton.setOnClickListener {
            onPurchaseClickListener?.invoke(item)
        }
    }
}
