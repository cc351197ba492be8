package com.zalranex.zhongjunchuang.adapter

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.databinding.ItemProductBinding
import com.zalranex.zhongjunchuang.databinding.ItemProductHorizontalBinding
import com.zalranex.zhongjunchuang.databinding.ItemTuanProductBinding
import com.zalranex.zhongjunchuang.databinding.ItemVipBinding
import com.squareup.picasso.Picasso
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.ScreenUtil

/**
 * 商品列表适配器
 */
class ProductAdapter2(recyclerView: RecyclerView, data: Collection<Product>, layoutRes: Int) :
        HeaderFooterRecyclerAdapter<Product>(recyclerView, data, layoutRes) {
    var checked: Boolean = false
    var horizontal: Boolean = false
    var vip: Boolean = false
    var groupBuy: Boolean = false
    var imageHeight: Int = 0
    var useImageHeight: Boolean = false
    var rootClickListener: ((item: Product, position: Int) -> Unit)? = null
    var buttonClickListener: ((item: Product, position: Int) -> Unit)? = null

    override fun bindData(holder: ViewHolder?, item: Product, position: Int) {
        if (groupBuy) {
            val binding = holder?.binding as ItemTuanProductBinding
            binding.product = item
            binding.originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

            val padding = ScreenUtil.instance.dp(4)
            if ((position - headers.size) % 2 == 0) {
                holder?.binding?.root?.setPadding(0, 0, padding, padding)
            } else {
                holder?.binding?.root?.setPadding(0, 0, 0, padding)
            }

            if (useImageHeight) {
                val image = binding.image
                image.layoutParams.height = imageHeight
            }
        } else if (vip) {
            val binding = holder?.binding as ItemVipBinding
            binding.product = item
            binding.position = position
        } else if (horizontal) {
            val binding = holder?.binding as ItemProductHorizontalBinding
            binding.showActions = checked
            binding.product = item
            val picasso = Picasso.get()
            picasso.load(item.originalImg).error(R.drawable.ic_load)
                    .placeholder(R.drawable.ic_load).into(binding.image)
            binding.collectText.setOnClickListener {
                buttonClickListener?.invoke(item, position)
            }
        } else {
            val binding = holder?.binding as ItemProductBinding
            binding.product = item
            val padding = ScreenUtil.instance.dp(4)
            if ((position - headers.size) % 2 == 0) {
                holder?.binding?.root?.setPadding(0, 0, padding, padding)
            } else {
                holder?.binding?.root?.setPadding(0, 0, 0, padding)
            }
            if (useImageHeight) {
                val image = binding.image
                image.layoutParams.height = imageHeight
            }
        }

        holder?.binding?.root?.setOnClickListener {
            rootClickListener?.invoke(item, position)
        }
    }
}
