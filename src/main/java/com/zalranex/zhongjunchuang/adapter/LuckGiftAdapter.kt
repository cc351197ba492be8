/*
 * Binds each LuckGift to its row through the generated LuckGiftBinding, with no listeners or extra
 * view types.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.bean.LuckGift
import com.zalranex.zhongjunchuang.databinding.LuckGiftBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class LuckGiftAdapter(recyclerView: RecyclerView, data: Collection<LuckGift>, layoutRes: Int)
    : HeaderFooterRecyclerAdapter<LuckGift>(recyclerView, data, layoutRes) {

    override fun bindData(holder: ViewHolder?, item: LuckGift, position: Int) {
        // The layout given to the constructor must generate LuckGiftBinding, otherwise this cast
        // throws ClassCastException.
        val binding = holder?.binding as LuckGiftBinding
        binding.luckGift = item
    }

}
