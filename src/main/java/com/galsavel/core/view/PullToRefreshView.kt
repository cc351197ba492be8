/*
 * Two paths ask for more rows: a downward scroll that shows the last row, and an upward drag past
 * the touch slop when the list cannot scroll further. Both go through loadMore. The loadingMore
 * and refreshWaiting flags tie those requests to the refresh listener and to finishLoadMore, which
 * callers must call before the next request can start.
 */
package com.galsavel.core.view

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

/**
 * Pull down to refresh around its own RecyclerView; scrolling to the last row, or pulling up at the
 * end of the list (also when its rows fit), asks for more and shows the load-more holder as the
 * list's footer until finishLoadMore. A pull to refresh while a page is loading waits for that
 * page's finishLoadMore, so the page is not taken for the refreshed first page.
 */
class PullToRefreshView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        SwipeRefreshLayout(context, attrs) {

    interface OnRefreshListener {
        fun onChanged()
        fun onLoadMore()
    }

    interface RefreshListener : OnRefreshListener

    val recyclerView = RecyclerView(context)
    var refreshListener: OnRefreshListener? = null
        /**
         * Renamed on the JVM so that the property setters do not clash with the explicit
         * setRefreshListener and setLoadMoreHolder methods below.
         */
        @JvmName("assignRefreshListener") set
    var loadMoreHolder: ViewHolder? = null
        @JvmName("assignLoadMoreHolder") set
    private var loadingMore = false
    private var refreshWaiting = false
    private var downY = 0f

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // While a page is loading, the refresh is only noted; the spinner stays until
        // finishRefresh.
        setOnRefreshListener { if (loadingMore) refreshWaiting = true else refreshListener?.onChanged() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val manager = view.layoutManager as? LinearLayoutManager ?: return
                // An empty list gives last index -1, which can match the no-position result;
                // loadMore then stops at its empty check.
                if (dy > 0 && manager.findLastVisibleItemPosition() == (view.adapter?.itemCount ?: 0) - 1) loadMore()
            }
        })
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            // Catches an upward drag when all rows fit and no scroll events come.
            MotionEvent.ACTION_MOVE -> if (downY - event.y > ViewConfiguration.get(context).scaledTouchSlop
                    && !recyclerView.canScrollVertically(1)) loadMore()
        }
        return super.dispatchTouchEvent(event)
    }

    private fun loadMore() {
        // Skipped while a page or a refresh is running, or when the list is empty.
        if (loadingMore || isRefreshing || (recyclerView.adapter?.itemCount ?: 0) == 0) return
        loadingMore = true
        showLoadMore(View.VISIBLE)
        refreshListener?.onLoadMore()
    }

    private fun showLoadMore(visibility: Int) {
        val holder = loadMoreHolder ?: return
        val adapter = recyclerView.adapter as? HeaderFooterRecyclerAdapter<*>
        // The holder is added as a footer once and kept; later calls only switch its visibility.
        if (adapter != null && adapter.footers.indexOfValue(holder) < 0) {
            adapter.addFooter(holder)
            adapter.notifyItemInserted(adapter.itemCount - 1)
        }
        holder.binding.root.visibility = visibility
    }

    fun setRefreshListener(listener: OnRefreshListener?) {
        refreshListener = listener
    }

    fun setLoadMoreHolder(holder: ViewHolder?) {
        loadMoreHolder = holder
    }

    fun setOnScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(listener)
    }

    fun finishRefresh() {
        isRefreshing = false
    }

    fun finishLoadMore() {
        loadingMore = false
        showLoadMore(View.GONE)
        if (refreshWaiting) {
            refreshWaiting = false
            // Posted, so the held-back refresh starts after this call returns rather than inside
            // the caller's load-more handling.
            post { refreshListener?.onChanged() }
        }
    }

    fun stopRefresh() = finishRefresh()
    fun refreshComplete() = finishRefresh()
    fun onRefreshComplete() = finishRefresh()
    fun onRefreshCompleted() = finishRefresh()
    fun finishRefreshing() = finishRefresh()
    fun stopLoadMore() = finishLoadMore()
    fun loadMoreComplete() = finishLoadMore()
    fun loadComplete() = finishLoadMore()
    fun onLoadMoreCompleted() = finishLoadMore()
}
