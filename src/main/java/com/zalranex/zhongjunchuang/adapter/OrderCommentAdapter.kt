/*
 * Fills each row with an ordered good so the user can write a comment, rate quality and service,
 * and attach photos. Each row holds its own horizontal image list, read from imageMap by the
 * good's goodId. The host must fill imageMap before rows bind. Taps on the add-photo footer or on
 * submit go back through addImageListener and submitListener, with the row's position at tap time.
 * ChangeListener turns the text field's condition result into the row's enabled flag.
 */
package com.zalranex.zhongjunchuang.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.OrderGood
import com.zalranex.zhongjunchuang.databinding.ImageItemBinding
import com.zalranex.zhongjunchuang.databinding.OrderGoodBinding2
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.view.ConditionEditTextView

class OrderCommentAdapter(recyclerView: RecyclerView, data: Collection<OrderGood>, layoutRes: Int) :
        HeaderFooterRecyclerAdapter<OrderGood>(recyclerView, data, layoutRes) {
    var index: Int = 0
    /**
     * Passed to the row binding as its commented flag when each row binds.
     */
    var editable: Boolean = false
    /**
     * Maps goodId to that good's image strings; every bound good needs an entry, since bindData
     * reads it with !! and throws on a missing key.
     */
    var imageMap: HashMap<String, ArrayList<String>>? = null
    var addImageListener: ((item: OrderGood?, position: Int) -> Unit)? = null
    var submitListener: ((content: String, quality: Int, service: Int, item: OrderGood?, position: Int) -> Unit)? = null
    /**
     * Renamed on the JVM because the editable property already generates a setEditable(Boolean)
     * setter with the same signature.
     */
    @JvmName("assignEditable") fun setEditable(editable: Boolean) { this.editable = editable }
    /**
     * Only notifies the RecyclerView; the item must already be gone from the adapter's data, or
     * the item count and the notification disagree.
     */
    fun removeItem(position: Int) = notifyItemRemoved(position)

    override fun bindData(holder: ViewHolder?, item: OrderGood, position: Int) {
        val binding = holder?.binding as OrderGoodBinding2
        binding.setCommented(editable)
        binding.setOrderGood(item)
        // The Boolean the field reports reaches binding.setEnabled through ChangeListener.
        binding.quantityEdit.addChangeListener(ChangeListener(binding))
        // The row's place when tapped: rows above it may have left since it was bound.
        val at = { (binding.root.parent as RecyclerView).getChildAdapterPosition(binding.root) }

        val recyclerView: RecyclerView = binding.recyclerView
        // Removals made by the close-button handler below edit this same map entry, so the map
        // keeps matching what the image list shows.
        val imageList = imageMap?.get(item?.goodId)!!
        val imageAdapter = ImageAdapter(recyclerView, imageList, R.layout.item_image)
        imageAdapter.setSelectMode(true)

        recyclerView.layoutManager = ZjcLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // footer item that acts as the "add photo" button
        val foot1 = ViewHolder(context, binding.recyclerView, R.layout.item_image, false)
        val footview = foot1.binding as ImageItemBinding
        footview.btnClose.visibility = View.GONE
        footview.image.setImageResource(R.mipmap.icon_photo)


        // at() runs when tapped, so the listener gets the row's present position, not the
        // bind-time position.
        footview.image.setOnClickListener {
            addImageListener?.invoke(item, at())
        }

        imageAdapter.addFooter(foot1)

        // Tapping a photo opens the image viewer with whatever value the image adapter passes for
        // that item.
        imageAdapter.setOnItemClickListener {
            ActivityNavigator.openImageView(this.context, it)
        }



        // position_ comes from the image adapter, so the removal animation targets the nested
        // list, not this row.
        imageAdapter.setOnImageClickListener { imageUrl, position_ ->
            imageMap?.get(item?.goodId)?.remove(imageUrl)
            imageAdapter.notifyItemRemoved(position_)
        }

        recyclerView.adapter = imageAdapter

        binding.submitButton.setOnClickListener {
            // toInt() drops the fraction of each rating, so 3.5 stars is sent as 3.
            val content = binding.quantityEdit.text.toString().trim()
            val quality = binding.ratingBarOne.rating.toInt()
            val service = binding.ratingBarTwo.rating.toInt()
            submitListener?.invoke(content, quality, service, item, at())
        }
    }

    class ChangeListener(private val binding: OrderGoodBinding2) : ConditionEditTextView.ConditionChangeListener {
        /**
         * viewId is ignored; every condition change on this row's field toggles the same enabled
         * flag.
         */
        override fun changeSuccess(viewId: Int, success: Boolean) {
            binding.setEnabled(success)
        }
    }
}
