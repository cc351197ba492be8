/*
 * Binds each product comment to its row binding, with no click handling.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.bean.ProductComment
import com.zalranex.zhongjunchuang.databinding.CommentItemBinding
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class ProductCommentAdapter(recyclerView: RecyclerView, data: Collection<ProductComment>, layoutRes: Int) :
        HeaderFooterRecyclerAdapter<ProductComment>(recyclerView, data, layoutRes) {
    override fun bindData(holder: ViewHolder?, item: ProductComment, position: Int) {
        // The layout given to the constructor must inflate to a CommentItemBinding for this cast
        // to hold.
        val binding = holder?.binding as CommentItemBinding
        binding.setComment(item)
    }
}
