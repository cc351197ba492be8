/*
 * Binds each News item to its row and forwards a tap anywhere on the row to onItemClickListener
 * with that item.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalranex.zhongjunchuang.bean.News
import com.zalranex.zhongjunchuang.databinding.NewsItemBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class NewsAdapter(recyclerView: RecyclerView, data: Collection<News>, layoutRes: Int)
    : HeaderFooterRecyclerAdapter<News>(recyclerView, data, layoutRes) {

    var onItemClickListener: ((News) -> Unit)? = null

    override fun bindData(holder: ViewHolder?, item: News, position: Int) {
        val binding = holder?.binding as NewsItemBinding
        binding.news = item
        // Each bind replaces the row's listener, so a recycled row reports the item it was most
        // recently bound to. If no listener is set, taps do nothing.
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onItemClickListener?.invoke(item)
            }
        })
    }

}
