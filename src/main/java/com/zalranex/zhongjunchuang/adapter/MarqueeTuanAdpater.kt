/*
 * Each marquee page shows a group of group-buy orders as stacked rows inside the page's
 * LinearLayout. A new ChildTuanOrdertAdapter builds those rows and receives this adapter's join
 * and refresh listeners.
 */
package com.zalranex.zhongjunchuang.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import android.widget.LinearLayout
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.TuanOrder
import com.zalranex.zhongjunchuang.databinding.PlainLinearBinding
import com.galsavel.core.adapter.MarqueeAdapter
import com.galsavel.core.base.ViewHolder
import java.util.ArrayList

class MarqueeTuanAdpater(context: Context, data: Collection<ArrayList<TuanOrder>>, @LayoutRes itemLayoutId: Int)
    : MarqueeAdapter<ArrayList<TuanOrder>>(context, data, itemLayoutId){

    var itemClickListener:((TuanOrder) -> Unit)? = null

    var refreshListener:(() -> Unit)? = null

    override fun bindData2(holder: ViewHolder?, data: ArrayList<TuanOrder>?, position: Int) {
        val binding = holder?.binding as PlainLinearBinding
        val container = binding.root as LinearLayout
        // A null order list throws here.
        val adapter = ChildTuanOrdertAdapter(context, container, data!!, R.layout.item_tuan_order)
        // The listeners are copied at bind time, so a listener set later reaches a page only after
        // that page is bound again.
        adapter.itemClickListener = itemClickListener
        adapter.refreshListener = refreshListener
        adapter.notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any?): Int = POSITION_NONE

}
