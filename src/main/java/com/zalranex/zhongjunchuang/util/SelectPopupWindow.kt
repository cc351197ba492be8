/*
 * Shows a bottom-anchored, full-screen PopupWindow listing choices held as an ordered key-to-label
 * map, and reports which key was picked. The shared singleton is configured through chained
 * setters, built once by createPopupWindow and shown with show; reset drops the window so the next
 * createPopupWindow rebuilds it. SelectItemAdapter displays each label, passes tag, key and label
 * to the listener, then dismisses the window.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow

import com.zalranex.zhongjunchuang.BR
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.CancelListBinding
import com.galsavel.core.adapter.BaseAdapter
import com.galsavel.core.base.ViewHolder

class SelectPopupWindow {

    private var binding: CancelListBinding? = null
    private var adapter: SelectItemAdapter? = null
    private var popupWindow: PopupWindow? = null
    private var title: String? = null // 标题
    /**
     * This same map instance becomes the adapter's keyValues, so setData refills it in place and
     * the adapter sees the new labels.
     */
    private var items = linkedMapOf<String, String>()

    fun setAdapterTag (tag: Int): SelectPopupWindow {
        // This and setItemClickListener2 write to the adapter, which exists only after
        // createPopupWindow, so earlier calls have no effect and reset discards their values.
        this.adapter?.tag = tag
        return this
    }

    fun setTitle(title: String): SelectPopupWindow {
        this.title = title
        return this
    }

    fun setData(data: LinkedHashMap<String, String>): SelectPopupWindow {
        // Entries are copied in the caller's order; the caller's map itself is not kept.
        this.items.clear()
        data.keys.forEach {
            this.items[it] = data.getValue(it)
        }
        adapter?.notifyDataSetChanged()
        return this
    }

    fun setItemClickListener2(itemClickListener: ((Int, String, String?) -> Unit)?): SelectPopupWindow {
        adapter?.itemClickListener = itemClickListener
        return this
    }

    fun setItemClickListener(itemClickListener: ((Int, String, String?) -> Unit)?) = setItemClickListener2(itemClickListener)

    fun createPopupWindow(context: Context): SelectPopupWindow {
        if (popupWindow == null) {
            binding = ViewHolder(context, null, R.layout.popup_select, false).binding as CancelListBinding
            adapter = SelectItemAdapter(context, items.keys, R.layout.item_pop_select)
            adapter?.keyValues = items
            binding?.listView?.adapter = adapter
            binding?.cancelButton?.setOnClickListener { popupWindow?.dismiss() }
            popupWindow = PopupWindow(binding?.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popupWindow?.isFocusable = true
            popupWindow?.isTouchable = true
            popupWindow?.isOutsideTouchable = false
            // Giving the adapter the window lets a row click dismiss it.
            adapter?.popupWindow = popupWindow
            popupWindow?.setBackgroundDrawable(BitmapDrawable())// 解除底部黑边
        }
        return this
    }

    fun reset() {
        items.clear()
        adapter = null
        binding = null
        popupWindow = null
    }

    fun show(parent: ViewGroup) {
        // Does nothing when createPopupWindow has not run since the last reset.
        popupWindow?.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    companion object {
        fun getInstance() = SingletonHolder.instance
        val instance: SelectPopupWindow
            @JvmName("holderInstance") get() = getInstance()
        /**
         * Clears the shared instance and returns it for chaining, e.g.
         * SelectPopupWindow.reset().setData(map).createPopupWindow(context).
         */
        fun reset(): SelectPopupWindow = getInstance().apply { reset() }
    }

    private object SingletonHolder {
        val instance = SelectPopupWindow()
    }

    class SelectItemAdapter(context: Context, data: Collection<String>, layoutId: Int) : BaseAdapter<String>(context, data, layoutId) {

        var itemClickListener: ((Int, String, String?) -> Unit)? = null
        var popupWindow: PopupWindow? = null
        var keyValues: LinkedHashMap<String, String>? = null
        var tag: Int = 0

        override fun getItemId(position: Int): Long = 0

        override fun bindData(holder: ViewHolder, item: String, position: Int) {
            // BR.item 为显示值对应的变量 id
            holder.binding.setVariable(BR.item, keyValues?.get(item))
            holder.binding.root.setOnClickListener {
                itemClickListener?.invoke(tag, item, keyValues?.get(item)) // 触发事件
                popupWindow?.dismiss()
            }
        }
    }

}
