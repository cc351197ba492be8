package com.zalranex.zhongjunchuang.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import com.zalranex.zhongjunchuang.BR
import com.galsavel.core.adapter.MarqueeAdapter
import com.galsavel.core.base.ViewHolder

class MarqueeNoticeAdapter(context: Context, data: Collection<String>, @LayoutRes itemLayoutId: Int) :
        MarqueeAdapter<String>(context, data, itemLayoutId) {

    override fun bindData2(holder: ViewHolder?, data: String?, position: Int) {
        // A null holder or binding skips the update; the text goes to the BR.message variable.
        holder?.binding?.setVariable(BR.message, data)
    }

    /**
     * POSITION_NONE forces every page to be rebuilt on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any?): Int = POSITION_NONE

}
