/*
 * Binds each product to a marquee page image, and a tap on the page hands that product to
 * itemClickListener.
 */
package com.zalranex.zhongjunchuang.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.databinding.ProductImageBinding2
import com.galsavel.core.adapter.MarqueeAdapter
import com.galsavel.core.base.ViewHolder

class MarqueeShareAdapter(context: Context, data: Collection<Product>,
                          @LayoutRes itemLayoutId: Int) : MarqueeAdapter<Product>(context, data, itemLayoutId) {

    var itemClickListener:((Product?) -> Unit)? = null

    override fun bindData2(holder: ViewHolder?, data: Product?, position: Int) {
        val binding = holder?.binding as ProductImageBinding2
        binding.setProduct(data)
        binding.root.setOnClickListener {
            // The product captured at bind time is passed on and may be null, because data is
            // nullable.
            itemClickListener?.invoke(data)
        }
    }

    override fun getItemPosition(`object`: Any?): Int = POSITION_NONE

}
