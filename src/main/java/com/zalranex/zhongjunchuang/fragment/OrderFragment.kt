/*
 * Shows one status tab of the user's mall orders as a paged, pull-to-refresh list and runs the
 * per-order actions: pay, confirm receipt, comment, remind, refund and delete. Requests go out
 * through HttpClient, tagged with an action string, to the shared MallResponseHandler. Results
 * come back through send and reply only while the fragment is registered as a bridge, which
 * happens between onVisible and onInvisible. Paging state is the inherited mode and isLoading plus
 * pageMap. onChanged resets all three and reloads page 1. A pay flow records selectedOrder and
 * payStyle so that later callbacks can reopen the right pay screen.
 */
package com.zalranex.zhongjunchuang.fragment

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.OrderAdapter
import com.zalranex.zhongjunchuang.adapter.PayStyleAdapter
import com.zalranex.zhongjunchuang.bean.Order
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.ListPanelBinding
import com.zalranex.zhongjunchuang.databinding.ListImageBinding
import com.zalranex.zhongjunchuang.event.EventDispatcher
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.PasswordPopupWindow
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.SignUtil
import com.galsavel.core.view.PullToRefreshView
import java.security.SecureRandom

class OrderFragment : BaseZjcFragment(), EventDispatcher.Listener, JsBridge, PullToRefreshView.RefreshListener {

    /**
     * Tab selector sent as order_status; it picks the action tag in onReady and which action the
     * order button runs.
     */
    private var orderStatus: Int = 0
    private lateinit var listBind: ListImageBinding
    private lateinit var data: ArrayList<Order>
    private lateinit var adapter: OrderAdapter
    /**
     * Page number to load state: true once a response filled that page, false while a request is
     * pending or failed, absent if never requested.
     */
    private lateinit var pageMap: HashMap<Int, Boolean?>
    /**
     * Order whose action button was tapped last; the pay response, the retry path and the pay
     * style picker all read it later.
     */
    private var selectedOrder: Order? = null
    /**
     * Chosen pay style; only 0, 2 and 3 lead anywhere in navigateToOrder, and it stays 0 until the
     * picker sets it.
     */
    private var payStyle: Int = 0
    /**
     * Built once on first use and then reused, so the picker keeps its adapter and click handler.
     */
    private var payStyleDialog: Dialog? = null

    /**
     * Must be called before the fragment is destroyed; only the pay tab (0) registers for events,
     * and onDestroy unregisters under the same test.
     */
    fun setOrderStatus(status: Int): OrderFragment {
        orderStatus = status
        if (orderStatus == 0)
            EventDispatcher.getInstance().addListener(this)
        return this
    }

    override fun initData() {
        super.initData()
        setLayoutRes(R.layout.frag_list)
    }

    override fun initView() {
        // The cast assumes frag_list inflates to ListImageBinding; initData must have set that
        // layout first.
        listBind = rootBinding as ListImageBinding
        listBind.setFragment(this)
        data = ArrayList()
        pageMap = HashMap()
        adapter = OrderAdapter(listBind.refreshList.recyclerView, data, R.layout.item_order)
        adapter.orderType = orderStatus
        listBind.refreshList.recyclerView.layoutManager = ZjcLinearLayoutManager(baseActivity)
        listBind.refreshList.recyclerView.adapter = adapter
        listBind.refreshList.setLoadMoreHolder(ViewHolder(baseActivity, listBind.refreshList.recyclerView, R.layout.load_more, false))
        listBind.refreshList.setRefreshListener(this)
        listBind.refreshList.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {}

            // Shows the back-to-top button only once the first visible row index is above 0, that
            // is after scrolling past the first item.
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                val mn = recyclerView?.layoutManager
                listBind.setVisible(mn is LinearLayoutManager && mn.findFirstVisibleItemPosition() > 0)
            }
        })
        adapter.onCardClickListener = { order -> showDeleteConfirm(order) }
        adapter.onRootClickListener = { order -> ActivityNavigator.openOrderInfo(baseActivity, order.orderId) }
        adapter.setOnGoodClickListener { order -> ActivityNavigator.openOrderInfo(baseActivity, order.orderId) }
        // The same button means a different thing per tab; tab 1 has no branch, so a tap there
        // only records selectedOrder.
        adapter.onCancelClickListener = { order ->
            selectedOrder = order
            // action button: pay (0), confirm receipt (2) or comment (3, 4)
            when (orderStatus) {
                2 -> showReceiveConfirm(order)
                3, 4 -> {
                    // Tab 4 opens the comment screen with isOver true; the final 1 matches the
                    // request code that onActivityResult answers with a reload.
                    val isOver = 4 == orderStatus
                    ActivityNavigator.openOrderComment(baseActivity, order, isOver, 1)
                }
                0 -> payOrder(order)
            }
        }
        adapter.onDetailClickListener = { order ->
            DialogHelper.getInstance().showTwoButtonDialog(baseActivity,
                    R.string.tip, R.string.reminder_tip, Gravity.LEFT, R.string.confirm, R.string.cancel) { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Type 1 on updateOperateOrder is a reminder; the result is handled in
                    // handleRemindResponse under the "remind" tag.
                    val httpParams = HttpParams("token", loginUser?.token)
                    httpParams.put("type", 1)
                    httpParams.put("order_id", order.orderId)
                    // Sends only the first goods line's id; a null goods list sends a null
                    // goods_id.
                    httpParams.put("goods_id", order.orderGoodList?.get(0)?.goodId)
                    loadDialog.show()
                    HttpClient.getInstance().getWithParams("remind",
                            "https://www.mall.example/aosuite/api/app/v1/updateOperateOrder.jhtml", httpParams, MallResponseHandler.getInstance())
                }
            }
        }
        adapter.onReceiveClickListener = { order ->
            when (order.refund) {
                // Refund state 0 allows asking for a refund (type 2); states 2 and 3 only show an
                // information dialog, and other values do nothing.
                0 -> DialogHelper.getInstance().showTwoButtonDialog(baseActivity,
                        R.string.tip, R.string.refund_tip, Gravity.LEFT, R.string.confirm, R.string.cancel) { which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        val httpParams = HttpParams("token", loginUser?.token)
                        httpParams.put("type", 2)
                        httpParams.put("order_id", order.orderId)
                        httpParams.put("goods_id", order.orderGoodList?.get(0)?.goodId)
                        loadDialog.show()
                        HttpClient.getInstance().getWithParams("refund",
                                "https://www.mall.example/aosuite/api/app/v1/updateOperateOrder.jhtml", httpParams, MallResponseHandler.getInstance())
                    }
                }
                2, 3 -> DialogHelper.getInstance().showTitledDialog(baseActivity,
                        R.string.tip, R.string.refund_tip3, Gravity.LEFT, R.string.confirm) { }
            }
        }
    }

    override fun onVisible() {
        MallResponseHandler.getInstance().addBridge(this)
        // Reloads only if the current page never finished loading (null or false): page 1 goes
        // through the full reset in onChanged, and a later page is simply requested again.
        val isLoad = pageMap[mode]
        if (null == isLoad || !isLoad) {
            if (1 == mode)
                onChanged()
            else
                onReady()
        }
    }

    override fun onInvisible() {
        MallResponseHandler.getInstance().removeBridge(this)
    }

    override fun onReady() {
        val httpParams = HttpParams("token", loginUser?.token)
        httpParams.put("order_status", orderStatus)
        httpParams.put("page", mode)
        // Marked false before sending, so a failed request leaves the page unloaded and onLoadMore
        // or onVisible asks for it again.
        pageMap[mode] = false
        // Any orderStatus outside 0 to 4 sends no request at all.
        when (orderStatus) {
            0 -> HttpClient.getInstance().getWithParams("orderStatusPay", "https://www.mall.example/aosuite/api/app/v1/my_order_list.jhtml", httpParams, MallResponseHandler.getInstance())
            1 -> HttpClient.getInstance().getWithParams("orderStatusSend", "https://www.mall.example/aosuite/api/app/v1/my_order_list.jhtml", httpParams, MallResponseHandler.getInstance())
            2 -> HttpClient.getInstance().getWithParams("orderStatusReceive", "https://www.mall.example/aosuite/api/app/v1/my_order_list.jhtml", httpParams, MallResponseHandler.getInstance())
            3 -> HttpClient.getInstance().getWithParams("orderStatusComment", "https://www.mall.example/aosuite/api/app/v1/my_order_list.jhtml", httpParams, MallResponseHandler.getInstance())
            4 -> HttpClient.getInstance().getWithParams("orderStatusOver", "https://www.mall.example/aosuite/api/app/v1/my_order_list.jhtml", httpParams, MallResponseHandler.getInstance())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 1 with RESULT_OK, as from the comment screen, reloads the list from
                // page 1.
                1 -> onChanged()
            }
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id ?: return
        when (id) {
            R.id.btn_top -> listBind.refreshList.recyclerView.scrollToPosition(0)
        }
    }

    override fun send(action: String, msg: String, vararg params: Any?) {
        // Every success response must carry an array as its first extra parameter, or this cast
        // fails before dispatch.
        val paramArray = params[0] as Array<*>
        when (action) {
            "orderStatusPay", "orderStatusSend", "orderStatusReceive", "orderStatusComment", "orderStatusOver" -> handleOrderResponse(paramArray)
            "remind" -> handleRemindResponse()
            "refund" -> handleRefundResponse()
            "orderMixedPay", "orderPay" -> handlePayResponse(action, msg)
            "orderReceive", "orderDelete" -> handleChangeResponse(msg)
        }
    }

    /**
     * reply carries only a message: list actions stop both spinners, and every other action closes
     * the blocking load dialog.
     */
    override fun reply(action: String, msg: String) {
        when (action) {
            "orderStatusSend", "orderStatusPay", "orderStatusReceive", "orderStatusComment", "orderStatusOver" -> {
                showMessage(msg)
                listBind.refreshList.finishLoadMore()
                listBind.refreshList.finishRefresh()
            }
            "refund", "remind", "orderMixedPay", "orderPay", "orderReceive", "orderDelete" -> {
                loadDialog.dismiss()
                showMessage(msg)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleOrderResponse(paramArray: Array<*>) {
        // Page 1 replaces the list and ends the pull-to-refresh; any later page appends and ends
        // the load-more footer.
        if (1 == mode) {
            adapter.clearData()
            listBind.refreshList.finishRefresh()
        } else {
            listBind.refreshList.finishLoadMore()
        }
        pageMap[mode] = true
        val results = paramArray[0] as ArrayList<Order>
        // The second element becomes isLoading, which onLoadMore checks before asking for another
        // page.
        isLoading = paramArray[1] as Boolean
        adapter.addData(results)
    }

    private fun handleRemindResponse() {
        loadDialog.dismiss()
        DialogHelper.getInstance().showTitledDialogCancelable(baseActivity, R.string.tip,
                R.string.reminder_tip2, Gravity.LEFT, R.string.confirm, false) { onChanged() }
    }

    private fun handleRefundResponse() {
        loadDialog.dismiss()
        DialogHelper.getInstance().showTitledDialogCancelable(baseActivity, R.string.tip,
                R.string.refund_tip2, Gravity.LEFT, R.string.confirm, false) { onChanged() }
    }

    private fun handlePayResponse(action: String?, message: String) {
        loadDialog.dismiss()
        showMessage(message)
        onChanged()
        if (null != loginUser) {
            // Deducts the order's coupon from the cached points and truncates; for example 500
            // points minus a coupon of 120.5 gives 379.5, stored as 379.
            loginUser?.payPoints = (loginUser?.payPoints!! - selectedOrder?.coupon!!.toFloat()).toLong()
        }
        // Stores the updated user through LoginManager so later balance checks in payOrder see the
        // reduced points.
        LoginManager.getInstance().updateLogin(baseActivity, loginUser)
        // Only mixed payment continues to an external pay screen after the server call, using the
        // last payStyle.
        if ("orderMixedPay" == action)
            navigateToOrder(selectedOrder)
    }

    private fun handleChangeResponse(message: String) {
        loadDialog.dismiss()
        showMessage(message)
        onChanged()
    }

    private fun payOrder(order: Order) {
        // && binds tighter than ||, so "rate" always takes the password path, while mixed payment
        // does so only when payCouponStatus is 0; everything else goes to the pay style picker.
        if ("rate" == order.payCode || "mixed_payment" == order.payCode && order.payCouponStatus == 0) {
            // True when the balance is short; for example a coupon of 50 against 30 points shows
            // the message and stops.
            val useCoupon = order.coupon!!.toFloat() > loginUser?.payPoints!!
            if (useCoupon) {
                showMessageRes(R.string.coupon_not_enough)
                return
            }
            PasswordPopupWindow.getInstance().setTitle(baseActivity.getString(R.string.please_input_password))
                    .setOnPasswordComplete { pass ->
                        if ("" != pass) {
                            // The server receives only the salted hash folded into the signature,
                            // never the raw password.
                            val code = SignUtil.md5(PasswordSalt.salt() + pass)
                            // The nonce is the millisecond clock followed by a random number below
                            // 100000, joined as text; it is sent as "random" and also feeds the
                            // signature.
                            val s = (System.currentTimeMillis().toString() + SecureRandom().nextInt(100000)).toString()
                            // request signature over nonce, mobile and hashed password
                            val sg = SignUtil.md5("" + s + loginUser?.mobile + code + PasswordSalt.signKey())
                            val httpParams = HttpParams()
                            httpParams.put("token", loginUser?.token)
                            httpParams.put("orderId", order.orderId)
                            httpParams.put("random", s)
                            httpParams.put("sign", sg)
                            loadDialog.show()
                            val action: String
                            val url: String
                            // Mixed payment and plain "rate" payment go to different endpoints,
                            // and the response handler tells them apart by the action tag.
                            if ("mixed_payment" == order.payCode) {
                                action = "orderMixedPay"
                                url = "https://www.mall.example/aosuite/api/app/v1/mixed_pay.jhtml"
                            } else {
                                action = "orderPay"
                                url = "https://www.mall.example/aosuite/api/app/v1/order_pay.jhtml"
                            }
                            HttpClient.getInstance().getWithParams(action,
                                    url, httpParams, MallResponseHandler.getInstance())
                        }
                    }.createPopupWindow(baseActivity).showAtLocation(rootBinding?.root!!, Gravity.BOTTOM, 0, 0)
        } else {
            onCollectChanged()
        }
    }

    /**
     * Shows the result in a dialog that cannot be dismissed by back or outside touch, so the user
     * must confirm, which then reloads the list.
     */
    override fun onSuccess(msg: String?) {
        val message = msg ?: getString(R.string.pay_success)
        DialogHelper.getInstance().showConfirmDialog(baseActivity, getString(R.string.tip),
                message, Gravity.CENTER, getString(R.string.confirm)) { onChanged() }
        DialogHelper.getInstance().getOkCancelDialog()?.setCancelable(false)
        DialogHelper.getInstance().getOkCancelDialog()?.setCanceledOnTouchOutside(false)
    }

    /**
     * Falls back to the pay_failure string when no message arrives; retry reopens the pay screen
     * for selectedOrder with the current payStyle.
     */
    override fun onFailure(msg: String?) {
        val message = msg ?: getString(R.string.pay_failure)
        DialogHelper.getInstance().showOkCancelDialog(baseActivity, getString(R.string.tip),
                message, Gravity.CENTER, getString(R.string.re_try), getString(R.string.cancel)) { which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                navigateToOrder(selectedOrder)
            }
        }
        DialogHelper.getInstance().getOkCancelDialog()?.setCancelable(false)
        DialogHelper.getInstance().getOkCancelDialog()?.setCanceledOnTouchOutside(false)
    }

    /**
     * Style 3 opens the credit pay screen by order id, while 0 and 2 open the general pay screen
     * by order serial; any other value does nothing.
     */
    private fun navigateToOrder(order: Order?) {
        when (payStyle) {
            0, 2 -> ActivityNavigator.openOrderPay(baseActivity, order?.orderSn, payStyle)
            3 -> ActivityNavigator.openShouXinPay(baseActivity, order?.orderId)
        }
    }

    private fun showReceiveConfirm(order: Order?) {
        DialogHelper.getInstance().showTwoButtonDialog(baseActivity, R.string.tip,
                R.string.receive_order_tip, Gravity.LEFT, R.string.confirm, R.string.cancel) { which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val httpParams = HttpParams("token", loginUser?.token)
                httpParams.put("order_id", order?.orderId)
                loadDialog.show()
                HttpClient.getInstance().getWithParams("orderReceive",
                        "https://www.mall.example/aosuite/api/app/v1/confirm_order.jhtml", httpParams, MallResponseHandler.getInstance())
            }
        }
    }

    private fun showDeleteConfirm(order: Order?) {
        DialogHelper.getInstance().showTwoButtonDialog(baseActivity, R.string.tip,
                R.string.cancel_order_tip, Gravity.LEFT, R.string.confirm, R.string.cancel) { which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val httpParams = HttpParams("token", loginUser?.token)
                httpParams.put("order_id", order?.orderId)
                loadDialog.show()
                HttpClient.getInstance().getWithParams("orderDelete",
                        "https://www.mall.example/aosuite/api/app/v1/order_del.jhtml", httpParams, MallResponseHandler.getInstance())
            }
        }
    }

    // lets the user pick a pay style, then opens the matching pay screen
    private fun onCollectChanged() {
        if (null == payStyleDialog) {
            val viewHolder = ViewHolder(baseActivity, null, R.layout.dialog_pay_style, false)
            val binding = viewHolder.binding as ListPanelBinding
            // The offered styles are exactly the ones navigateToOrder handles.
            val list = arrayListOf(0, 2, 3)
            val adapter = PayStyleAdapter(baseActivity, binding.list, list, R.layout.item_text)
            // The click handler reads selectedOrder when it fires, so a reused dialog always pays
            // for the order tapped last.
            adapter.itemClickListener = { data ->
                payStyle = data
                navigateToOrder(selectedOrder)
                payStyleDialog?.dismiss()
            }
            adapter.notifyDataSetChanged()
            payStyleDialog = Dialog(baseActivity, R.style.DialogStyle)
            // The 800 by 580 size goes through ScreenAdapter scaling before it is applied to the
            // dialog content.
            val width = ScreenAdapter.getInstance().scaleInt(800)
            val height = ScreenAdapter.getInstance().scaleInt(580)
            payStyleDialog?.setContentView(binding.root, ViewGroup.LayoutParams(width, height))
        }
        payStyleDialog?.show()
    }

    override fun onDestroy() {
        // Mirrors setOrderStatus: only the pay tab registered, and only it resets the shared
        // password popup.
        if (orderStatus == 0) {
            EventDispatcher.getInstance().removeListener(this)
            PasswordPopupWindow.getInstance().reset()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Full reset: back to page 1, forget every page's state and cached rows, show the refresh
     * spinner, then request page 1.
     */
    override fun onChanged() {
        mode = 1
        isLoading = false
        data.clear()
        adapter.clear()
        pageMap.clear()
        listBind.refreshList.isRefreshing = true
        onReady()
    }

    /**
     * For example, with page 1 loaded and isLoading true, the page becomes 2 and is requested; if
     * page 2 then fails, its false entry keeps mode at 2 so the next load-more retries it.
     */
    override fun onLoadMore() {
        if (isLoading) {
            if (pageMap[mode] == true)
                mode++
            onReady()
        } else {
            // With isLoading false no request is made and only the footer spinner is stopped.
            listBind.refreshList.finishLoadMore()
        }
    }

    companion object
}
