/*
 * Binds coupon rows and passes the tapped coupon to clickListener; taps do nothing while the
 * listener is null.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.databinding.CouponBinding
import com.zalranex.zhongjunchuang.bean.Coupon
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class CouponAdapter(recyclerView: RecyclerView, data: Collection<Coupon>, layoutRes: Int) : HeaderFooterRecyclerAdapter<Coupon>(recyclerView, data, layoutRes) {
    var clickListener: ((Coupon) -> Unit)? = null

    override fun bindData(holder: ViewHolder?, item: Coupon, position: Int) {
        val itemBind = holder?.binding as CouponBinding
        itemBind.setCoupon(item)
        // The whole row is the click target, and the item captured here is the one bound at this
        // position.
        itemBind.root.setOnClickListener {
            clickListener?.invoke(item)
        }
    }
}
