/*
 * Binds express tracking steps, giving each row its own position and one shared last index.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.databinding.ExpressStepBinding
import com.zalranex.zhongjunchuang.bean.ExpressInfo
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class ExpressAdapter(recyclerView: RecyclerView, data: Collection<ExpressInfo>, layoutRes: Int) : HeaderFooterRecyclerAdapter<ExpressInfo>(recyclerView, data, layoutRes) {
    override fun bindData(holder: ViewHolder?, item: ExpressInfo, position: Int) {
        val itemBind = holder?.binding as ExpressStepBinding
        itemBind.setExpressInfo(item)
        // With itemCount 3 the rows get steps 0, 1 and 2 and a current step of 2, so the layout
        // can compare the two.
        itemBind.setStep(position)
        itemBind.setCurrentStep(itemCount - 1)
    }
}
