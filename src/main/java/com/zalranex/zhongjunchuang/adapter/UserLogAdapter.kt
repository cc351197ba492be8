/*
 * Binds each UserLog to its row through UserLogItemBinding, with no click handling or extra view
 * types.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.bean.UserLog
import com.zalranex.zhongjunchuang.databinding.UserLogItemBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class UserLogAdapter(recyclerView: RecyclerView, data: Collection<UserLog>, layoutRes: Int)
    : HeaderFooterRecyclerAdapter<UserLog>(recyclerView, data, layoutRes) {

    override fun bindData(holder: ViewHolder?, item: UserLog, position: Int) {
        // The constructor's layout must generate UserLogItemBinding, otherwise this cast throws
        // ClassCastException.
        val binding = holder?.binding as UserLogItemBinding
        binding.setUserLog(item)
    }

}
