/*
 * Shows one format's parameters as selectable chips and allows at most one chosen parameter per
 * spec id. The id list and the spec map are shared objects handed in by ProductFormatAdapter, so
 * each bind and each tap reads and updates a single selection across all child lists. After a tap
 * the adapter reports the new id count and redraws.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.databinding.FormatParamBinding
import com.zalranex.zhongjunchuang.bean.FormatParam
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class ChildFormatAdapter(recyclerView: RecyclerView, data: Collection<FormatParam>, layoutRes: Int) : HeaderFooterRecyclerAdapter<FormatParam>(recyclerView, data, layoutRes) {
    var selectedParams : HashMap<String?, FormatParam?>? = null
    var selectedIds : ArrayList<String>? = null
    var onCountChangedListener: ((Int?) -> Unit)? = null

    override fun bindData(holder: ViewHolder?, item: FormatParam, position: Int) {
        val itemBind = holder?.binding as FormatParamBinding
        itemBind.setParam(item)
        // Selection comes from the id list, and the map entry is refilled so the two agree after
        // any rebind.
        itemBind.nameText.isSelected = selectedIds?.contains(item.id) == true
        if (itemBind.nameText.isSelected) {
            selectedParams?.put(item.specId, item)
        }
        itemBind.nameText.setOnClickListener { v ->
            // drop the parameter chosen before for this spec, then select the tapped one unless it was the selected one
            selectedIds?.remove(selectedParams?.get(item.specId)?.id)
            selectedParams?.remove(item.specId)
            // isSelected still holds the state from the last bind, so tapping the chosen chip
            // leaves it cleared instead of choosing it again.
            if (!v.isSelected) {
                selectedIds?.add(item.id!!)
                selectedParams?.put(item.specId, item)
            }
            onCountChangedListener?.invoke(selectedIds?.size)
            notifyDataSetChanged()
        }
    }
}
