/*
 * Feeds an AdapterView from a mutable collection. Each row comes from ViewHolder.obtain with the
 * given layout, subclasses fill it in bindData, and addData appends items and asks the widget to
 * redraw.
 */
package com.galsavel.core.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galsavel.core.base.ViewHolder

abstract class BaseAdapter<T>(protected var context: Context,
                              data: Collection<T>,
                              private val layoutRes: Int)
    : android.widget.BaseAdapter() {
    protected var data = data as MutableCollection<T>

    override fun getCount(): Int = data.size
    /**
     * Copies the collection into a list on each call so a position can be indexed even when the
     * collection is not a list.
     */
    override fun getItem(position: Int): T = ArrayList(data)[position]
    abstract fun bindData(holder: ViewHolder, item: T, position: Int)
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder = ViewHolder.obtain(context, convertView, parent, layoutRes, position)
        bindData(holder, getItem(position), position)
        return holder.binding.root
    }
    fun addData(data: Collection<T>?) {
        data?.let {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }
}
