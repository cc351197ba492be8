/*
 * Shows a rotating marquee of avatar and masked-number labels. The init block adds the entries to
 * the caller's collection itself. Binding ignores each entry's value and picks the avatar and
 * phone string from the page position.
 */
package com.zalranex.zhongjunchuang.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.AvatarLabelBinding
import com.galsavel.core.adapter.MarqueeAdapter
import com.galsavel.core.base.ViewHolder

class MarqueeRedAdapter(context: Context, data: MutableCollection<Int>, @LayoutRes itemLayoutId: Int) : MarqueeAdapter<Int>(context, data, itemLayoutId) {

    private val iconResIds = arrayListOf(R.mipmap.header1, R.mipmap.header2, R.mipmap.header3, R.mipmap.header4,
            R.mipmap.header5, R.mipmap.header6, R.mipmap.header7, R.mipmap.header8);

    private val maskTelephone = arrayListOf("130****1001", "131****1002", "132****1003", "133****1004",
            "134****1005", "135****1006", "136****1007", "137****1008")

    /**
     * round(1.0) is 1, so temp is 1 * 10 + 10 = 20. The range therefore appends 21 entries to the
     * mutable collection passed in.
     */
    init {
        // fills the data with the entries 0..20 for the marquee to scroll through
        val temp = Math.round(1.0) * 10L + 10
        (0..temp.toInt()).forEach {
            data.add(it)
        }
    }

    override fun bindData2(holder: ViewHolder?, data: Int?, position: Int) {
        val binding = holder?.binding as AvatarLabelBinding
        // Both lists have 8 entries and share the same index, so they stay paired; for example,
        // position 10 gives index 2, the third avatar with the third number.
        val index = position % 8
        binding.setImageResId(iconResIds[index])
        binding.setLabelText(context.getString(R.string.red_msg, maskTelephone[index]))
    }
}
