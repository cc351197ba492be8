/*
 * Binds complaint rows, each with a horizontal strip of the images attached to that complaint.
 */
package com.zalranex.zhongjunchuang.adapter

import android.text.TextUtils
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.databinding.ComplaintBinding
import com.zalranex.zhongjunchuang.bean.Complaint
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder

class ComplaintAdapter(recyclerView: RecyclerView, data: Collection<Complaint>, layoutRes: Int) : HeaderFooterRecyclerAdapter<Complaint>(recyclerView, data, layoutRes) {
    override fun bindData(holder: ViewHolder?, item: Complaint, position: Int) {
        val itemBind = holder?.binding as ComplaintBinding
        itemBind.setComplaint(item)
        val imagesList = itemBind.imagesList
        // A new layout manager is set on every bind, including for rows that have no images.
        imagesList.layoutManager = ZjcLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // An empty or null img skips the strip; otherwise "a.jpg,b.jpg" splits into two entries,
        // which are copied into a new list that backs a new ImageAdapter.
        if (!TextUtils.isEmpty(item.img)) {
            // img holds the comma separated image addresses
            val imageAdapter = ImageAdapter(itemBind.imagesList, ArrayList<String>(item.img?.split(",")), R.layout.item_image)
            itemBind.imagesList.adapter = imageAdapter
            imageAdapter.notifyDataSetChanged()
        }
    }
}
