/*
 * Binds products with one of four row bindings, picked by flag in the order groupBuy, vip,
 * horizontal, then default. The binding cast in each branch must match the layoutRes given to the
 * constructor, or it fails. Grid-style branches space alternating items by padding and can force a
 * fixed image height. Every branch ends by sending root taps to rootClickListener with the bound
 * position.
 */
package com.zalranex.zhongjunchuang.adapter

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.databinding.ProductItemBinding2
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding4
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding5
import com.zalranex.zhongjunchuang.databinding.ProductItemBinding4
import com.squareup.picasso.Picasso
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.ScreenAdapter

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
    /**
     * Reads and writes horizontal; the setter is renamed because horizontal's own setter already
     * takes setHorizontal on the JVM.
     */
    var isHorizontal: Boolean get() = horizontal
        @JvmName("assignIsHorizontal") set(value) { horizontal = value }

    /**
     * These JVM renames stop each function clashing with the setter its property generates, which
     * has the same name and signature.
     */
    @JvmName("assignHorizontal") fun setHorizontal(horizontal: Boolean) { this.horizontal = horizontal }
    @JvmName("assignChecked") fun setChecked(checked: Boolean) { this.checked = checked }
    @JvmName("assignRootClickListener") fun setRootClickListener(listener: ((item: Product, position: Int) -> Unit)?) { rootClickListener = listener }
    @JvmName("assignButtonClickListener") fun setButtonClickListener(listener: ((item: Product, position: Int) -> Unit)?) { buttonClickListener = listener }

    override fun bindData(holder: ViewHolder?, item: Product, position: Int) {
        if (groupBuy) {
            val binding = holder?.binding as ProductDetailBinding5
            binding.setProduct(item)
            // OR-ing in the flag keeps the paint's existing flags and adds a strike-through to the
            // shop price.
            binding.shopPriceText.paint.flags = binding.shopPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

            val padding = ScreenAdapter.instance.dp(4)
            // Subtracting the header count gives the item's index in the data. With one header,
            // position 1 gives 0, which is even, so it gets right and bottom padding. Position 2
            // gives 1, which gets bottom padding only.
            if ((position - headers.size()) % 2 == 0) {
                holder?.binding?.root?.setPadding(0, 0, padding, padding)
            } else {
                holder?.binding?.root?.setPadding(0, 0, 0, padding)
            }

            if (useImageHeight) {
                val image = binding.image
                // imageHeight is in pixels and changes the existing layout params in place.
                image.layoutParams.height = imageHeight
            }
        } else if (vip) {
            val binding = holder?.binding as ProductItemBinding4
            binding.setProduct(item)
            // This position still counts headers.
            binding.setPosition(position)
        } else if (horizontal) {
            val binding = holder?.binding as ProductDetailBinding4
            binding.setShowActions(checked)
            binding.setProduct(item)
            val picasso = Picasso.get()
            // ic_load serves as both the placeholder while loading and the image on failure.
            picasso.load(item.originalImg).error(R.drawable.ic_load)
                    .placeholder(R.drawable.ic_load).into(binding.image)
            binding.collectText.setOnClickListener {
                // position is captured when the row binds.
                buttonClickListener?.invoke(item, position)
            }
        } else {
            val binding = holder?.binding as ProductItemBinding2
            binding.setProduct(item)
            val padding = ScreenAdapter.instance.dp(4)
            if ((position - headers.size()) % 2 == 0) {
                holder?.binding?.root?.setPadding(0, 0, padding, padding)
            } else {
                holder?.binding?.root?.setPadding(0, 0, 0, padding)
            }
            if (useImageHeight) {
                val image = binding.imageView
                image.layoutParams.height = imageHeight
            }
        }

        // Set after every branch, so all four row types report root taps the same way.
        holder?.binding?.root?.setOnClickListener {
            rootClickListener?.invoke(item, position)
        }
    }
}
