/*
 * Shows one order's details. afterCreate reads the order id. afterResume registers with the shared
 * MallResponseHandler and requests the detail once, and send receives parsed results by tag. The
 * "orderInfo" result fills the binding, derives a display status and feeds the goods list. For a
 * group-buy order it chains a second request, whose "tuan_order_jion" result fills the horizontal
 * participant list. beforePause undoes the registration, and reply handles a failed detail
 * request.
 */
package com.zalranex.zhongjunchuang.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.TuanOrderAdapter
import com.zalranex.zhongjunchuang.adapter.OrderAdapter
import com.zalranex.zhongjunchuang.bean.Order
import com.zalranex.zhongjunchuang.bean.TuanOrder
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.OrderDetailBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.ShareUtil
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient

class OrderInfoActivity : BaseZjcActivity(), JsBridge {

    /**
     * Set only by a successful "orderInfo" result, so later resumes skip the refetch; after a
     * failure it stays false and the next resume retries.
     */
    private var loaded = false
    /** 订单号 */
    private lateinit var orderId: String
    /**
     * Display status 0 to 4 derived in send; an unmatched status combination keeps the previous
     * value, which is 0 before the first load.
     */
    private var orderState = 0
    private lateinit var orderBind: OrderDetailBinding
    private lateinit var order: Order
    private lateinit var data: ArrayList<Order>
    private lateinit var adapter: OrderAdapter
    private lateinit var tuanData: ArrayList<TuanOrder>
    private lateinit var tuanAdapter: TuanOrderAdapter

    /**
     * Posts the token and order_id under the tag "orderInfo"; the answer comes back through send
     * or reply with that same tag.
     */
    private fun onChanged() {
        val params = HttpParams("token", loginUser?.token)
        params.put("order_id", orderId)
        HttpClient.instance.request("orderInfo", "https://www.mall.example/aosuite/api/app/v1/orderDetail.jhtml", params, MallResponseHandler.instance)
    }

    override fun initViews() {
        setTitle(R.string.order_info)
        setLayout(R.layout.act_order)

        orderBind = childBinding as OrderDetailBinding

        data = ArrayList()
        adapter = OrderAdapter(orderBind.goodsList, data, R.layout.item_order)
        adapter.showActions = false
        orderBind.goodsList.layoutManager = ZjcLinearLayoutManager(activity)
        orderBind.goodsList.adapter = adapter
        // The isVisible flag passed here is the group-buy flag set in send.
        adapter.setOnGoodClickListener {
            ActivityNavigator.openOrderSnapshot(this, orderBind.isVisible, it)
        }
        adapter.onPayClickListener = { ActivityNavigator.openStore(this, it.storeId) }

        tuanData = ArrayList()
        tuanAdapter = TuanOrderAdapter(orderBind.tuanList, tuanData, R.layout.item_tuan_order2)
        tuanAdapter.setAltLayout(true)
        orderBind.tuanList.layoutManager =
            ZjcLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        orderBind.tuanList.adapter = tuanAdapter
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_pin_invation -> {
                // Uses only the first good of the order, and needs order to have been loaded by
                // send because it is lateinit.
                val good = order.orderGoodList?.get(0)
                ShareUtil.shareIfBound(
                    loginUser, this,
                    getString(R.string.tuan_invation_msg, good?.goodsName),
                    "", 4, "https://mall.example/aosuite/shopGroup/activity/v1/initSpellBuy.jhtml?pin_order_id=${order.orderId}&goods_id=${good?.goodId}",
                    good?.product?.originalImg
                )
            }
            // Does nothing when the first good has no express or express code.
            R.id.btn_express -> order.orderGoodList
                ?.get(0)?.express?.expressCode?.let { ActivityNavigator.openExpress(this, it) }
            R.id.btn_right_text -> ActivityNavigator.openOrderComplaint(this, order)
        }
    }

    override fun afterCreate() {
        orderId = intent.getStringExtra("orderId")
    }

    override fun afterResume() {
        MallResponseHandler.instance.register(this)
        // The dialog is dismissed again in send or reply for "orderInfo".
        if (!loaded) {
            loadDialog.show()
            onChanged()
        }
    }

    override fun beforePause() {
        MallResponseHandler.instance.unregister(this)
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // The first vararg is an array whose element 0 carries the payload for the tag.
        val objs = result[0] as Array<*>
        when (tag) {
            "orderInfo" -> {
                loaded = true
                loadDialog.dismiss()
                order = objs[0] as Order
                orderBind.setOrder(order)
                // isVisible doubles as the group-buy flag, read again below to decide on the
                // participant request.
                orderBind.isVisible = order.isTuan == 1
                // Order status 4 always wins; otherwise 0 maps by pay status (pay 1 gives 1), 1
                // gives 2 only when both express and pay status are 1, and 2 gives 3. Example:
                // status 1 with expressStatus 0 keeps the old value.
                orderState = if (order.orderStatus == 4) 4
                else when (order.orderStatus) {
                    0 -> when (order.payStatus) {
                        0 -> 0
                        1 -> 1
                        else -> orderState
                    }
                    1 -> if (order.expressStatus == 1 && order.payStatus == 1) 2
                    else orderState
                    2 -> 3
                    else -> orderState
                }
                orderBind.setStatus(orderState)
                orderBind.setExpressName(order.orderGoodList?.get(0)?.express?.expressName ?: "")
                orderBind.setExpressNo(order.orderGoodList?.get(0)?.express?.expressCode ?: "")
                adapter.orderType = orderState
                // The order becomes the goods list's item; loaded stops afterResume from fetching
                // it again.
                data.add(order)
                adapter.notifyDataSetChanged()
                // Past the unpaid state, the right icon is replaced by a complaint label that
                // onClick routes to the complaint screen.
                if (orderState != 0) {
                    baseBind.rightButton.visibility = View.GONE
                    baseBind.rightButtonText.visibility = View.VISIBLE
                    baseBind.rightButtonText.setText(R.string.complaint)
                }

                if (orderBind.isVisible) {
                    val params = HttpParams("token", loginUser?.token)
                    params.put("pin_order_id", order.orderId)
                    HttpClient.instance
                        .request("tuan_order_jion", "https://www.mall.example/aosuite/api/app/v1/queryOrderPersonnel.jhtml", params, MallResponseHandler.instance)
                }
            }
            "tuan_order_jion" -> {
                // Clears the old participants before the new list is added.
                tuanData.clear()
                tuanAdapter.addData(objs[0] as ArrayList<TuanOrder>)
            }
        }
    }

    /**
     * Only detail failures are shown; a failed participant request is ignored, and loaded stays
     * false.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "orderInfo" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }
}
