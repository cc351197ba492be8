/*
 * Each marquee page holds a list of products, which is laid out as a row of small product items in
 * the page's LinearLayout. A tap anywhere on the page calls clickListener with no argument, so the
 * caller is not told which product was tapped.
 */
package com.zalranex.zhongjunchuang.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import android.widget.LinearLayout
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.databinding.ProductItemBinding3
import com.zalranex.zhongjunchuang.databinding.SimpleLinearBinding
import com.galsavel.core.adapter.BaseLinearLayoutAdapter
import com.galsavel.core.adapter.MarqueeAdapter
import com.galsavel.core.base.ViewHolder

class MarqueeProductAdapter protected constructor(context: Context, data: Collection<ArrayList<Product>>, @LayoutRes itemLayoutId: Int) : MarqueeAdapter<ArrayList<Product>>(context, data, itemLayoutId) {

    var clickListener :(() -> Unit)? = null

    override fun getItemPosition(`object`: Any?): Int = POSITION_NONE

    override fun bindData2(holder: ViewHolder?, data: ArrayList<Product>?, position: Int) {
        val binding = holder?.binding as SimpleLinearBinding
        val container = binding.root as LinearLayout
        // A new child adapter is built on every bind and fills the container right away; a null
        // product list throws here.
        ChildProductAdapter(context, container, data!!, R.layout.item_product_small).notifyDataSetChanged()
        binding.root.setOnClickListener {
            clickListener?.invoke()
        }
    }

    /**
     * Nested row adapter that only binds each product into a ProductItemBinding3 layout, with no
     * click handling and every item id set to 0.
     */
    class ChildProductAdapter(context: Context, container: LinearLayout, data: Collection<Product>,
                              @LayoutRes itemLayoutId: Int) : BaseLinearLayoutAdapter<Product>(context, container,
            data, itemLayoutId) {
        override fun bindData(holder: ViewHolder, item: Product, position: Int) {
            val binding = holder.binding as ProductItemBinding3
            binding.setProduct(item)
        }

        override fun getItemId(position: Int): Long = 0
    }

}
