/*
 * Binds one group-buy order into a row of a LinearLayout and starts that row's countdown. The
 * countdown runs to the order's deadline, which is its add time plus its day count. The join
 * button reports the order through itemClickListener. When a countdown finishes, refreshListener
 * is called so the owner can reload. Both listeners are read when a click or countdown end
 * happens, so they can be set after binding.
 */
package com.zalranex.zhongjunchuang.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import android.widget.LinearLayout
import com.zalranex.zhongjunchuang.bean.TuanOrder
import com.zalranex.zhongjunchuang.databinding.TuanOrderCountdownBinding
import com.galsavel.core.adapter.BaseLinearLayoutAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.DateUtil
import java.util.Calendar

class ChildTuanOrdertAdapter(context: Context, container: LinearLayout, data: Collection<TuanOrder>,
                             @LayoutRes itemLayoutId: Int) : BaseLinearLayoutAdapter<TuanOrder>(context, container, data,
        itemLayoutId){

    var itemClickListener:((TuanOrder) -> Unit)? = null

    var refreshListener:(() -> Unit)? = null

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0

    override fun bindData(holder: ViewHolder, item: TuanOrder, position: Int) {
        val binding = holder.binding as TuanOrderCountdownBinding
        binding.setTuanOrder(item)
        binding.joinButton.setOnClickListener {
            itemClickListener?.invoke(item)
        }
        // addTime must match the pattern exactly; for example, a day value of 3 moves the deadline
        // three calendar days forward at the same clock time.
        val addTime = DateUtil.parse2(item.addTime, "yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        calendar.time = addTime
        val day = item.day
        calendar.add(Calendar.DAY_OF_YEAR, day)
        val endTime = calendar.timeInMillis
        val currentTime = System.currentTimeMillis()

        // counts down the time left until the order expires
        binding.countdown.start(endTime - currentTime)

        // Each finished countdown fires the refresh callback once, so several rows ending together
        // trigger several refreshes.
        binding.countdown.setOnCountdownEndListener {
            refreshListener?.invoke()
        }

    }
}
