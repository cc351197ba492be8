/*
 * Binds each Notice through the generic setVariable call, so any layout that declares a notice
 * variable works without a specific binding class. A row tap reports the notice and its bind-time
 * position.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalranex.zhongjunchuang.BR
import com.zalranex.zhongjunchuang.bean.Notice
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class NoticeAdapter(recyclerView: RecyclerView, data: Collection<Notice>, layoutRes: Int)
    : HeaderFooterRecyclerAdapter<Notice>(recyclerView, data, layoutRes) {

    var onItemClickListener: ((Notice, Int) -> Unit)? = null

    override fun bindData(holder: ViewHolder?, item: Notice, position: Int) {
        // The ?. calls skip both binding and listener setup when the holder or its binding is
        // null, instead of throwing. setVariable returns false and changes nothing if the layout
        // has no notice variable.
        holder?.binding?.setVariable(BR.notice, item)
        holder?.binding?.root?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onItemClickListener?.invoke(item, position)
            }
        })
    }

}
