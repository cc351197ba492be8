/*
 * Binds each TuanOrder row either to a plain head layout or to a countdown layout, chosen by a
 * flag that setAltLayout switches. In countdown mode a join button tap goes to onItemClick, the
 * countdown starts with the time left until the order's deadline, and its end calls
 * onCountdownEnd.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.bean.TuanOrder
import com.zalranex.zhongjunchuang.databinding.TuanOrderCountdownBinding
import com.zalranex.zhongjunchuang.databinding.TuanOrderHeadBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.DateUtil
import java.util.Calendar

/**
 * 拼团订单列表
 */
class TuanOrderAdapter(recyclerView: RecyclerView, data: Collection<TuanOrder>, layoutRes:
Int) : HeaderFooterRecyclerAdapter<TuanOrder>(recyclerView, data, layoutRes) {

    var onItemClick: ((TuanOrder) -> Unit)? = null
        private set
    var onCountdownEnd: (() -> Unit)? = null
        private set
    // 为true时使用ItemTuanOrder2Binding布局
    private var altLayout = false

    override fun bindData(holder: ViewHolder?, item: TuanOrder, position: Int) {
        // altLayout must match the layout given as layoutRes and be set before rows bind, or the
        // cast throws ClassCastException.
        if (altLayout) {
            val headBind = holder?.binding as TuanOrderHeadBinding
            headBind.setTuanOrder(item)
        } else {
            val countdownBind = holder?.binding as TuanOrderCountdownBinding
            countdownBind.setTuanOrder(item)

            countdownBind.joinButton.setOnClickListener { onItemClick?.invoke(item) }

            // The deadline is addTime plus item.day days; for example, added at 10:00 with day 1
            // and now 16:00 the same day, remain is 18 hours, 64,800,000 ms.
            val date = DateUtil.parse2(item.addTime, "yyyy-MM-dd HH:mm:ss")
            val instance = Calendar.getInstance()
            instance.time = date
            instance.add(Calendar.DAY_OF_YEAR, item.day)

            val remain = instance.timeInMillis - System.currentTimeMillis()

            countdownBind.countdown.start(remain)
            countdownBind.countdown.setOnCountdownEndListener({
                this.onCountdownEnd?.invoke()
            })
        }
    }

    fun setAltLayout(altLayout: Boolean) {
        this.altLayout = altLayout
    }
}
