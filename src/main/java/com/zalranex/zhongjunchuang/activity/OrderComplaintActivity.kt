/*
 * Screen for filing a complaint against one order, with optional photos attached first. The order
 * arrives as JSON in the "order" intent extra and is parsed in afterCreate, and initViews reads
 * it, so it must run after that. Tapping the photo footer opens PhotoPopup, which hands a chosen
 * file to uploadImage; upload and submit replies come back through send (success) or reply
 * (failure), matched by the tags "fileUpload" and "orderComplaint". The two response handlers are
 * registered in afterResume and unregistered in beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ImageAdapter
import com.zalranex.zhongjunchuang.bean.Order
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.databinding.OrderDetailBinding2
import com.zalranex.zhongjunchuang.databinding.ImageItemBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.PhotoPopup
import com.galsavel.core.view.ConditionEditTextView
import java.io.File

/**
 * 投诉界面
 */
class OrderComplaintActivity : BaseZjcActivity(), JsBridge,
        PhotoPopup.ResultCallback, ConditionEditTextView.ConditionChangeListener {
    /**
     * lateinit: reading it before afterCreate sets it throws.
     */
    private lateinit var order: Order
    private lateinit var complaintBind: OrderDetailBinding2
    /**
     * Image paths returned by the upload call, in display order; onChanged joins them into the
     * "img" parameter.
     */
    private lateinit var data: ArrayList<String>
    private lateinit var adapter: ImageAdapter

    override fun initViews() {
        setTitle(R.string.complaint)
        setLayout(R.layout.act_order_complaint)
        complaintBind = childBinding as OrderDetailBinding2
        complaintBind.setOrder(order)
        PhotoPopup.getInstance().addListener(this)
        data = ArrayList()
        // The adapter is given this same list, so adding to or removing from data changes the rows
        // once the adapter is notified.
        adapter = ImageAdapter(complaintBind.list, data, R.layout.item_image)
        adapter.setSelectMode(true)
        complaintBind.list.layoutManager = ZjcLinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false)
        // footer item that opens the photo picker
        val viewHolder = ViewHolder(this, complaintBind.list, R.layout.item_image, false)
        val itemBind = viewHolder.binding as ImageItemBinding
        // The footer is the add-photo button, not a removable image, so its close button is
        // hidden.
        itemBind.btnClose.visibility = View.GONE
        itemBind.image.setImageResource(R.mipmap.icon_photo)
        // Clicks land in onClick under the R.id.image branch.
        itemBind.image.setOnClickListener(this)
        adapter.addFooter(viewHolder)
        complaintBind.list.adapter = adapter
        complaintBind.mobileInput.addChangeListener(this)
        complaintBind.reasonInput.addChangeListener(this)
        adapter.setOnItemClickListener { s ->
            ActivityNavigator.openImageView(this@OrderComplaintActivity, s)
        }
        // Removes by value, so with duplicate paths only the first match leaves the list, while
        // the row removed is the one at index i.
        adapter.setOnImageClickListener { s, i ->
            data.remove(s)
            adapter.notifyItemRemoved(i)
        }
        requestPermissionsIfNeeded(arrayOf(Manifest.permission.CAMERA))
    }

    override fun afterResume() {
        MainDataParser.get().register(this)
        MallResponseHandler.get().register(this)
    }

    override fun afterCreate() {
        order = JsonParser.instance().fromJson(intent.getStringExtra("order"), Order::class.java)
    }

    override fun beforePause() {
        MainDataParser.get().unregister(this)
        MallResponseHandler.get().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results never reach PhotoPopup.
        if (resultCode != Activity.RESULT_OK) return
        PhotoPopup.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.image -> PhotoPopup.getInstance().show(this, baseBind.container)
            R.id.btn_commit -> onChanged()
        }
    }

    private fun onChanged() {
        val reason = complaintBind.reasonInput.text.toString().trim()
        val mobile = complaintBind.mobileInput.text.toString().trim()
        // If no user is logged in, the token value is null.
        val params = HttpParams("token", loginUser?.token)
        params.put("order_id", order.orderId)
        params.put("order_sn", order.orderSn)
        params.put("store_id", order.storeId)
        params.put("store_name", order.storeName)
        params.put("info", reason)
        params.put("mobile", mobile)
        // Joins the paths with commas, e.g. ["a","b"] builds ",a,b", and the leading comma is
        // deleted to give "a,b"; with no images "img" is an empty string.
        val positive = StringBuffer()
        for (path in data)
            positive.append(",").append(path)

        if (positive.isNotEmpty())
            positive.deleteCharAt(0)
        params.put("img", positive.toString())
        loadDialog.show()
        HttpClient.get().post("orderComplaint", "https://www.mall.example/aosuite/api/app/v1/orderComplaint.jhtml", params, MallResponseHandler.get())
    }

    override fun uploadImage(path: String?) {
        val params = HttpParams("fileUpload", File(path))
        loadDialog.show()
        HttpClient.get().upload("fileUpload", "https://www.mall.example/aosuite/notokenapi/app/v1/picUpload.jhtml", params, MainDataParser.get())
    }

    /**
     * For "fileUpload", the first element of the result array is taken as the uploaded image's
     * path.
     */
    override fun send(tag: String, message: String, vararg result: Any?) {
        val results = result[0] as Array<*>
        when (tag) {
            "fileUpload" -> {
                loadDialog.dismiss()
                showToast(message)
                data.add(results[0] as String)
                adapter.refresh()
                // The footer follows the images, so with two images position 2 scrolls to the
                // add-photo button.
                complaintBind.list.scrollToPosition(data.size)
            }
            "orderComplaint" -> {
                loadDialog.dismiss()
                showToast(message)
                finish()
            }
        }
    }

    /**
     * Failure path: the dialog is dismissed and the message shown, but the screen stays open and
     * data is unchanged.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "fileUpload", "orderComplaint" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun changeSuccess(viewId: Int, success: Boolean) {
        // Re-reads both inputs rather than only the one that changed, so commit is enabled only
        // while the mobile and reason fields both pass.
        complaintBind.setEnabled(complaintBind.mobileInput.success && complaintBind.reasonInput.success)
    }

    override fun onDestroy() {
        // Releases the shared PhotoPopup before the base class tears the activity down.
        PhotoPopup.getInstance().release()
        super.onDestroy()
    }
}
