/*
 * Feeds a ViewPager that seems to loop forever over a finite collection. The page count is
 * Integer.MAX_VALUE, and each page position is reduced modulo the data size to pick the item that
 * bindData2 fills in.
 */
package com.galsavel.core.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import com.galsavel.core.base.ViewHolder

abstract class MarqueeAdapter<T>(protected val context: Context,
                                 private val data: Collection<T>,
                                 private val layoutRes: Int) : PagerAdapter() {

    abstract fun bindData2(holder: ViewHolder?, item: T?, position: Int)

    fun getItem(i: Int): T? {
        if (data.isEmpty())
            return null
        return ArrayList(data)?.get(i % getDataCount())
    }

    fun getDataCount(): Int {
        return data.size
    }

    override fun destroyItem(container: ViewGroup?, position: Int, `object`: Any?) {
        `object` as View
        container?.removeView(`object`)
    }

    override fun getCount(): Int = Integer.MAX_VALUE
    /**
     * Returning POSITION_NONE when the data is empty makes the pager drop its existing pages on a
     * data change; otherwise pages are kept.
     */
    override fun getItemPosition(`object`: Any?): Int {
        if (data.isEmpty())
            return PagerAdapter.POSITION_NONE
        else
            return PagerAdapter.POSITION_UNCHANGED
    }

    override fun instantiateItem(container: ViewGroup?, position: Int): Any {
        val holder = ViewHolder(context, container, layoutRes, true)
        if (!data.isEmpty()) {
            // With 3 items, page 7 binds item 7 % 3 = 1; an empty collection leaves the page
            // unbound.
            val i = position % getDataCount();
            bindData2(holder, getItem(i), i)
        }

        return holder.binding.root
    }

    /**
     * Matches the root view returned by instantiateItem, which destroyItem later removes from the
     * container.
     */
    override fun isViewFromObject(view: View?, `object`: Any?): Boolean = view == `object`

}
