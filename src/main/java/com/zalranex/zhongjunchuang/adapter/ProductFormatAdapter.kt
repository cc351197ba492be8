/*
 * Lists a product's formats, each with a nested ChildFormatAdapter laid out in a four-column grid.
 * Every child shares this adapter's id list and map, so one selection spans all formats.
 * appendSelectedIds seeds the ids, the children turn them into map entries when they bind, and the
 * join methods read the result out as pipe-separated strings.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.ProductFormatBinding
import com.zalranex.zhongjunchuang.bean.FormatParam
import com.zalranex.zhongjunchuang.bean.ProductFormat
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class ProductFormatAdapter(recyclerView: RecyclerView, data: Collection<ProductFormat>, layoutRes: Int) : HeaderFooterRecyclerAdapter<ProductFormat>(recyclerView, data, layoutRes) {
    private val selectedIds = ArrayList<String>()
    var onCountChangedListener: ((Int?) -> Unit)? = null
    // one entry per format, holding the chosen parameter
    private val selectMap = HashMap<String?, FormatParam?>()

    override fun bindData(holder: ViewHolder?, item: ProductFormat, position: Int) {
        val itemBind = holder?.binding as ProductFormatBinding
        itemBind.setProductFormat(item)
        val itemAdapter = ChildFormatAdapter(itemBind.recyclerView, item.format!!, R.layout.item_child_format)
        itemAdapter.onCountChangedListener = onCountChangedListener
        // Every bind puts a null entry under this format's id; the child adapters fill the map
        // keyed by each parameter's specId.
        selectMap[item.id] = null
        itemAdapter.selectedParams = selectMap
        itemAdapter.selectedIds = selectedIds
        itemBind.recyclerView.layoutManager = ZjcGridLayoutManager(context, 4)
        itemBind.recyclerView.adapter = itemAdapter
    }

    fun appendSelectedIds(ids: String?) {
        // "a|b" adds a and b; ids already in the list are added again, and a null ids still
        // reports the current count.
        ids?.split("|")?.forEach {
            selectedIds.add(it)
        }
        onCountChangedListener?.invoke(selectedIds.size)
    }

    fun joinSelectedIds(): String {
        val buffer = StringBuffer()
        selectedIds.forEach {
            buffer.append("|").append(it)
        }
        // Drops the leading separator, so "|a|b" becomes "a|b". With no ids it stays empty.
        if (buffer.isNotEmpty()) buffer.deleteCharAt(0)
        return buffer.toString()
    }

    fun joinSelectedNames(): String {
        val buffer = StringBuffer()
        // Names come in format order; a format with nothing chosen appends "null".
        for (format in data) {
            buffer.append("|").append(selectMap[format.id]?.name)
        }
        if (buffer.isNotEmpty()) buffer.deleteCharAt(0)
        return buffer.toString()
    }
}
