/*
 * Shows an order confirmation screen for cart items passed in as JSON, then creates the order on
 * the server and pays for it. afterCreate parses the items into one store group, and initViews
 * turns them into the shop and market totals and the starting payment type, so afterCreate has to
 * run first. afterResume registers with three response handlers and fetches the default address
 * and the agreement article. Server answers come back through send on success and reply on
 * failure, keyed by request name. A successful order submit stores orderId and orderNo, after
 * which showPasswordPopup either asks for the pay password and calls requestOrderPay, or hands off
 * to goToPayPage.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.BuyCarAdapter
import com.zalranex.zhongjunchuang.bean.BuyCar
import com.zalranex.zhongjunchuang.bean.CarItem
import com.zalranex.zhongjunchuang.bean.Coupon
import com.zalranex.zhongjunchuang.bean.News
import com.zalranex.zhongjunchuang.bean.UserAddress
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.OrderConfirmBinding2
import com.zalranex.zhongjunchuang.event.EventDispatcher
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.CartChangeBroadcaster
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.util.LoginManager
import com.zalranex.zhongjunchuang.util.PasswordPopupWindow
import com.zalranex.zhongjunchuang.util.PriceUtil
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.PrefsManager
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.SignUtil
import com.galsavel.core.util.ViewHelper
import java.util.Random

/**
 * send and reply receive the results of the HttpClient requests made here, and the key is the
 * request name passed when the request was made.
 */
class ConfirmOrderActivity : BaseZjcActivity(), EventDispatcher.Listener, JsBridge {

    private lateinit var confirmBind : OrderConfirmBinding2
    private lateinit var carItems: ArrayList<CarItem>
    private lateinit var adapter: BuyCarAdapter
    private lateinit var data : ArrayList<BuyCar>
    /**
     * 0, 2 and 3 come from the payment buttons, while 1 is set only by initViews for a points-only
     * order; every change is copied into confirmBind.orderStatus, which the other methods read.
     */
    private var payType = 0
    /**
     * Stays null until orderSub or tuanOrderSub succeeds; once set, submitOrder no longer creates
     * an order and goes straight to payment, so a retry cannot submit the same order twice.
     */
    private var orderId: String? = null
    private var orderNo: String? = null
    /**
     * Set once the points part of a mixed order is paid; after that the commit button skips the
     * points check and showPasswordPopup goes directly to the pay page.
     */
    private var mixedPaid = false
    private var isTuan = false
    /**
     * Set when the default address arrives, so later resumes (such as coming back from the address
     * picker) do not fetch it again and overwrite the address the user chose.
     */
    private var addressLoaded = false
    /**
     * Article shown in the agreement dialog; it stays null until the news_info response arrives.
     */
    private var news: News? = null

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.check_ali -> {
                // Each payment option writes both payType and orderStatus, because goToPayPage
                // switches on orderStatus and then passes payType on.
                payType = 0
                confirmBind.orderStatus = payType
            }
            R.id.check_wechat -> {
                payType = 2
                confirmBind.orderStatus = payType
            }
            R.id.check_yi -> {
                payType = 3
                confirmBind.orderStatus = payType
            }
            R.id.btn_select, R.id.address_info ->
                ActivityNavigator.openManageAddress(this, 1, 1)
            R.id.check_agree -> DialogHelper.getInstance().showAgreeDialog(
                this,
                news,
                20
            ) { which: Int ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Accepting the agreement checks the box, but commit is enabled only when an
                    // address is also set.
                    confirmBind.setChecked(true)
                    confirmBind.setEnabled(confirmBind.address != null)
                }
            }
            // Request code 2 brings the chosen coupon back through onActivityResult.
            R.id.btn_coupon -> ActivityNavigator.openMoneyCoupon(
                this,
                1,
                confirmBind.carItem?.isVoucher.toString(),
                2
            )
            R.id.btn_commit -> {
                if (confirmBind.address == null) {
                    showToastById(R.string.please_select_address)
                    return
                }
                // Points-only orders and mixed orders with the points part unpaid need payPoints
                // of at least marketPrice. For example, 120 points against a marketPrice of "150"
                // is refused.
                if (payType == 1 || (confirmBind.carItem?.mixed == 1 && !mixedPaid)) {
                    if (confirmBind.price!!.toFloat() > loginUser?.payPoints!!) {
                        showToastById(R.string.coupon_not_enough)
                        return
                    }
                }
                // Refuses the order when any item has no price for the chosen payment mode;
                // checkPriceSupport shows the toast itself.
                if (!checkPriceSupport()) {
                    return
                }
                // The order is submitted only after the user confirms this dialog.
                DialogHelper.getInstance().showTwoButtonDialog(
                    this,
                    R.string.tip,
                    R.string.order_tip,
                    Gravity.LEFT,
                    R.string.confirm,
                    R.string.cancel
                ) { which: Int ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        submitOrder()
                    }
                }
            }
        }
    }

    /**
     * Starts two independent requests; their results reach send under the keys news_info and
     * userDefaultAddress.
     */
    private fun onChanged() {
        var params: HttpParams
        params = HttpParams("article_id", "1273")
        HttpClient.getInstance().request(
            "news_info",
            "https://www.mall.example/aosuite/notokenapi/app/v1/articleDetail.jhtml",
            params,
            MainDataParser.getInstance()
        )
        //默认地址
        params = HttpParams("token", loginUser?.token)
        HttpClient.getInstance().request(
            "userDefaultAddress",
            "https://www.mall.example/aosuite/api/app/v1/getUserDefaultAddress.jhtml",
            params,
            UserDataParser.getInstance()
        )
    }

    /**
     * The first call creates the order; later calls, for example after a failed payment, find
     * orderId set and go straight to payment.
     */
    private fun submitOrder() {
        if (orderId.isNullOrEmpty()) {
            // A points order (orderStatus 1) sends the market total, and every other mode sends
            // the shop total.
            val price =
                if (confirmBind.orderStatus == 1) confirmBind.price else confirmBind.amount
            val payMethod: String
            // Mixed orders take precedence over orderStatus, so a mixed order is always sent as
            // mixed_payment whatever button is selected.
            payMethod = if (confirmBind.carItem?.mixed == 1) {
                "mixed_payment"
            } else if (confirmBind.orderStatus == 1) {
                "rate"
            } else {
                "alipay"
            }
            val params = HttpParams("token", loginUser?.token)
            params.put("address_id", confirmBind.address?.addressId)
            params.put("total_amount", price)
            params.put("pay_type", payMethod)
            params.put("user_note", confirmBind.tvRemark.text.toString().trim())
            params.put("store_id", confirmBind.carItem?.storeId)
            if (confirmBind.coupon != null) {
                params.put("voucher_id", confirmBind.coupon?.id)
            }
            // Each cart line becomes a map, and the whole list is sent as one JSON string under
            // "Goods".
            val goodsList = ArrayList<HashMap<String, Any?>>()
            for (carItem in carItems) {
                val map = HashMap<String, Any?>()
                map["goods_id"] = carItem.goodsId
                map["goods_num"] = carItem.goodsNum
                map["spec_key"] = carItem.specKey
                map["spec_key_name"] = carItem.specKeyName
                goodsList.add(map)
            }
            params.put("Goods", JsonParser.getInstance().toJson(goodsList))
            val apiName: String
            val url: String
            if (isTuan) {
                // Group-buy orders take the group order id from the first item, because
                // afterCreate puts all items into a single group.
                params.put("pin_order_id", carItems[0].tuanOrderId)
                params.put("is_shop_group", 1)
                apiName = "tuanOrderSub"
                url = "https://www.mall.example/aosuite/api/app/v1/pinOrderSub.jhtml"
            } else {
                apiName = "orderSub"
                url = "https://www.mall.example/aosuite/api/app/v1/orderSub.jhtml"
            }
            HttpClient.getInstance()
                .request(apiName, url, params, MallResponseHandler.getInstance())
            // Commit stays disabled while the request runs; reply or the payment steps turn it
            // back on.
            confirmBind.setEnabled(false)
        } else {
            if (!checkPriceSupport()) {
                return
            }
            showPasswordPopup()
        }
    }

    /**
     * Asks for a password only when paying with points (orderStatus 1) or when a mixed order's
     * points part is still unpaid. For example, orderStatus 2 on a normal order goes straight to
     * goToPayPage, while orderStatus 0 on an unpaid mixed order opens the popup.
     */
    private fun showPasswordPopup() {
        // Only balance payment and a not yet paid mixed order ask for the pay password
        if (confirmBind.orderStatus != 1) {
            if (confirmBind.carItem?.mixed != 1 || mixedPaid) {
                goToPayPage()
                return
            }
        }
        PasswordPopupWindow.getInstance()
            .setTitle(getString(R.string.please_input_password))
            .setOnPasswordComplete { password: String ->
                if ("" == password) {
                    confirmBind.setEnabled(true)
                } else {
                    requestOrderPay(password)
                }
            }
            .setOnBack { confirmBind.setEnabled(true) }
            .createPopupWindow(this).showAtLocation(
            baseBind.root, Gravity.BOTTOM,
            0, 0
        )
    }

    /**
     * The nonce is the current millis followed by a random number below 100000. The signature is
     * the MD5 of the nonce, the user's mobile, the salted password hash and the sign key, and the
     * endpoint depends on whether the order is mixed.
     */
    private fun requestOrderPay(password: String?) {
        val random = "" + System.currentTimeMillis() + Random().nextInt(100000)
        // The password only goes out hashed inside the signature
        val passwordSign = SignUtil.md5(PasswordSalt.salt() + password)
        val sign = SignUtil.md5(random + loginUser?.mobile + passwordSign + PasswordSalt.signKey())
        val params = HttpParams()
        params.put("token", loginUser?.token)
        params.put("orderId", orderId)
        params.put("random", random)
        params.put("sign", sign)
        loadDialog.show()
        val urlKey: String
        val url: String
        if (confirmBind.carItem?.mixed == 1) {
            urlKey = "orderMixedPay"
            url = "https://www.mall.example/aosuite/api/app/v1/mixed_pay.jhtml"
        } else {
            urlKey = "orderPay"
            url = "https://www.mall.example/aosuite/api/app/v1/order_pay.jhtml"
        }
        HttpClient.getInstance().request(
            urlKey,
            url,
            params,
            MallResponseHandler.getInstance()
        )
    }


    override fun initViews() {
        setTitle(R.string.confirm_order)
        setLayout(R.layout.act_confirm_order)
        confirmBind = childBinding as OrderConfirmBinding2
        confirmBind.carItem = carItems[0]
        // amount holds the shop-price total, and price holds the market-price (points) total.
        confirmBind.amount = PriceUtil.calcCartShopTotal(carItems, isTuan)
        confirmBind.setPrice(PriceUtil.calcCartMarketTotal(carItems, isTuan))
        confirmBind.setUseBalance(isTuan)
        // A positive market total with no positive shop total means the order can only be paid in
        // points; for example, price "150" with amount "0" gives payType 1.
        payType =
            if (PriceUtil.isPositivePrice(confirmBind.price) && !PriceUtil.isPositivePrice(confirmBind.amount)) 1 else 0
        confirmBind.orderStatus = payType
        val list = confirmBind.tvBuyGoodItem
        adapter = BuyCarAdapter(list, data, R.layout.item_car)
        adapter.checkable = isTuan
        adapter.onStoreClick = { storeId: String? ->
            ActivityNavigator.openStore(activity, storeId)
        }
        // Vertical scrolling is turned off so the list itself never scrolls.
        list.setLayoutManager(object : ZjcLinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        list.setAdapter(adapter)
        adapter.editable = true
        // Restores the agreement checkbox from a per-user preference, which requires loginUser to
        // be set.
        confirmBind.setChecked(PrefsManager.getInstance()
            .getPrefs(this, loginUser?.userId!!)
            .get("read_sale_agreement", false))
        // Scales the check drawables to 50 units converted to pixels, so all four buttons match.
        val size = ScreenAdapter.getInstance().toPx(50)
        ViewHelper.scaleCompoundDrawables(confirmBind.statusZeroCheck, size, size)
        ViewHelper.scaleCompoundDrawables(confirmBind.statusTwoCheck, size, size)
        ViewHelper.scaleCompoundDrawables(confirmBind.statusThreeCheck, size, size)
        ViewHelper.scaleCompoundDrawables(confirmBind.cbCheck, size, size)
        // Removed again in onDestroy, not in beforePause, so events still arrive while the screen
        // is paused.
        EventDispatcher.getInstance().addListener(this)
    }

    /**
     * The payment failed. Retry reopens the password step for the existing order, while the other
     * button opens the order list and closes this screen. The dialog cannot be dismissed, so the
     * user has to choose one.
     */
    override fun onFailure(message: String?) {
        val msg = message ?: getString(R.string.pay_failure)
        DialogHelper.getInstance().showOkCancelDialog(
            this,
            getString(R.string.tip),
            msg,
            Gravity.CENTER,
            getString(R.string.re_try),
            getString(R.string.to_order)
        ) { which: Int ->
            if (which != DialogInterface.BUTTON_POSITIVE) {
                ActivityNavigator.openOrderCenter(this, 0)
                finish()
                return@showOkCancelDialog
            }
            showPasswordPopup()
        }
        DialogHelper.getInstance().okCancelDialog?.setCancelable(false)
        DialogHelper.getInstance().okCancelDialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Whichever button is pressed, the screen reports RESULT_OK to its caller and closes.
     */
    override fun onSuccess(message: String?) {
        val msg = message ?: getString(R.string.pay_success)
        DialogHelper.getInstance().showConfirmDialog(
            this,
            getString(R.string.tip),
            msg,
            Gravity.CENTER,
            getString(R.string.confirm)
        ) { which: Int ->
            setResult(RESULT_OK)
            finish()
        }
        DialogHelper.getInstance().okCancelDialog?.setCancelable(false)
        DialogHelper.getInstance().okCancelDialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * The handlers are registered on every resume and removed in beforePause, so responses that
     * arrive while the screen is in the background are not delivered here.
     */
    override fun afterResume() {
        MainDataParser.getInstance().addListener(this)
        MallResponseHandler.getInstance().addListener(this)
        UserDataParser.getInstance().addListener(this)
        if (!addressLoaded) {
            onChanged()
        }
    }

    override fun beforePause() {
        MainDataParser.getInstance().removeListener(this)
        UserDataParser.getInstance().removeListener(this)
        MallResponseHandler.getInstance().removeListener(this)
    }

    /**
     * Results are accepted only with RESULT_OK. Both pickers return JSON in an extra, and after an
     * address is picked, commit is enabled only if the agreement box is already checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                1 -> {
                    val address = JsonParser.getInstance().fromJson(
                        data?.getStringExtra("address")!!, UserAddress::class.java
                    )
                    confirmBind.address = address
                    confirmBind.setEnabled(confirmBind.cbCheck.isChecked)
                }
                2 -> {
                    val coupon = JsonParser.getInstance().fromJson(
                        data?.getStringExtra("coupon")!!, Coupon::class.java
                    )
                    confirmBind.coupon = coupon
                }
            }
        }
    }

    /**
     * All items are grouped under the first item's store, and that item alone decides whether the
     * order is a group buy.
     */
    override fun afterCreate() {
        carItems = JsonParser.getInstance()
            .fromJson(intent.getStringExtra("carItemsJson"), CarItemListType().type)
        data = ArrayList()
        val car = BuyCar()
        car.storeId = carItems[0].storeId
        car.storeName = carItems[0].storeName
        isTuan = carItems[0].isTuan
        car.items = carItems
        data.add(car)
    }

    /**
     * Every result carries its values as an array in args[0], and which slots are read depends on
     * the key.
     */
    override fun send(key: String, message: String, vararg args: Any?) {
        val tuple = args[0] as Array<*>
        when (key) {
            "userDefaultAddress" -> {
                /*地址*/addressLoaded = true
                confirmBind.address = tuple[0] as UserAddress
                confirmBind.setEnabled(confirmBind.cbCheck.isChecked)
            }
            "news_info" -> news = tuple[0] as News
            "tuanOrderSub", "orderSub" -> {
                loadDialog.dismiss()
                // Slot 0 holds the order id and slot 1 the order number; the cart broadcast goes
                // out before payment starts, since the order already exists.
                orderId = tuple[0] as String
                orderNo = tuple[1] as String
                CartChangeBroadcaster.getInstance().sendChangeBroadcast(this)
                showPasswordPopup()
            }
            "orderPay" -> {
                loadDialog.dismiss()
                showToast(message)
                setResult(RESULT_OK)
                val user = loginUser
                if (user != null) {
                    // Deducts the market total from the locally cached points, for example 500 -
                    // "150.0" gives 350, and updateLogin then stores the new value.
                    user.payPoints = loginUser?.payPoints!! - confirmBind.price!!.toDouble().toLong()
                }
                LoginManager.getInstance().updateLogin(this, loginUser)
                finish()
            }
            "orderMixedPay" -> {
                loadDialog.dismiss()
                // Marks the points part as paid, so a later commit or retry goes to online payment
                // instead of asking for the password again.
                mixedPaid = true
                val user = loginUser
                if (user != null) {
                    user.payPoints = loginUser?.payPoints!! - confirmBind.price!!.toDouble().toLong()
                }
                LoginManager.getInstance().updateLogin(this, loginUser)
                DialogHelper.getInstance().showTwoButtonDialog(
                    this,
                    R.string.tip,
                    R.string.coupon_pay_success,
                    Gravity.CENTER,
                    R.string.online_pay_now,
                    R.string.to_order
                ) { which: Int ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        goToPayPage()
                    } else {
                        ActivityNavigator.openOrderCenter(activity, 0)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * orderStatus 0 and 2 open the order payment page with the order number, 3 opens the other
     * payment page with the order id, and 1 does nothing here.
     */
    private fun goToPayPage() {
        confirmBind.setEnabled(true)
        when (confirmBind.orderStatus) {
            0, 2 -> ActivityNavigator.openOrderPay(
                this,
                orderNo,
                payType
            )
            3 -> ActivityNavigator.openShouXinPay(this, orderId)
        }
    }

    /**
     * Handles server-side failures of submit and pay: it closes the loading dialog, re-enables
     * commit and shows the server's message.
     */
    override fun reply(key: String, message: String) {
        when (key) {
            "tuanOrderSub", "orderSub", "orderPay", "orderMixedPay" -> {
                loadDialog.dismiss()
                confirmBind.setEnabled(true)
                showToast(message)
            }
        }
    }

    /**
     * Mixed orders always pass. Otherwise every item needs a price in the column that matches the
     * mode: group shop or group market price, or plain shop or market price. For example, a group
     * order with orderStatus 0 checks tuanShopPrice, and an empty value or exactly "0" makes it
     * fail.
     */
    private fun checkPriceSupport(): Boolean {
        if (confirmBind.carItem?.mixed != 1) {
            for (item in carItems) {
                val price: String?
                price = if (isTuan) {
                    if (confirmBind.orderStatus != 1) item.tuanShopPrice else item.tuanMarketPrice
                } else {
                    if (confirmBind.orderStatus != 1) item.shopPrice else item.marketPrice
                }
                if (TextUtils.isEmpty(price) || "0" == price) {
                    showToast(getString(R.string.not_support_style, item.goodsName))
                    return false
                }
            }
            return true
        }
        return true
    }

    /**
     * Releases the shared dispatcher, dialog helper and password popup so they no longer refer to
     * this activity.
     */
    override fun onDestroy() {
        EventDispatcher.getInstance().removeListener(this)
        DialogHelper.getInstance().dismiss()
        PasswordPopupWindow.getInstance().reset()
        super.onDestroy()
    }

    /**
     * A TypeToken subclass keeps the generic list type, so Gson can build an ArrayList of CarItem.
     */
    private class CarItemListType : TypeToken<ArrayList<CarItem>>() {
        
    }

    companion object

}
