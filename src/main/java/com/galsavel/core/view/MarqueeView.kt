/*
 * Holds a ViewPager that fills the frame and a dot row at its bottom centre. Once started, a
 * main-thread runnable moves the pager one page on every three seconds. Each page selection maps
 * the position onto the adapter's data count and tells the page adapter which dot to mark. The
 * lifecycle methods only start or stop that runnable.
 */
package com.galsavel.core.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galsavel.core.adapter.BaseLinearLayoutAdapter
import com.galsavel.core.adapter.MarqueeAdapter

/**
 * A pager that moves on by itself every few seconds over a MarqueeAdapter, with an optional row of
 * page dots kept on the current item.
 */
class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    var viewPager: ViewPager? = ViewPager(context)
    var pageLayout: LinearLayout? = LinearLayout(context)
    private var marqueeAdapter: MarqueeAdapter<*>? = null
    private var pageAdapter: BaseLinearLayoutAdapter<*>? = null
    private val handler = Handler(Looper.getMainLooper())

    private val scroll = object : Runnable {
        override fun run() {
            next()
            // Reposts itself, so scrolling goes on until stop removes it.
            handler.postDelayed(this, INTERVAL)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(pageLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val count = marqueeAdapter?.getDataCount() ?: 0
                // No data means no dot to select and avoids a modulo by zero; otherwise position 7
                // with 3 items selects dot 1.
                if (count > 0) {
                    pageAdapter?.selectPosition(position % count)
                }
            }
        })
    }

    fun setMarqueeAdapter(adapter: MarqueeAdapter<*>) {
        marqueeAdapter = adapter
        viewPager?.adapter = adapter
    }

    fun setPageAdapter(adapter: BaseLinearLayoutAdapter<*>) {
        pageAdapter = adapter
    }

    fun setAnimation(transformer: ViewPager.PageTransformer) {
        viewPager?.setPageTransformer(true, transformer)
    }

    fun start() {
        // Removes a pending step first, so repeated starts keep a single timer.
        stop()
        handler.postDelayed(scroll, INTERVAL)
    }

    fun stop() {
        handler.removeCallbacks(scroll)
    }

    fun next() {
        // Does not wrap; the pager keeps the new item within its adapter's pages.
        viewPager?.let { it.currentItem = it.currentItem + 1 }
    }

    fun previous() {
        // Stops at the first page.
        viewPager?.let { if (it.currentItem > 0) it.currentItem = it.currentItem - 1 }
    }

    fun onResume() = start()

    fun onStop() = stop()

    fun onDestroy() = stop()

    companion object {
        private const val INTERVAL = 3000L
    }
}
