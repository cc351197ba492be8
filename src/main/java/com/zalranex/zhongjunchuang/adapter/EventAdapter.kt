/*
 * Lists time-slot events, marks each one as not started or started against a reference time, and
 * keeps one row selected. setCurrentTime stores that time and picks the selection. bindData draws
 * each row's state and can select the first started row it binds, and taps move the selection.
 * Each change is reported through onSelectedListener with the event and its position.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.databinding.EventStatusBinding
import com.zalranex.zhongjunchuang.bean.Event
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.DateUtil
import java.util.Date

class EventAdapter(recyclerView: RecyclerView, data: Collection<Event>, layoutRes: Int) : HeaderFooterRecyclerAdapter<Event>(recyclerView, data, layoutRes) {
    /**
     * -1 means nothing is selected yet.
     */
    var selectedPosition = -1
    private var currentTime: String? = null
    var onSelectedListener: ((Event, Int) -> Unit)? = null

    override fun bindData(holder: ViewHolder?, item: Event, position: Int) {
        val itemBind = holder?.binding as EventStatusBinding
        val current = DateUtil.parse2(currentTime, "yyyy-MM-dd HH:mm:ss")
        val date = DateUtil.parse2(item.start, "yyyy-MM-dd HH:mm:ss")
        itemBind.setEndText(DateUtil.format2(date, "MM月dd日"))
        itemBind.setStartText(DateUtil.format2(date, "HH:mm"))
        // 0: not started yet, 1: started
        if (current?.before(date) == true) {
            itemBind.setEventState(0)
            item.status = 0
        } else {
            itemBind.setEventState(1)
            item.status = 1
            // The first started row that is bound becomes selected only while nothing is selected,
            // so scrolling does not move the selection.
            if (-1 == selectedPosition) {
                selectedPosition = position
                onSelectedListener?.invoke(item, position)
            }
        }
        itemBind.root.setOnClickListener {
            // Tapping the selected row again does nothing; tapping any other row fires the
            // listener and redraws all rows.
            if (position != selectedPosition) {
                selectedPosition = position
                onSelectedListener?.invoke(item, position)
                notifyDataSetChanged()
            }
        }
        itemBind.root.isSelected = position == selectedPosition
    }

    fun setCurrentTime(time: String?) {
        currentTime = time
        if (data.isNotEmpty()) {
            var current: Date? = null
            // select the event running at the given time, else the first one
            for (event in data) {
                current = DateUtil.parse2(currentTime, "yyyy-MM-dd HH:mm:ss")
                // Start and over are both excluded. The loop does not stop, so the last match wins
                // and the listener fires once per match. If current is null, nothing matches.
                if (current?.after(DateUtil.parse2(event.start, "yyyy-MM-dd HH:mm:ss")) == true && current?.before(DateUtil.parse2(event.over, "yyyy-MM-dd HH:mm:ss")) == true) {
                    selectedPosition = data.indexOf(event)
                    event.status = 1
                    onSelectedListener?.invoke(event, selectedPosition)
                }
            }
            // selectedPosition is not reset before the loop, so an earlier selection also skips
            // this fallback.
            if (-1 == selectedPosition) {
                selectedPosition = 0
                onSelectedListener?.invoke(data.first(), 0)
            }
            notifyDataSetChanged()
        }
    }
}
