/*
 * Shows one product's details, loaded from the mall server by goodsId. The activity receives
 * server results through send (success) and reply (failure), keyed by tag strings. It gets them
 * only while resumed, because afterResume registers it with MainDataParser and MallResponseHandler
 * and beforePause removes it. Event goods also fetch the server date and start a once-per-second
 * countdown that enables or disables buying. Add-to-cart and buy share one popup, which is built
 * on first use. The popup's chosen spec and the pressed button are kept in fields that the popup's
 * confirm handler reads later.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.PopupWindow
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.MarqueeAdAdapter
import com.zalranex.zhongjunchuang.bean.CarItem
import com.zalranex.zhongjunchuang.bean.NoticeOrder
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.ProductGrabBinding
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding6
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.CartChangeBroadcaster
import com.zalranex.zhongjunchuang.util.CollectManager
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.util.ShareUtil
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.DateUtil
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.ViewHelper
import com.galsavel.core.view.ConditionEditTextView
import org.json.JSONObject
import java.util.Date

/**
 * Implements JsBridge through send, reply and onMessage, and Runnable through run, which is the
 * countdown tick posted to the root view and the handler.
 */
class ProductInfoActivity : BaseZjcActivity(), JsBridge, Runnable {
    private lateinit var goodsId: String
    private var product: Product? = null
    private lateinit var adapter: MarqueeAdAdapter
    private lateinit var imageUrls: java.util.ArrayList<String>
    private lateinit var productBinding: ProductGrabBinding
    /**
     * Both come from intent extras. In onChanged, a VIP whose buyDay is under 6 gets a dialog
     * instead of the purchase popup.
     */
    private var buyDay = 0
    private var isVip = false
    /**
     * Set false at the start of every detail request and true only when "product_info" succeeds. A
     * failed load is therefore retried on the next resume, but a successful one is not.
     */
    private var productLoaded = false

    companion object

    /**
     * Listeners are added before the request so the "product_info" response can reach send.
     */
    public override fun afterResume() {
        MainDataParser.getInstance().addListener(this)
        MallResponseHandler.getHandler().addListener(this)
        if (!productLoaded) loadProductDetail()
    }

    public override fun beforePause() {
        MainDataParser.getInstance().removeListener(this)
        MallResponseHandler.getHandler().removeListener(this)
    }

    /**
     * Request code 1 is the code passed to openProductFormat from the popup. popupBinding already
     * exists then, because only the popup can start that screen.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            specKey = data?.getStringExtra("formatKey")
            specKeyName = data?.getStringExtra("formatValue")
            popupBinding.setText(specKeyName)
        }
    }

    /**
     * super.onClick runs first, so the base class can handle its own views before the ids below.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_add_car, R.id.btn_buy -> {
                // Records which button opened the popup, so its confirm action can choose between
                // addToCart and buyNow.
                actionButtonId = v!!.id
                onChanged()
            }

            R.id.btn_right_text -> ShareUtil.share(
                this, product?.goodsName, "",
                4, "https://share.example/aosuite/notokenapi/wx/v1/goodsDetails.jhtml?goods_id=$goodsId&from=singlemessage",
                product?.originalImg
            )

            R.id.btn_car -> ActivityNavigator.openBuyCar(this)
            R.id.btn_store -> ActivityNavigator.openStore(this, product?.storeId)
            R.id.btn_favorite -> toggleFavorite()
            R.id.btn_comment -> ActivityNavigator.openProductComment(this, goodsId)
            R.id.notice_layout -> ActivityNavigator.openProductInfo(activity, productBinding.noticeOrder?.goodsId)
        }
    }

    /**
     * Missing extras fall back to buyDay 0 and isVip false.
     */
    override fun afterCreate() {
        goodsId = intent.getStringExtra("goodsId")
        buyDay = intent.getIntExtra("buyDay", 0)
        isVip = intent.getBooleanExtra("isVip", false)
    }

    /**
     * The carousel adapter holds imageUrls itself. send must therefore refill this same list and
     * notify, rather than replace it.
     */
    override fun initViews() {
        setTitle(R.string.product_info)
        setLayout(R.layout.act_product)
        baseBind.rightButtonText.setText(R.string.label_share)
        productBinding = childBinding as ProductGrabBinding
        imageUrls = ArrayList()
        adapter = MarqueeAdAdapter(this, imageUrls, R.layout.item_advertisement)
        adapter.setHeight(1080)
        productBinding.marqueeAd.setMarqueeAdapter(adapter)
        val settings = productBinding.webContent.settings
        settings.loadWithOverviewMode = true
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        // Scales the compound drawables of every child of btnStore's parent to the same square
        // size, computed from 60.
        val px = ScreenAdapter.getInstance().scaleInt(60)
        ViewHelper.scaleCompoundDrawables(productBinding.btnStore.parent as ViewGroup, px, px)

        // These placeholder values stay visible until product data and the server date arrive.
        productBinding.setEndTime("00:00:00")
        productBinding.setBuyEnabled(true)
        productBinding.setWaitText("00:00")
        // This one handler carries the countdown ticks after the first, the event-over message and
        // the notice timeout. onDestroy clears all of them.
        handler = Handler()
    }

    /**
     * The token is sent only when a user is logged in. The result returns under the tag
     * "product_info" to send on success or to reply on failure.
     */
    private fun loadProductDetail() {
        val params = com.lzy.okgo.model.HttpParams()
        productLoaded = false
        params.put("goods_id", goodsId)
        if (loginUser != null) params.put("token", loginUser?.token)
        HttpClient.getInstance().getWithParams(
            "product_info",
            "https://www.mall.example/aosuite/notokenapi/app/v1/getGoodsDetailByGoodsId.jhtml",
            params,
            MallResponseHandler.getHandler()
        )
    }

    /**
     * result[0] is an array of parsed values. For "product_info" its first element is a Product,
     * and for "system_date" it is the date String.
     */
    public override fun send(tag: String, message: String, vararg result: Any?) {
        val data = result[0] as Array<*>
        when (tag) {
            "product_info" -> {
                loadDialog.dismiss()
                productLoaded = true
                baseBind.rightButtonText.visibility = View.VISIBLE
                product = data[0] as Product
                productBinding.setProduct(product)
                // Clearing first stops reloads from appending duplicate images. Reloads come from
                // a favorite toggle, a new intent or a resume after failure.
                imageUrls.clear()
                val gallery = product?.gallery
                if (gallery != null) {
                    for (image in gallery) {
                        imageUrls.add(image.imageUrl!!)
                    }
                }
                adapter.notifyDataSetChanged()
                productBinding.marqueeAd.start()
                // The appended style stretches images in the HTML content to the WebView's width.
                val html = (product?.content + "<style>img{width:100%;}</stye>")
                productBinding.webContent.loadDataWithBaseURL("", html, "text/html", "utf-8", null)
                // This selected state is what toggleFavorite reads to pick the collect or cancel
                // URL.
                productBinding.btnFavorite.isSelected = product?.hasCollect == true
                if (product?.eventGood == 1) {
                    productBinding.setEndTime("00:00:00")
                    // Progress is sold / (sold + stock) * 100, computed in Float before
                    // truncation. For example, salesCount 1 and storeCount 2 give 33.
                    productBinding.setProgress(
                        (product?.salesCount!!.toFloat() / (product?.salesCount!! + product?.storeCount!!) * 100).toInt())
                    // The event window is checked against the server's date. The reply comes back
                    // to send as "system_date".
                    HttpClient.getInstance().getWithParams(
                        "system_date",
                        "https://www.mall.example/aosuite/notokenapi/app/v1/newDate.jhtml",
                        null, MainDataParser.getInstance()
                    )


                    // Adds strike-through to the market price while keeping the paint's other
                    // flags.
                    productBinding.tvMarketPrice
                        .paint.flags = productBinding.tvMarketPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            "store_favorite" -> {
                // Reloading the product refreshes hasCollect and with it the favorite button's
                // selected state.
                loadDialog.dismiss()
                CollectManager.getInstance().sendCollectChanged(this)
                showToast(message)
                loadProductDetail()
            }

            "add_to_buyCar" -> {
                loadDialog.dismiss()
                showToast(message)
                CartChangeBroadcaster.getInstance().sendChangeBroadcast(this)
            }

            "system_date" -> {
                // This overwrites currentTime, which starts as the device time formatted the same
                // way.
                currentTime = data[0] as String
                val current = DateUtil.parse2(currentTime, "yyyy-MM-dd HH:mm:ss")
                val over = DateUtil.parse2(product?.over, "yyyy-MM-dd HH:mm:ss")
                val start = DateUtil.parse2(product?.start, "yyyy-MM-dd HH:mm:ss")
                // Before the start time, buying is disabled and the wait text shows the start time
                // as HH:mm.
                if (current?.before(start) == true) {
                    productBinding.setBuyEnabled(false)
                    productBinding.setWaitText(DateUtil.format2(start, "HH:mm"))
                } else if (current!!.after(start) && current.before(over)) {
                    productBinding.setBuyEnabled(true)
                    // For example, current 12:00:00 and over 12:01:30 give 90 seconds, which run
                    // displays as 00:01:30.
                    countdownSeconds = (over!!.time - current.time) / 1000
                    // Pending ticks on both the handler and the root view are dropped first.
                    // Otherwise a repeated "system_date" reply would run two countdowns at once,
                    // each decrementing the same counter.
                    handler?.removeCallbacks(this)
                    productBinding.root.removeCallbacks(this)
                    productBinding.root.post(this)
                } else {
                    // In all other cases the event is treated as over, and the status and button
                    // text change after 500 ms.
                    productBinding.setBuyEnabled(false)
                    handler?.postDelayed(object : Runnable {
                        override fun run() {
                            productBinding.tvGrabStatus.setText(R.string.event_overed)
                            productBinding.btnBuy.setText(R.string.event_overed)
                        }
                    }, 500)
                }
            }
        }
    }

    private var currentTime = DateUtil.format2(Date(), "yyyy-MM-dd HH:mm:ss")

    /**
     * This is the failure path for the three request tags. It shows the server message and hides
     * the loading dialog. productLoaded stays false here, so the detail is requested again on the
     * next resume.
     */
    public override fun reply(tag: String, message: String) {
        when (tag) {
            "product_info", "store_favorite", "add_to_buyCar" -> {
                showToast(message)
                loadDialog.dismiss()
            }
        }
    }

    /**
     * The notice's order is bound to notice_layout, which onClick uses to open that order's goods.
     * It is cleared 3000 ms later.
     */
    override fun onMessage(data: String) {
        val json = JSONObject(data)
        // Only type 2 notices carry an order to show
        if (json.optInt("type") != 2) return
        val order = JsonParser.getInstance().fromJson(
            json.optString("order"), NoticeOrder::class.java
        )
        productBinding.noticeOrder = order
        handler?.postDelayed(object : Runnable {
            override fun run() {
                productBinding.noticeOrder = (null)
            }
        }, 3000)
    }

    /**
     * The activity is reused for another goods id. The selected spec belonged to the previous
     * product, so it is reset before reloading.
     */
    protected override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        goodsId = intent?.getStringExtra("goodsId")!!
        specKey = null
        specKeyName = null
        loadProductDetail()
    }

    /**
     * Nothing opens until the product has loaded. The popup and its listeners are created only
     * once. Later calls only rebind the current product and show the popup again.
     */
    private fun onChanged() {
        if (isVip && buyDay < 6) {
            DialogHelper.getInstance().showConfirmDialogCancelable(
                this,
                getString(R.string.tip),
                getString(R.string.vip_tip2, buyDay),
                3,
                getString(R.string.confirm),
                true, { }
            )
        } else {
            if (product == null) return
            if (popupWindow == null) {
                popupBinding = ViewHolder(this, null, R.layout.popup_buy, false).binding as ProductDetailBinding6
                // The confirm action starts enabled only when at least 1 unit is in stock.
                popupBinding.setEnabled(1 <= product!!.storeCount)
                val listener = View.OnClickListener { v ->
                    when (v?.id) {
                        R.id.btn_close -> popupWindow?.dismiss()
                        R.id.btn_minus -> {
                            var count = popupBinding.countEdit.text.toString().toInt()
                            // Decrementing stops at 1, so the count never drops below one through
                            // this button.
                            if (count > 1) count--
                            popupBinding.countEdit.setText(count.toString())
                        }

                        R.id.btn_plus -> {
                            val count = popupBinding.countEdit.text.toString().toInt() + 1
                            popupBinding.countEdit.setText(count.toString())
                        }

                        R.id.btn_format -> ActivityNavigator.openProductFormat(
                            this@ProductInfoActivity,
                            JsonParser.getInstance().toJson(product?.format),
                            specKey, 1
                        )

                        R.id.btn_confirm -> {
                            if (loginUser == null) {
                                ActivityNavigator.openLogin2(this@ProductInfoActivity)
                                return@OnClickListener
                            }
                            // A product with formats cannot be confirmed until a spec has been
                            // chosen on the format screen.
                            if (product?.format != null && specKey == null) {
                                showToastById(R.string.select_format)
                                return@OnClickListener
                            }
                            if (actionButtonId == R.id.btn_add_car) {
                                addToCart()
                            } else if (actionButtonId == R.id.btn_buy) {
                                buyNow()
                            }
                            popupWindow?.dismiss()
                        }
                    }
                }
                popupBinding.closeButton.setOnClickListener(listener)
                popupBinding.actionButton.setOnClickListener(listener)
                popupBinding.minusButton.setOnClickListener(listener)
                popupBinding.plusButton.setOnClickListener(listener)
                popupBinding.textView.setOnClickListener(listener)
                popupBinding.countEdit.addChangeListener(object :
                    ConditionEditTextView.ConditionChangeListener {
                    // A failed input condition resets the count to 1. A count above stock disables
                    // confirm. For example, with storeCount 5, typing 7 shows the toast and
                    // disables it.
                    override fun changeSuccess(viewId: Int, success: Boolean) {
                        popupBinding.setEnabled(true)
                        if (!success) {
                            popupBinding.countEdit.setText("1")
                            return
                        }
                        val count = popupBinding.countEdit
                            .text.toString().toInt()
                        if (count > product!!.storeCount) {
                            showToastById(R.string.store_count_enough)
                            popupBinding.setEnabled(false)
                        }
                    }
                })
                // -1 for width and height is ViewGroup.LayoutParams.MATCH_PARENT, so the popup
                // covers the whole window.
                popupWindow = PopupWindow(popupBinding.root, -1, -1)
                popupWindow?.isFocusable = true
                popupWindow?.isTouchable = true
                popupWindow?.isOutsideTouchable = false
                // A background drawable is set together with the focus and touch flags above.
                popupWindow?.setBackgroundDrawable(BitmapDrawable())
            }
            // This is rebound on every show, so a product reloaded after a new intent or a
            // favorite toggle is reflected.
            popupBinding.setProduct(product)
            popupWindow?.showAtLocation(productBinding.root, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Removes pending ticks, the event-over message and the notice timeout, so they cannot touch
     * views after destruction.
     */
    override fun onDestroy() {
        productBinding.marqueeAd.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        productBinding.root.removeCallbacks(this)
        super.onDestroy()
    }

    /**
     * The cart request sends Goods as a one-element JSON array. spec_key and spec_key_name are
     * included only when the product has formats. The result returns as "add_to_buyCar".
     */
    private fun addToCart() {
        val params = com.lzy.okgo.model.HttpParams()
        val data = HashMap<String, String?>()
        val count = popupBinding.countEdit.text.toString().trim()
        data["goods_id"] = goodsId
        data["goods_num"] = count
        if (product?.format != null) {
            data["spec_key"] = specKey
            data["spec_key_name"] = specKeyName
        }
        params.put("token", loginUser?.token)
        params.put("type", 0)
        // For example, goods 12 with count "2" and no format becomes
        // [{"goods_id":"12","goods_num":"2"}], depending on the map's key order.
        params.put("Goods", "[" + JsonParser.getInstance().toJson(data) + "]")
        loadDialog.show()
        HttpClient.getInstance().getWithParams(
            "add_to_buyCar",
            "https://www.mall.example/aosuite/api/app/v1/addCart.jhtml",
            params, MallResponseHandler.getHandler()
        )
    }

    /**
     * Skips the cart entirely. It builds a one-item CarItem array from the product and the popup
     * count and passes it to the confirm-order screen with 2.
     */
    private fun buyNow() {
        val count = popupBinding.countEdit.text.toString().trim().toInt()
        val item = CarItem()
        item.goodsId = goodsId
        item.goodsName = product?.goodsName
        item.goodsNum = count
        item.img = product?.originalImg
        item.storeId = product?.storeId
        item.storeName = product?.store?.storeName
        item.specKey = specKey
        item.specKeyName = specKeyName
        item.isVoucher = product?.isVoucher
        item.isMixed = product?.isMixed
        item.marketPrice = product?.marketPrice
        item.shopPrice = product?.shopPrice
        ActivityNavigator.openConfirmOrder(this, "[" + JsonParser.getInstance().toJson(item) + "]", 2)
    }

    /**
     * The current selected state decides whether this collects or cancels. The "store_favorite"
     * reply then reloads the product to update that state.
     */
    private fun toggleFavorite() {
        val params = com.lzy.okgo.model.HttpParams()
        params.put("token", loginUser?.token)
        params.put("goods_id", goodsId)
        loadDialog.show()
        val url = if (productBinding.btnFavorite.isSelected)
            "https://www.mall.example/aosuite/api/app/v1/cancleCollectGoods.jhtml"
        else "https://www.mall.example/aosuite/api/app/v1/collectGoods.jhtml"
        HttpClient.getInstance().getWithParams(
            "store_favorite", url, params, MallResponseHandler.getHandler()
        )
    }

    /**
     * Set from the server date in send and decremented by run until it reaches zero.
     */
    private var countdownSeconds: Long = 0
    private var handler: Handler? = null

    // Shows the remaining event time as HH:mm:ss and ticks once per second
    override fun run() {
        // For example, 3725 seconds gives hour 1, min (3725 - 3600) / 60 = 2 and sec 5, displayed
        // as 01:02:05.
        val hour = countdownSeconds / 3600
        val min = (countdownSeconds - hour * 3600) / 60
        val sec = countdownSeconds % 60
        val time = "" +
                (if (hour < 10) "0" else "") + hour + ":" +
                (if (min < 10) "0" else "") + min + ":" +
                (if (sec < 10) "0" else "") + sec
        productBinding.setEndTime(time)
        // At zero the tick stops reposting and buying is disabled. Otherwise the counter drops by
        // one and the next tick runs on the handler after 1000 ms.
        if (countdownSeconds == 0L) {
            productBinding.setBuyEnabled(false)
            productBinding.tvGrabStatus.setText(R.string.event_over1)
        } else {
            countdownSeconds--
            handler?.postDelayed(this, 1000)
        }
    }

    /**
     * Both are filled from the format screen's result in onActivityResult and cleared in
     * onNewIntent. They are sent with cart and order requests.
     */
    private var specKey: String? = null
    private var specKeyName: String? = null

    private var popupWindow: PopupWindow? = null
    private lateinit var popupBinding: ProductDetailBinding6
    /**
     * Defaults to add-to-cart until btn_add_car or btn_buy sets it in onClick.
     */
    private var actionButtonId = R.id.btn_add_car
}
