package com.zalranex.zhongjunchuang.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.TextBinding2
import com.galsavel.core.adapter.BaseLinearLayoutAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.ScreenAdapter

/**
 * Builds one styled, tappable text row for each payment-method code in a LinearLayout. Taps report
 * the code rather than the row position.
 */
class PayStyleAdapter(context: Context, container: LinearLayout, data: Collection<Any?>,
                      @LayoutRes itemLayoutId: Int)
    : BaseLinearLayoutAdapter<Any?>(context, container, data, itemLayoutId) {

    var itemClickListener:((Int) -> Unit)? = null

    override fun getItemId(position: Int): Long = 0
    override fun bindData(holder: ViewHolder, item: Any?, position: Int) {
        bindData(holder, item as Int, position)
    }

    fun bindData(holder: ViewHolder, item: Int, position: Int) {
        val binding = holder.binding as TextBinding2

        // Code 0 maps to the ali_pay string and 2 to wechat_pay. Every other code, including 1 or
        // any unknown value, falls to shouxin_pay.
        val text = when (item) {
            0 -> {
                context.getString(R.string.ali_pay)
            }
            2 -> {
                context.getString(R.string.wechat_pay)
            }
            else -> {
                context.getString(R.string.shouxin_pay)
            }
        }
        binding.setText(text)
        binding.textView.setTextColor(context.resources.getColor(R.color.red_dc1200))
        binding.textView.setBackgroundResource(R.drawable.btn_rect_white)
        binding.textView.gravity = Gravity.CENTER
        // Text size and row height are given as design values, 42 and 120, which
        // ScreenAdapter.scale converts to pixels, so COMPLEX_UNIT_PX applies the scaled value
        // unchanged.
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ScreenAdapter.getInstance().scale(42).toFloat())
        binding.textView.setOnClickListener{
            itemClickListener?.invoke(item)
        }
        // This changes the existing layout params in place, so it needs the row's inflated params
        // to already be set.
        binding.textView.layoutParams.height = ScreenAdapter.getInstance().scale(120)
    }
}
