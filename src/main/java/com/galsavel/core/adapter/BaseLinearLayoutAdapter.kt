/*
 * Lays out items directly as children of a LinearLayout instead of a scrolling list.
 * notifyDataSetChanged rebinds existing children in place, appends views for extra items and parks
 * surplus children for reuse; selectPosition stores an index and rebuilds.
 */
package com.galsavel.core.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout

abstract class BaseLinearLayoutAdapter<T>(context: Context,
                                  private val container: LinearLayout,
                                  data: Collection<T>,
                                  layoutRes: Int)
    : BaseAdapter<T>(context, data, layoutRes) {
    protected var selectPosition = 0
    private val detachView = arrayListOf<View>()

    init {
        if (data.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    override fun notifyDataSetChanged() {
        // The count is read before any views are added: with 2 children and 4 items, positions 0
        // and 1 rebind existing children, while 2 and 3 take a spare view or inflate one and are
        // appended.
        var holderCount = container.childCount
        (0..count - 1).forEach {
            val view: View
            if (it < holderCount) {
                view = getView(it, container.getChildAt(it), container)
            } else {
                view = getView(it, if (detachView.size > 0) {
                    detachView[0].apply { detachView.removeAt(0) }
                } else {
                    null
                }, container)
                container.addView(view)
            }
        }
        if (holderCount > count) {
            // detach the surplus child views, keeping them for reuse
            (holderCount - 1 downTo count).forEach {
                detachView.add(container.getChildAt(it))
                container.removeViewAt(it)
            }
        }
    }

    fun selectPosition(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }
}
