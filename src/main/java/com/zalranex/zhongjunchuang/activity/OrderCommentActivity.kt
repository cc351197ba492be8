/*
 * Lets the user comment on each good of an order passed as JSON in the intent, one list row per
 * good, or add a follow-up comment when the again flag is set. Photos picked through the shared
 * PhotoPopup are uploaded, and their URLs collect per good id in imageMap before being sent
 * comma-joined with the comment. Each request is answered through send on success or reply on
 * failure, matched by tag. A successful comment removes its row, and the screen finishes with
 * RESULT_OK once no rows remain.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.content.Intent
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.OrderCommentAdapter
import com.zalranex.zhongjunchuang.bean.Order
import com.zalranex.zhongjunchuang.bean.OrderGood
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.PhotoPopup
import com.galsavel.core.view.PullToRefreshView
import java.io.File

class OrderCommentActivity : BaseZjcActivity(), PhotoPopup.ResultCallback, JsBridge, PullToRefreshView.RefreshListener {

    /**
     * Keyed by good id; every good starts with an empty list, and goods that share an id share one
     * entry.
     */
    private lateinit var imageMap: HashMap<String?, ArrayList<String>?>
    private lateinit var listBind: RefreshListBinding3
    private lateinit var goodList: ArrayList<OrderGood>
    private lateinit var adapter: OrderCommentAdapter
    private lateinit var order: Order
    private var again = false

    /**
     * Set by the row listeners just before a request and read when its answer arrives, so an
     * answer is always applied to the row set most recently.
     */
    private var currentGood: OrderGood? = null
    private var currentPosition = 0

    override fun afterCreate() {
        again = intent.getBooleanExtra("again", false)
        order = JsonParser.getInstance().fromJson(intent.getStringExtra("order"), Order::class.java)
    }

    override fun initViews() {
        setTitle(R.string.order_comment)
        setLayout(R.layout.act_list)

        listBind = getBinding() as RefreshListBinding3
        listBind.refreshView.setRefreshListener(this)
        PhotoPopup.getInstance().setCallback(this)
        goodList = ArrayList()

        listBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
        adapter = OrderCommentAdapter(listBind.refreshView.recyclerView, goodList, R.layout.item_order_comment)
        listBind.refreshView.recyclerView.adapter = adapter
        imageMap = HashMap<String?, ArrayList<String>?>()
        var good: OrderGood
        var j = 0
        // A null good list counts as size 0 and leaves the screen empty.
        while (j < order.orderGoodList?.size.let { it ?:0 }) {
            good = order.orderGoodList!![j]
            goodList.add(good)
            imageMap[good.goodId] = ArrayList<String>()
            j++
        }
        adapter.setEditable(again)
        // 1 when payCode is exactly "mixed_payment", otherwise 0.
        adapter.index = if ("mixed_payment" == order.payCode) 1 else 0
        adapter.imageMap = imageMap as HashMap<String, ArrayList<String>>
        adapter.refresh()
        adapter.addImageListener = ({ g: OrderGood?, position: Int ->
            currentGood = g
            currentPosition = position
            PhotoPopup.getInstance().show(this@OrderCommentActivity, baseBind.container)
        })
        // In again mode only the note is sent; the two ratings are not used.
        adapter.submitListener = ({ note: String, qurlity: Int, logistics: Int, g: OrderGood?, position: Int ->
            currentPosition = position
            if (again) {
                sendAgainComment(note, g)
            } else {
                sendComment(note, qurlity, logistics, g)
            }
        })
    }

    /**
     * Answers from both handlers reach this activity only while it is registered, between
     * afterResume and beforePause.
     */
    override fun afterResume() {
        MainDataParser.getInstance().register(this)
        MallResponseHandler.getInstance().register(this)
    }

    override fun beforePause() {
        MainDataParser.getInstance().unregister(this)
        MallResponseHandler.getInstance().unregister(this)
    }

    /**
     * Only successful results reach PhotoPopup; cancelled picks are dropped, and super is not
     * called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                PhotoPopup.getInstance().onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * PhotoPopup is a shared instance that holds this activity as its callback, so it is reset
     * before the activity is destroyed.
     */
    override fun onDestroy() {
        PhotoPopup.getInstance().reset()
        super.onDestroy()
    }

    /**
     * Refresh makes no request. It rebuilds the rows not yet commented from the order passed in the
     * intent and keeps the image map.
     */
    override fun onChanged() {
        val remaining = ArrayList(goodList)
        goodList.clear()
        var good: OrderGood
        var i = 0
        while (i < order.orderGoodList?.size.let { it ?:0 }) {
            good = order.orderGoodList!![i]
            // The identity check works because goodList holds the same objects taken from
            // order.orderGoodList. A good removed after commenting is skipped, so for goods A, B,
            // C with B done, the list becomes A, C in their original order.
            if (remaining.any { it === good }) goodList.add(good)
            i++
        }
        adapter.setEditable(again)
        adapter.refresh()
        listBind.refreshView.refreshComplete()
    }

    override fun onLoadMore() {
    }


    /**
     * Called by PhotoPopup with the picked file path; the answer comes back to send or reply under
     * the fileUpload tag.
     */
    override fun uploadImage(path: String?) {
        val params = HttpParams("fileUpload", File(path))
        loadDialog.show()
        HttpClient.getInstance().postMultipart("fileUpload", "https://www.mall.example/aosuite/notokenapi/app/v1/picUpload.jhtml", params, MainDataParser.getInstance())
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // the response values arrive wrapped in the first argument
        val values = result[0] as Array<*>
        when (tag) {
            "orderComment" -> {
                loadDialog.dismiss()
                showToast(message)
                // Removing at currentPosition relies on no other row having been removed since the
                // submit that set it.
                goodList.removeAt(currentPosition)
                adapter.removeItem(currentPosition)
                if (goodList.isEmpty()) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            "fileUpload" -> {
                loadDialog.dismiss()
                showToast(message)
                val images = imageMap[currentGood?.goodId]
                // values[0] is taken as the uploaded image URL. It joins the list of the good
                // whose add-image button was pressed last, and only that row is redrawn.
                images?.add(values[0] as String)
                adapter.notifyItemChanged(currentPosition)
            }
            "orderCommentAgain" -> {
                loadDialog.dismiss()
                showToast(message)
                goodList.removeAt(currentPosition)
                adapter.removeItem(currentPosition)
                if (goodList.isEmpty()) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * A failure leaves the rows and imageMap unchanged, so the same row can be submitted again.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "orderComment", "fileUpload", "orderCommentAgain" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    private fun sendComment(note: String?, quality: Int, logistics: Int, g: OrderGood?) {
        val params = HttpParams("token", loginUser?.token)
        params.put("order_id", order.orderId)
        params.put("goods_id", g?.goodId)
        params.put("content", note)
        params.put("logistics_rank", logistics)
        params.put("quality_rank", quality)

        // Each URL is prefixed with a comma and the first character is dropped afterwards: [a, b]
        // gives ",a,b" and then "a,b"; with no images the img parameter is sent empty.
        val images = StringBuffer()
        if (imageMap[g?.goodId] != null) {
            for (s in imageMap[g?.goodId]!!) {
                images.append("," + s)
            }
        }
        if (images.isNotEmpty()) {
            images.deleteCharAt(0)
        }
        params.put("img", images.toString())
        loadDialog.show()
        HttpClient.getInstance().getWithParams("orderComment", "https://www.mall.example/aosuite/api/app/v1/add_comment.jhtml", params, MallResponseHandler.getInstance())
    }

    /**
     * Sends only the order id, the good id and the follow-up text under the orderCommentAgain tag.
     */
    private fun sendAgainComment(note: String?, g: OrderGood?) {
        val params = HttpParams("token", loginUser?.token)
        params.put("order_id", order.orderId)
        params.put("goods_id", g?.goodId)
        params.put("again_content", note)
        loadDialog.show()
        HttpClient.getInstance().getWithParams("orderCommentAgain", "https://www.mall.example/aosuite/api/app/v1/again_content.jhtml", params, MallResponseHandler.getInstance())
    }
}
