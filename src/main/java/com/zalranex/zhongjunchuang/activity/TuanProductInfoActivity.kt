/*
 * Shows a group-buy product page and drives its purchase flow. Each resume registers the activity
 * as bridge on MainDataParser and MallResponseHandler and, until loaded, requests the product
 * detail. Results come back through send() or reply(), routed by the tag constants: a detail
 * response fills the banner, web content and favorite state, then requests the open group orders,
 * which feed a paged marquee and a full-list dialog. Picking an order opens a confirm dialog with
 * countdown and joiners, and joining or buying opens the buy popup that builds a cart item.
 * product, selectedOrder, buyId and specKey carry the state between these steps.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.PopupWindow
import cn.iwgang.countdownview.CountdownView
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ChildTuanOrdertAdapter
import com.zalranex.zhongjunchuang.adapter.MarqueeAdAdapter
import com.zalranex.zhongjunchuang.adapter.MarqueeTuanAdpater
import com.zalranex.zhongjunchuang.adapter.TuanOrderAdapter
import com.zalranex.zhongjunchuang.animation.BottomInTopOut
import com.zalranex.zhongjunchuang.bean.CarItem
import com.zalranex.zhongjunchuang.bean.NoticeOrder
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.bean.TuanOrder
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding2
import com.zalranex.zhongjunchuang.databinding.TuanOrderBinding
import com.zalranex.zhongjunchuang.databinding.ListDialogBinding
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding6
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.CollectManager
import com.zalranex.zhongjunchuang.util.ShareUtil
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.DateUtil
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.ViewHelper
import com.galsavel.core.view.ConditionEditTextView
import org.json.JSONObject
import java.util.Calendar

/**
 * Implements JsBridge so the shared parser and response handler can call send(), reply() and
 * onMessage() while the activity is registered with them.
 */
class TuanProductInfoActivity : BaseZjcActivity(), JsBridge {
    private lateinit var productBind: ProductDetailBinding2
    private lateinit var goodsId: String

    /**
     * Set true only when a detail response arrives and reset at the start of each detail request,
     * so afterResume requests the detail until one has loaded.
     */
    private var productLoaded: Boolean = false
    /**
     * Null until the first detail response; showBuyPopup dereferences it with !!, so the buy popup
     * needs a loaded product.
     */
    private var product: Product? = null

    private var buyPopup: PopupWindow? = null
    private lateinit var popupBind: ProductDetailBinding6
    private lateinit var adData: ArrayList<String>
    private lateinit var adAdapter: MarqueeAdAdapter

    /**
     * Records which action opened the buy popup: btn_only_buy means a plain purchase, and every
     * other value, the initial one included, marks the popup and the cart item as group-buy.
     */
    private var buyId: Int = R.id.btn_add_car //最初的id
    /**
     * Filled from the format picker's result (request code 1); confirming is blocked while the
     * product has a format and this is still null.
     */
    private var specKey: String? = null
    private var specKeyName: String? = null

    /**
     * Created at the end of initViews and emptied of pending callbacks in onDestroy.
     */
    private var handler: Handler? = null

    /**
     * Marquee pages, each inner list holding at most two orders, rebuilt from every orders
     * response.
     */
    private lateinit var tuanData: ArrayList<ArrayList<TuanOrder>>
    private lateinit var tuanAdapter: MarqueeTuanAdpater

    /**
     * Replaced with a new list each time the confirm dialog is rebuilt, together with its adapter.
     */
    private lateinit var confirmData: ArrayList<TuanOrder>
    private lateinit var confirmAdapter: TuanOrderAdapter
    private var confirmDialog: Dialog? = null

    /**
     * The existing group order the user would join; null means a plain purchase or opening a new
     * group.
     */
    private var selectedOrder: TuanOrder? = null
    /**
     * Tags sent with each request and matched in send() and reply() to route the response.
     */
    companion object {
        private const val REQUEST_ORDERS = "tuan_order"
        private const val REQUEST_DETAIL = "product_info"
        private const val REQUEST_JOINERS = "tuan_order_jion"
        private const val REQUEST_FAVORITE = "store_favorite"
    }

    override fun afterCreate() {
        val intent = intent
        // The activity expects a "goodsId" extra; onNewIntent replaces it for a reused instance.
        this.goodsId = intent.getStringExtra("goodsId")
    }

    override fun initViews() {
        setTitle(R.string.product_info)
        setLayout(R.layout.act_tuan_product)
        baseBind.rightButtonText.setText(R.string.label_share)

        val binding = childBinding
        this.productBind = binding as ProductDetailBinding2
        //绘制删除线
        this.productBind.priceView.paint.flags = this.productBind.priceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        this.adData = ArrayList()

        this.adAdapter = MarqueeAdAdapter(this, adData, R.layout.item_advertisement)
        this.adAdapter.height = 1080
        this.productBind.adMarquee.setMarqueeAdapter(adAdapter)

        val settings = this.productBind.contentWebView.settings

        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        val btnSize = ScreenAdapter.instance.scale(60)

        ViewHelper.scaleCompoundDrawables(this.productBind.storeButton.parent as ViewGroup, btnSize, btnSize)

        this.tuanData = ArrayList()
        // This list is passed by reference to ChildTuanOrdertAdapter in onChanged, so refilling it
        // in the orders response also updates the full-list dialog.
        this.tuanOrders = ArrayList()
        this.tuanAdapter = MarqueeTuanAdpater(this, tuanData, R.layout.item_linearlayout_v)
        // When the marquee adapter asks for a refresh, the orders are requested again after one
        // second through the handler.
        this.tuanAdapter.refreshListener = {
            handler?.postDelayed(Runnable { requestTuanOrders() }, 1000)
        }
        this.productBind.listMarquee.setAnimation(BottomInTopOut())
        this.productBind.listMarquee.setMarqueeAdapter(tuanAdapter)

        // Tapping a marquee order makes it the order to join and opens its confirm dialog.
        this.tuanAdapter.itemClickListener = {
            selectedOrder = it

            showConfirmDialog()
        }

        this.handler = Handler()
    }

    /**
     * Rebuilds the confirm dialog only when none is showing, but always requests the joiners and
     * shows the dialog; it needs selectedOrder to be set first.
     */
    private fun showConfirmDialog() {
        if (this.confirmDialog?.isShowing != true) {
            // The dialog is built again for the order just tapped, so its header and countdown are
            // that order's; the joiner list is then requested for it.
            val binding = ViewHolder(this, null, R.layout.dialog_tuan_confirm, false).binding as TuanOrderBinding
            binding.setOrder(this.selectedOrder)

            this.confirmData = ArrayList()
            this.confirmAdapter = TuanOrderAdapter(binding.list, confirmData, R.layout.item_tuan_order2)
            this.confirmAdapter.setAltLayout(true)

            binding.list.layoutManager = ZjcLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.list.adapter = this.confirmAdapter

            //过期时间
            val date = DateUtil.parse2(selectedOrder!!.addTime, "yyyy-MM-dd HH:mm:ss")

            val calendar = Calendar.getInstance()
            calendar.time = date
            // For example, with day 2 the countdown ends 48 calendar hours after addTime, and the
            // timer gets the milliseconds left from now.
            calendar.add(Calendar.DAY_OF_YEAR, selectedOrder!!.day)

            val endTime: Long = calendar.timeInMillis
            val now = System.currentTimeMillis()
            binding.timer.start(endTime - now)

            // When the countdown reaches zero the dialog closes by itself.
            binding.timer.setOnCountdownEndListener(CountdownView.OnCountdownEndListener { confirmDialog?.dismiss() })
            binding.closeButton.setOnClickListener({ v -> confirmDialog?.dismiss() })
            // Joining keeps selectedOrder, so addToCart marks the item as group-buy and attaches
            // that order's id.
            binding.joinButton.setOnClickListener({ v ->
                buyId = R.id.btn_tuan_buy
                showBuyPopup()
                confirmDialog?.dismiss()
            })
            this.confirmDialog = Dialog(this, R.style.DialogStyle)
            this.confirmDialog?.setContentView(binding.root, ViewGroup.LayoutParams(-1, -1))
        }

        //请求拼团成员列表
        this.requestTuanJoiners()

        this.confirmDialog?.show()
    }

    override fun afterResume() {
        // Registered here and removed in beforePause, so this activity acts as bridge only between
        // resume and pause.
        MainDataParser.instance.setBridge(this)

        MallResponseHandler.instance.setBridge(this)

        if (!this.productLoaded) {
            this.requestProductDetail()
        }
    }

    override fun beforePause() {
        MainDataParser.instance.removeBridge(this)

        MallResponseHandler.instance.removeBridge(this)
    }

    /**
     * Only RESULT_OK is handled, and request code 1 is the format picker opened from the buy
     * popup.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {

            Activity.RESULT_OK -> when (requestCode) {

                1 -> {
                    specKey = data?.getStringExtra("formatKey")
                    specKeyName = data?.getStringExtra("formatValue")

                    // popupBind is set at this point because the picker can only be opened from
                    // the buy popup.
                    popupBind.setText(specKeyName)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        val id = v?.id

        if (id == R.id.btn_favorite) {
            this.toggleFavorite()
        } else if (id == R.id.btn_store) {
            ActivityNavigator.openStore(this, product?.storeId)
        } else if (id == R.id.btn_comment) {
            ActivityNavigator.openProductComment(this, this.goodsId)
        } else if (id == R.id.btn_only_buy || id == R.id.btn_tuan_buy) {
            this.buyId = id!!
            this.selectedOrder = null //清空参与项
            this.showBuyPopup()
        } else if (id == R.id.btn_right_text) {
            // The share link carries goodsId as a query parameter; name and image stay null until
            // the detail has loaded.
            val url = "https://share.example/aosuite/shopGroup/activity/v1/initGoodsDetail.jhtml?goods_id=" + this.goodsId
            ShareUtil.share(this, this.product?.goodsName, "", 4, url, this.product?.originalImg)
        } else if (id == R.id.notice_layout) {
            // Opens the product named in the live notice banner that onMessage sets.
            val order = this.productBind.noticeOrder
            ActivityNavigator.openProductInfo(this.activity, order?.goodsId)
        } else if (id == R.id.view_more) {
            // "View more" opens the dialog listing every open group order.
            this.onChanged()
        }
    }

    private var childAdapter: ChildTuanOrdertAdapter? = null
    private var tuanListDialog: Dialog? = null
    private var tuanOrders: ArrayList<TuanOrder>? = null;

    /**
     * Builds the list dialog once and reuses it; tuanOrders must already exist because the adapter
     * is given that list with !!.
     */
    private fun onChanged() {
        if (this.tuanListDialog == null) {
            val binding = ViewHolder(this, null, R.layout.dialog_tuan_list, false).binding as ListDialogBinding
            val list = binding.list
            this.childAdapter = ChildTuanOrdertAdapter(this, list, this.tuanOrders!!, R.layout.item_tuan_order)

            // Choosing an order from the full list opens its confirm dialog and closes the list.
            this.childAdapter?.itemClickListener = {
                selectedOrder = it
                showConfirmDialog()
                tuanListDialog?.dismiss()
            }

            binding.closeButton.setOnClickListener({ _ -> tuanListDialog?.dismiss() })

            this.tuanListDialog = Dialog(this, R.style.DialogStyle)
            this.tuanListDialog?.setContentView(binding.root, ViewGroup.LayoutParams(-1, -1))
        }
        // Refreshes the adapter before each show so it reflects the latest orders response.
        this.childAdapter?.notifyDataSetChanged()
        this.tuanListDialog?.show()
    }

    /**
     * Builds the popup and its listeners on first use; each later call only rebinds the product
     * and the group-buy flag before showing it.
     */
    private fun showBuyPopup() {
        if (this.buyPopup == null) {
            val binding = ViewHolder(this, null, R.layout.popup_buy, false).binding as ProductDetailBinding6
            this.popupBind = binding
            // Buying starts enabled only when stock is at least 1; storeCount 0 gives a disabled
            // confirm state.
            this.popupBind.setEnabled(1 <= product!!.storeCount)
            val l = View.OnClickListener { v ->
                when (v?.id) {
                    R.id.btn_close -> buyPopup?.dismiss()
                    // Request code 1 matches the branch in onActivityResult that stores the chosen
                    // spec.
                    R.id.btn_format -> ActivityNavigator.openProductFormat(this, JsonParser.instance.toJson(product?.format),
                            specKey, 1)
                    // Confirming needs a logged-in user and, when the product has formats, a
                    // chosen spec; otherwise it redirects or shows a toast and keeps the popup
                    // open.
                    R.id.btn_confirm -> {
                        if (getLoginUser() == null) {
                            ActivityNavigator.openLogin2(this)
                            return@OnClickListener
                        }
                        if (product?.format != null && specKey == null) {
                            showToastById(R.string.select_format)
                            return@OnClickListener
                        }
                        addToCart()
                        buyPopup?.dismiss()
                    }
                    R.id.btn_minus -> {
                        // The count never drops below 1: 3 becomes 2, while 1 stays 1.
                        var count1 = popupBind.countEdit.text.toString().toInt()
                        if (count1 > 1) count1--
                        popupBind.countEdit.setText(count1.toString())
                    }
                    R.id.btn_plus -> {
                        // No upper cap here; the change listener below compares the new count with
                        // stock.
                        val count2 = popupBind.countEdit.text.toString().toInt() + 1
                        popupBind.countEdit.setText(count2.toString())
                    }
                    else -> {
                    }
                }
            }
            this.popupBind.closeButton.setOnClickListener(l)
            this.popupBind.actionButton.setOnClickListener(l)
            this.popupBind.minusButton.setOnClickListener(l)
            this.popupBind.plusButton.setOnClickListener(l)
            this.popupBind.textView.setOnClickListener(l)

            // On every validation result the button is re-enabled first; invalid text resets the
            // count to 1, and a count over stock disables buying with a toast, e.g. stock 5 and
            // count 6.
            this.popupBind.countEdit.addChangeListener(object : ConditionEditTextView.ConditionChangeListener {
                override fun changeSuccess(viewId: Int, success: Boolean) {
                    popupBind.setEnabled(true)

                    if (!success) {
                        popupBind.countEdit.setText("1")
                        return
                    }

                    val count = popupBind.countEdit.text.toString().toInt()

                    if (count > product!!.storeCount) {
                        showToastById(R.string.store_count_enough)
                        popupBind.setEnabled(false)
                    }
                }

            })

            val root = this.popupBind.root
            // The popup covers the whole window and is focusable so the count field can receive
            // keyboard input.
            this.buyPopup = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this.buyPopup?.isFocusable = true
            this.buyPopup?.isTouchable = true
            this.buyPopup?.isOutsideTouchable = false
            this.buyPopup?.setBackgroundDrawable(BitmapDrawable())
        }

        // Rebound on every show so a reloaded product, after a favorite toggle or a new intent,
        // appears in the popup.
        this.popupBind.setProduct(product)
        this.popupBind.setTuan(buyId != R.id.btn_only_buy)

        this.buyPopup?.showAtLocation(this.productBind.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Builds one CarItem from the loaded product and popup state, serialises it as a one-element
     * JSON array and hands it to the order confirmation screen with 2.
     */
    private fun addToCart() {
        val countStr = this.popupBind.countEdit.text.toString()
        // The count text is trimmed before parsing, and the change listener keeps it at 1 or
        // above.
        val count = countStr.trim().toInt()
        val item = CarItem()
        item.goodsId = this.goodsId
        item.goodsName = this.product?.goodsName
        item.goodsNum = count
        item.img = this.product?.originalImg
        item.storeId = this.product?.storeId
        item.storeName = this.product?.store?.storeName
        item.specKey = this.specKey
        item.specKeyName = this.specKeyName
        item.isVoucher = this.product?.isVoucher
        item.isMixed = this.product?.isMixed
        item.marketPrice = this.product?.marketPrice
        item.shopPrice = this.product?.shopPrice

        // Group-buy unless this was a plain purchase with no chosen order: btn_only_buy with
        // selectedOrder null gives false, while the join button gives true with tuanOrderId set.
        item.isTuan = buyId != R.id.btn_only_buy || selectedOrder != null

        if (item.isTuan) {

            item.tuanOrderId = this.selectedOrder?.orderId
            item.tuanShopPrice = this.product?.tuanShopPrice
            item.tuanMarketPrice = this.product?.tuanMarketPrice
        }

        val list = "[" + JsonParser.instance.toJson(item) + "]"

        ActivityNavigator.openConfirmOrder(this, list, 2)
    }

    /**
     * Picks the cancel or collect endpoint from the button's current selected state; the response
     * reloads the detail, which resets that state from hasCollect.
     */
    private fun toggleFavorite() {
        val params = HttpParams()
        params.put("token", getLoginUser()?.token)
        params.put("goods_id", this.goodsId)
        this.getLoadDialog().show()
        val url: String
        if (this.productBind.favoriteButton.isSelected) {
            //取消收藏
            url = "https://www.mall.example/aosuite/api/app/v1/cancleCollectGoods.jhtml"
        } else {
            url = "https://www.mall.example/aosuite/api/app/v1/collectGoods.jhtml"
        }
        HttpClient.instance.request(REQUEST_FAVORITE, url, params, MallResponseHandler.instance)
    }

    /**
     * Clears productLoaded first, and adds the token only for a logged-in user.
     */
    private fun requestProductDetail() {
        val params = HttpParams()
        this.productLoaded = false
        params.put("goods_id", this.goodsId)
        if (this.getLoginUser() != null) {
            params.put("token", this.getLoginUser()?.token)

        }
        HttpClient.instance.request(REQUEST_DETAIL, "https://www.mall.example/aosuite/notokenapi/app/v1/getGoodsDetailByGoodsId.jhtml", params, MallResponseHandler.instance)
    }

    private fun requestTuanOrders() {
        // The page number comes from loadStatus, and the goods id from the loaded product, so this
        // runs only after a detail response.
        val params = HttpParams("page", "" + this.loadStatus)
        params.put("goods_id", this.product?.goodsId)
        params.put("is_head", "1")
        HttpClient.instance.request(REQUEST_ORDERS, "https://www.mall.example/aosuite/notokenapi/app/v1/queryPinTuanInvitation.jhtml", params, MallResponseHandler.instance)
    }

    /**
     * Asks for the members of selectedOrder's group; the response refills the confirm dialog's
     * adapter.
     */
    private fun requestTuanJoiners() {
        val params = HttpParams("token", this.getLoginUser()?.token);
        params.put("pin_order_id", this.selectedOrder?.orderId)
        HttpClient.instance.request(REQUEST_JOINERS, "https://www.mall.example/aosuite/api/app/v1/queryOrderPersonnel.jhtml", params, MallResponseHandler.instance)
    }

    /**
     * Only messages with type 2 are handled; their order is shown in the notice banner and cleared
     * three seconds later.
     */
    override fun onMessage(data: String) {
        val json = JSONObject(data)
        val type = json.optInt("type")
        if (type != 2) return

        val noticeJson = json.optString("order")
        val noticeOrder = JsonParser.instance.fromJson(noticeJson, NoticeOrder::class.java)
        this.productBind.noticeOrder = noticeOrder

        this.handler?.postDelayed(Runnable { productBind.noticeOrder = null }, 3000)
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // the first argument carries the parsed results as an array
        val data = result[0] as Array<*>
        when (tag) {
            REQUEST_DETAIL -> {
                getLoadDialog().dismiss()
                this.productLoaded = true
                this.baseBind.rightButtonText.visibility = View.VISIBLE
                // The detail response's first parsed result is the Product that the whole page
                // binds to.
                product = data[0] as Product
                productBind.setProduct(product)

                //初始化轮播图片
                adData.clear()
                val gallery = this.product?.gallery
                if (gallery != null) {
                    for (pic in gallery) {
                        adData.add(pic.imageUrl!!)
                    }
                }
                adAdapter.notifyDataSetChanged()
                // The banner scrolls only when there is more than one image.
                if (adData.size > 1) {
                    this.productBind.adMarquee.start()
                }

                //加载详情
                this.productBind.contentWebView.loadDataWithBaseURL("", this.product?.content + "<style>img{width:100%;}</stye>", "text/html", "utf-8", null)

                //是否已经收藏
                productBind.favoriteButton.isSelected = this.product?.hasCollect == true


                // Orders are requested only after the detail arrives, because the request reads
                // the product's goods id.
                this.requestTuanOrders()
            }
            REQUEST_FAVORITE -> {
                getLoadDialog().dismiss()
                // Broadcasts the favorite change, then reloads the detail so the button shows the
                // new state.
                CollectManager.instance.sendCollectChanged(this)
                showToast(message)
                this.requestProductDetail()
            }

            REQUEST_ORDERS -> {
                // The refreshed orders replace the contents of tuanOrders in place, keeping the
                // list dialog's adapter on the same list.
                val tuanOrders = data[0] as ArrayList<TuanOrder>
                this.tuanOrders?.clear()
                this.tuanOrders?.addAll(tuanOrders)
                this.childAdapter?.notifyDataSetChanged()

                this.tuanData.clear()

                this.tuanAdapter.notifyDataSetChanged()

                var items = ArrayList<TuanOrder>()
                val size = tuanOrders.size

                // Pairs orders into pages: a page closes at each odd index, and a leftover last
                // order gets its own page, so five orders give [0,1], [2,3], [4].
                for (i in 0 until size) {
                    items.add(tuanOrders[i])
                    if (!(i == 0 || ((i + 1) % 2) != 0)) {
                        this.tuanData.add(items)
                        items = ArrayList()
                    } else if (i == size - 1) {
                        this.tuanData.add(items)
                    }
                }

                val height = ScreenAdapter.instance.scale(160)

                // Shows two rows of height when there is more than one order, otherwise one.
                this.productBind.listMarquee.layoutParams.height = if (tuanOrders.size > 1) height * 2 else height

                this.tuanAdapter.notifyDataSetChanged()

                // Scrolling starts only with more than two orders, i.e. when there is more than
                // one page.
                if (tuanOrders.size > 2) {
                    this.productBind.listMarquee.start()
                }
                this.productBind.setTuanPersonCount(tuanOrders.size)
            }
            REQUEST_JOINERS -> {
                //清空 防止多次请求的时候 数据多次出现
                this.confirmData.clear()

                val orders = data[0] as ArrayList<TuanOrder>
                this.confirmAdapter.addData(orders)
            }
        }
    }

    /**
     * Failure path: for detail, joiner and favorite requests it shows the message and closes the
     * loading dialog; a failed orders request changes nothing.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            REQUEST_DETAIL, REQUEST_JOINERS, REQUEST_FAVORITE -> {
                showToast(message)
                getLoadDialog().dismiss()
            }
        }
    }

    /**
     * Stops both marquees and drops pending handler callbacks, the delayed order refresh and
     * notice clearing, before the activity is destroyed.
     */
    override fun onDestroy() {
        //取消轮播
        this.productBind.adMarquee.onDestroy()
        this.productBind.listMarquee.onDestroy()
        this.handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * A reused activity switches to the new goodsId, drops the old spec and chosen order, and
     * reloads; the buy popup is kept and rebound on its next show.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.goodsId = intent?.getStringExtra("goodsId")!!
        this.specKey = null
        this.specKeyName = null
        this.selectedOrder = null
        this.requestProductDetail()
    }
}
