/*
 * Lists money details in which some entries act as section titles inside the list. Entries with
 * isHead equal to 1 use the constructor's layout and show only their time; the others use
 * item_child_money_detail and report taps to onItemClickListener. getItemViewType maps each
 * adapter position to a header holder, a footer holder or a data entry, and createHolder turns
 * that view type back into a holder.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.MoneyDetail
import com.zalranex.zhongjunchuang.databinding.MoneyDetailBinding
import com.zalranex.zhongjunchuang.databinding.RecyclerListBinding2
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.BindingViewHolder
import com.galsavel.core.base.ViewHolder

class MoneyDetailAdapter (recyclerView: RecyclerView, data: Collection<MoneyDetail>, headerLayoutId: Int)
    : HeaderFooterRecyclerAdapter<MoneyDetail>(recyclerView, data, headerLayoutId) {

    var onItemClickListener: ((MoneyDetail) -> Unit)? = null
    private val headerLayoutRes = headerLayoutId

    /**
     * Header rows occupy positions 0 up to, but not including, headerHolder.size().
     */
    private fun isHeader(position: Int): Boolean = headerHolder.size() > 0 && position < headerHolder.size()
    /**
     * Footers come after the headers and the data. For example, with 1 header and 3 entries,
     * positions 4 and above are footers.
     */
    private fun isFooter(position: Int): Boolean = footerHolder.size() > 0 && position >= headerHolder.size() + data.size

    private fun getDetail(position: Int): MoneyDetail {
        // Copies data into a list so that it can be indexed. The position passed in has already
        // been shifted past the headers.
        val get: List<MoneyDetail> = ArrayList(data)
        return get[position]
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            isHeader(position) -> headerHolder.keyAt(position)
            // The footer index subtracts both the entries and the headers. With 1 header and 3
            // entries, position 4 gives footer index 4 - 3 - 1 = 0.
            isFooter(position) -> footerHolder.keyAt(position - data.size - headerHolder.size())
            else -> {
                // head rows use the layout passed to the constructor
                val detail = getDetail(position - headerHolder.size())
                if (detail.isHead == 1)
                    headerLayoutRes
                else
                    R.layout.item_child_money_detail
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val holder = createHolder(parent, viewType)
        return holder
    }

    override fun bindData(holder: ViewHolder?, item: MoneyDetail, position: Int) {
        // The cast uses the same isHead test as getItemViewType. Head rows therefore need a layout
        // that generates RecyclerListBinding2, and all other rows one that generates
        // MoneyDetailBinding.
        if (item.isHead == 1) {
            val binding = holder?.binding as RecyclerListBinding2
            binding.title = item.time
        } else {
            val binding = holder?.binding as MoneyDetailBinding
            binding.setDetail(item)
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onItemClickListener?.invoke(item)
                }
            })
        }
    }

    override fun createHolder(parent: ViewGroup?, viewType: Int): BindingViewHolder {
        // Header and footer keys are checked before anything else, so the layout ids used for rows
        // must differ from those keys. Any other viewType is treated as a layout resource to
        // inflate.
        if (headerHolder[viewType] != null) {
            return BindingViewHolder(headerHolder[viewType])
        }
        if (footerHolder[viewType] != null) {
            return BindingViewHolder(footerHolder[viewType])
        }
        return BindingViewHolder(ViewHolder(context, parent, viewType, false))
    }

}
