/*
 * Wraps a data-bound RecyclerView adapter with header and footer views placed before and after the
 * data rows. Headers and footers are ViewHolders kept in sparse arrays keyed by view type.
 * getItemViewType maps a position to such a key, and createHolder wraps the stored holder for that
 * key. Data rows use layoutRes as their view type and get a freshly inflated ViewHolder. Grid and
 * staggered layouts are made to give headers and footers the full row width.
 */
package com.galsavel.core.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.SparseArray
import android.view.ViewGroup
import com.galsavel.core.base.BindingViewHolder
import com.galsavel.core.base.ViewHolder

abstract class HeaderFooterRecyclerAdapter<T>(recyclerView: RecyclerView,
                                              data: Collection<T>,
                                              private val layoutRes: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data = data as MutableCollection<T>
    val items get() = data
    /**
     * Header keys run 0, 1, 2 in insertion order, so keyAt(position) for a header position returns
     * that same position.
     */
    private val headerHolders = SparseArray<ViewHolder>()
    private val footerHolders = SparseArray<ViewHolder>()

    protected val context: Context
    val headers: SparseArray<ViewHolder>
        get() = headerHolders
    val footers: SparseArray<ViewHolder>
        get() = footerHolders
    val headerHolder get() = headerHolders
    val footerHolder get() = footerHolders

    init {
        this.context = recyclerView.context
    }

    private fun getItem(i: Int): T {
        return ArrayList(data)[i]
    }

    private fun isHeaderPosition(position: Int): Boolean {
        return headerHolders.size() > 0 && position < headerHolders.size()
    }

    private fun isFooterPosition(position: Int): Boolean {
        return footerHolders.size() > 0 && position >= headerHolders.size() + data.size
    }

    override fun getItemCount(): Int {
        return headerHolders.size() + data.size + footerHolders.size()
    }

    /**
     * With 2 headers, 3 items and 1 footer the count is 6. Position 1 is a header and returns key
     * 1, position 3 is an item and returns layoutRes, and position 5 is a footer whose index 5 - 3
     * - 2 = 0 gives key 90000000.
     */
    override fun getItemViewType(position: Int): Int {
        if (isHeaderPosition(position)) {
            return headerHolders.keyAt(position)
        } else if (isFooterPosition(position)) {
            return footerHolders.keyAt(position - data.size - headerHolders.size())
        }
        return layoutRes
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(viewGroup, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        bindHolder(viewHolder as BindingViewHolder?, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView?) {
        super.onAttachedToRecyclerView(recyclerView)

        val manager = recyclerView?.layoutManager
        if (manager is GridLayoutManager) {
            val spanManager = manager

            val originalLookup = spanManager.spanSizeLookup
            // Header and footer view types take every span; other positions fall back to the
            // lookup that was set before, or to 1 span when there was none.
            spanManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(i: Int): Int {
                    val viewType = getItemViewType(i)
                    if (headers.get(viewType) != null || footers.get(viewType) != null) {
                        return spanManager.spanCount
                    }
                    return originalLookup?.getSpanSize(i) ?: 1
                }
            }
        }
    }

    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder?) {
        onHolderAttached(viewHolder as BindingViewHolder?)
    }

    fun onHolderAttached(viewHolder: BindingViewHolder?) {
        super.onViewAttachedToWindow(viewHolder)
        // A null holder throws here.
        val position = viewHolder?.layoutPosition!!
        val viewType = getItemViewType(position)
        if (headerHolders.get(viewType) != null || footerHolders.get(viewType) != null) {
            val lp = viewHolder?.itemView?.layoutParams
            // Staggered grids have no span lookup, so full width is set on the item's own layout
            // params instead.
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                val p = lp as StaggeredGridLayoutManager.LayoutParams
                p.isFullSpan = true
            }
        }
    }

    //// 绑定数据
    fun bindHolder(holder: BindingViewHolder?, position: Int) {
        // Header and footer holders are not bound here; data rows reach bindData with the index
        // shifted back by the header count, so position 3 with 2 headers binds item 1.
        if (isHeaderPosition(position)) {
            return
        }
        if (isFooterPosition(position)) {
            return
        }
        bindData(holder?.holder, getItem(position - headerHolders.size()), position)
        // Runs pending data-binding updates immediately so the row shows the new values before it
        // is laid out.
        holder?.holder?.binding?.executePendingBindings()
    }

    abstract fun bindData(holder: ViewHolder?, item: T, position: Int)

    fun addData(data: Collection<T>?) {
        data?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                // Each item is inserted and announced separately at the slot after the headers and
                // current items, so with 2 headers and 3 items the next one lands at position 5.
                val p = headerHolders.size() + this.data.size
                this.data.add(iterator.next())
                notifyItemInserted(p)
            }
        }
    }
    fun addHeader(holder: ViewHolder?) {
        holder?.let {
            // The key is the current header count, which keeps header keys contiguous from 0.
            headerHolders.put(headerHolders.size() + 0, holder)
        }
    }

    fun addFooter(holder: ViewHolder?) {
        holder?.let {
            // Footer keys start at 90000000 and grow by one per footer; isFooterPosition and
            // getItemViewType subtract the header and data counts before calling keyAt.
            footerHolders.put(footerHolders.size() + 90000000, holder)
        }
    }

    open fun createHolder(viewGroup: ViewGroup?, viewType: Int): BindingViewHolder {

        if (headerHolders.get(viewType) != null) {
            val holder = headerHolders.get(viewType)
            // The ViewHolder stored by addHeader is wrapped as is, so the header view shown is the
            // instance the caller passed in.
            return BindingViewHolder(holder)
        } else if (footerHolders.get(viewType) != null) {
            val holder = footerHolders.get(viewType)
            return BindingViewHolder(holder)
        }
        val holder = ViewHolder(context, viewGroup, layoutRes, false)
        return BindingViewHolder(holder)
    }

    fun getDataCount(): Int {
        if (!data.isEmpty()) {
            return data.size
        }
        return 0
    }

    companion object

    /**
     * Each of these four names clears or refreshes the whole list through notifyDataSetChanged.
     */
    fun clear() = clearData()
    fun notifyAdapter() = notifyDataSetChanged()
    fun notifyDataChanged() = notifyDataSetChanged()
    fun refresh() = notifyDataSetChanged()

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }
}
