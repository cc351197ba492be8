/*
 * Binds each Share row to ShareBinding2 with no click handling, so layoutRes must inflate a
 * ShareBinding2.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.bean.Share
import com.zalranex.zhongjunchuang.databinding.ShareBinding2
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

/**
 * 分享列表
 */
class ShareAdapter(recyclerView: RecyclerView, data: MutableCollection<Share>, layoutRes: Int)
    : HeaderFooterRecyclerAdapter<Share>(recyclerView, data, layoutRes) {

    override fun bindData(holder: ViewHolder?, item: Share, position: Int) {
        // A null holder makes this cast throw, since null cannot be cast to the non-null binding
        // type.
        val shareBind = holder?.binding as ShareBinding2
        shareBind.setShare(item)
    }
}
