/*
 * Shows the logged-in user's shopping cart, grouped by store, above a two-column list of
 * recommended products; both are fetched through HttpClient. Each request carries a tag, and the
 * result comes back through the JsBridge send (success) or reply (failure) callbacks, which switch
 * on that tag. The fragment listens to MallResponseHandler.apiManager only while it is visible,
 * and to CartChangeBroadcaster from initData until onDestroy, so a cart change broadcast reloads
 * the cart. The binding's mode switches the confirm button between checkout (0) and deleting the
 * selected items (1).
 */
package com.zalranex.zhongjunchuang.fragment

import android.content.DialogInterface
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.BuyCarAdapter
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.bean.BuyCar
import com.zalranex.zhongjunchuang.bean.CarItem
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding3
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.CartChangeBroadcaster
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.ViewHelper

class CarFragment : BaseZjcFragment(), CartChangeBroadcaster.CartChangeCallback, JsBridge {
    /**
     * Assigned in initView by casting the base class binding, so it must not be touched before
     * initView runs.
     */
    private lateinit var carBind: ProductDetailBinding3

    /**
     * Set true only when a successful "car_mine" result arrives, and reset by onReady; onVisible
     * reloads the cart while it is false.
     */
    private var carLoaded = false
    /**
     * Same rule for the recommendations: reset by onCollectChanged, set by a successful
     * "recommend_product" result, and checked in onVisible.
     */
    private var recommendLoaded = false

    private lateinit var data: ArrayList<Product>
    private lateinit var adapter: ProductAdapter2

    private lateinit var carData: ArrayList<BuyCar>
    private lateinit var carAdapter: BuyCarAdapter

    /**
     * Guards onUserInfo, which can arrive before initView has assigned carBind.
     */
    private var initialized = false
    /**
     * Success path: result must have at least one element, an Array whose r[0] holds the list for
     * the list-returning tags; any other tag is ignored.
     */
    override fun send(tag: String, message: String, vararg result: Any?) {
        val r = result[0] as Array<*>
        when (tag) {
            "recommend_product" -> {
                // Clearing before adding makes each page replace the shown recommendations rather
                // than append to them.
                adapter.clearData()
                @Suppress("UNCHECKED_CAST")
                val list = r[0] as ArrayList<Product>
                // r[1] says whether another page exists; btn_change only advances the page while
                // this is true.
                isLoading = r[1] as Boolean
                adapter.addData(list)
                recommendLoaded = true
            }
            "car_mine" -> {
                loadDialog.dismiss()
                carAdapter.clearData()
                @Suppress("UNCHECKED_CAST")
                val list = r[0] as ArrayList<BuyCar>
                carAdapter.addData(list)
                // The count is the number of BuyCar groups in the response, not the number of
                // items inside them.
                carBind.setCount(list.size)
                carLoaded = true
                // Scrolls back to the top half a second later, after the adapter has received the
                // new rows.
                carBind.scrollView.postDelayed({
                    carBind.scrollView.smoothScrollTo(0, 0)
                }, 500)
            }
            "add_to_buyCar" -> {
                loadDialog.dismiss()
                showMessage(message)
            }
            "delete_car" -> {
                loadDialog.dismiss()
                showMessage(message)
                // This fragment is itself a registered callback, so the broadcast also reaches
                // onChanged and reloads the cart after a delete.
                CartChangeBroadcaster.getInstance().sendChangeBroadcast(baseActivity)
            }
        }
    }

    /**
     * Failure path for all four tags; the loaded flags are left false, so the next onVisible asks
     * again.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "recommend_product", "car_mine", "add_to_buyCar", "delete_car" -> {
                loadDialog.dismiss()
                showMessage(message)
            }
        }
    }

    /**
     * Requests recommendation page number mode with is_recommend = 1; the response is handled
     * under "recommend_product" in send.
     */
    private fun onCollectChanged() {
        recommendLoaded = false
        val params = HttpParams()
        params.put("page", mode)
        params.put("is_recommend", 1)
        HttpClient.getInstance().request(
            "recommend_product",
            "https://www.mall.example/aosuite/notokenapi/app/v1/getHomePage.jhtml",
            params,
            MallResponseHandler.apiManager
        )
    }

    /**
     * Reflects the login state on the binding once the view exists; before that the update is
     * skipped.
     */
    override fun onUserInfo(userInfo: String) {
        super.onUserInfo(userInfo)
        if (initialized) {
            carBind.setSelected(loginUser != null)
        }
    }

    override fun initData() {
        super.initData()
        layoutRes = R.layout.fragment_car
        // Paired with removeCallback in onDestroy.
        CartChangeBroadcaster.getInstance().addCallback(this@CarFragment)
    }

    override fun initView() {
        carBind = binding as ProductDetailBinding3
        carBind.setDescription(getString(R.string.buy_car))
        carBind.setFragment(this)
        carBind.setSelected(loginUser != null)
        data = ArrayList()
        adapter = ProductAdapter2(carBind.recommendList, data, R.layout.item_product)
        adapter.rootClickListener = { item, _ ->
            ActivityNavigator.openProductInfo(baseActivity, item.goodsId)
        }
        // Vertical scrolling is turned off in the list itself, so the enclosing scrollView does
        // the scrolling.
        carBind.recommendList.layoutManager = object : ZjcGridLayoutManager(baseActivity, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        carBind.recommendList.adapter = adapter

        carData = ArrayList()
        // Change animations are off, so rows rebound after a selection change redraw without a
        // cross-fade.
        carBind.gridList.itemAnimator.setChangeDuration(0L)
        (carBind.gridList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        carAdapter = BuyCarAdapter(carBind.gridList, carData, R.layout.item_car)
        // The adapter reports the overall selection state, and that state is mirrored into the
        // select-all checkbox.
        carAdapter.onSelectionChanged = { state ->
            carBind.checkBox.isChecked = state
        }
        carAdapter.onStoreClick = { storeId ->
            ActivityNavigator.openStore(baseActivity, storeId)
        }
        carBind.gridList.layoutManager = object : ZjcLinearLayoutManager(baseActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        carBind.gridList.adapter = carAdapter

        // The checkbox drawables are scaled to 50 screen-adapted units in both width and height.
        val btnSize = ScreenAdapter.getInstance().toPx(50)
        ViewHelper.scaleCompoundDrawables(carBind.checkBox, btnSize, btnSize)
        initialized = true
    }

    /**
     * The cart is fetched only for a logged-in user and only until it has loaded once; the loading
     * dialog shown here is dismissed by send or reply.
     */
    override fun onVisible() {
        MallResponseHandler.apiManager.addListener(this)
        if (loginUser != null && !carLoaded) {
            loadDialog.show()
            onReady()
        }
        if (!recommendLoaded) {
            onCollectChanged()
        }
    }

    override fun onInvisible() {
        MallResponseHandler.apiManager.removeListener(this)
    }

    /**
     * Clears carLoaded before requesting, so a failed reload makes onVisible retry; the token is
     * null when nobody is logged in.
     */
    override fun onReady() {
        carLoaded = false
        val params = HttpParams("token", loginUser?.getToken())
        HttpClient.getInstance().request(
            "car_mine",
            "https://www.mall.example/aosuite/api/app/v1/cartList.jhtml",
            params,
            MallResponseHandler.apiManager
        )
    }

    /**
     * Cart-change broadcast: reloads the cart without showing the loading dialog.
     */
    override fun onChanged() {
        onReady()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login -> ActivityNavigator.openLogin2(baseActivity)
            R.id.btn_right -> {
                // Toggles between mode 0 and mode 1; leaving edit mode (1 to 0) also resubmits the
                // cart through addToCart.
                when (carBind.mode) {
                    0 -> carBind.mode = 1
                    1 -> {
                        carBind.mode = 0
                        addToCart()
                    }
                }
                // The adapter is told the new mode after the toggle.
                carAdapter.changeSelected(carBind.mode)
            }
            R.id.btn_check -> {
                val selectAll = carBind.checkBox.isChecked
                // Applies the checkbox state to every item through the adapter.
                carAdapter.allChecked = selectAll
            }
            R.id.btn_confirm -> when (carBind.mode) {
                0 -> checkout()
                1 -> deleteSelectedCars()
            }
            R.id.btn_change -> {
                // Moves to the next page only when the last response reported more, e.g. mode 1
                // becomes 2 and page 2 is requested.
                if (isLoading) {
                    mode++
                    onCollectChanged()
                }
            }
        }
    }

    /**
     * Collects the selected items from all groups and opens order confirmation with them as JSON.
     * It aborts with a message if they come from more than one store, if nothing is selected, or
     * if their mixed values differ or are missing.
     */
    private fun checkout() {
        val selectCarItems = ArrayList<CarItem>()
        var storeId: String? = null
        // 遍历所有的购物车组，依次添加选中的子项
        for (group in carData) {
            val items = group.getItems() ?: continue
            for (item in items) {
                // Only getSelected() == 1 counts; null or any other value is treated as
                // unselected.
                if (item.getSelected() != null && item.getSelected() == 1) {
                    if (null == storeId) {
                        storeId = item.getStoreId()
                    } else if (storeId != item.getStoreId()) {
                        showMessageRes(R.string.not_support_store)
                        return
                    }
                    selectCarItems.add(item)
                }
            }
        }
        if (selectCarItems.isEmpty()) {
            showMessageRes(R.string.please_select_buy_item)
            return
        }
        // -1 means no mixed value has been seen yet. Mixed values 1, 1 pass; 1, 2 or a null
        // anywhere stop with pay_style_different.
        var mixedPayStyle = -1
        for (item in selectCarItems) {
            if (mixedPayStyle == -1) {
                mixedPayStyle = item.getMixed() ?: run {
                    showMessageRes(R.string.pay_style_different)
                    return
                }
            } else {
                // 判断自定义购物车选中项所包含商品的支付方式是否相同
                if (item.getMixed() == null || mixedPayStyle != item.getMixed()) {
                    showMessageRes(R.string.pay_style_different)
                    return
                }
            }
        }
        val json = JsonParser.getInstance().toJson(selectCarItems)
        ActivityNavigator.openConfirmOrder(baseActivity, json!!, 0)
    }

    /** 删除选中项  */
    private fun deleteSelectedCars() {
        // Joins the ids of the selected items with commas across all groups.
        val cids = StringBuffer()
        for (group in carData) {
            val items = group.getItems() ?: continue
            for (item in items) {
                if (item.getSelected() != null && item.getSelected() == 1) {
                    cids.append(item.id.toString() + ",")
                }
            }
        }
        // Nothing selected: only a message is shown, and no dialog appears.
        if (cids.isEmpty()) {
            showMessageRes(R.string.select_delete_car)
            return
        }
        // Drops the trailing comma, so "12,15," becomes "12,15".
        cids.deleteCharAt(cids.length - 1)
        // 确认删除选中项
        DialogHelper.getInstance().showTwoButtonDialog(
            baseActivity,
            R.string.tip, R.string.delete_confirm,
            3, R.string.confirm, R.string.cancel
        ) { which ->
            if (DialogInterface.BUTTON_POSITIVE != which) return@showTwoButtonDialog
            // Runs only after the positive button; the "delete_car" result then triggers the
            // broadcast in send.
            val params = HttpParams("token", loginUser?.getToken())
            params.put("id", cids.toString())
            loadDialog.show()
            HttpClient.getInstance().request(
                "delete_car",
                "https://www.mall.example/aosuite/api/app/v1/delCart.jhtml",
                params,
                MallResponseHandler.apiManager
            )
        }
    }

    /** 丢回购物车 */
    private fun addToCart() {
        // Sends every item of every group, selected or not, as a map of goods id, count and spec
        // fields.
        val items = ArrayList<HashMap<String, Any?>>()
        for (group in carData) {
            val groupItems = group.getItems() ?: continue
            for (item in groupItems) {
                val caritem = HashMap<String, Any?>()
                caritem["goods_id"] = item?.goodsId
                caritem["goods_num"] = item?.goodsNum
                caritem["spec_key"] = item?.specKey
                caritem["spec_key_name"] = item?.specKeyName
                items.add(caritem)
            }
        }
        val params = HttpParams("token", loginUser?.getToken())
        // The items go as a JSON array under "Goods" with type 1; on success send only shows the
        // message and does not reload the cart.
        params.put("type", 1)
        params.put("Goods", JsonParser.getInstance().toJson(items))
        loadDialog.show()
        HttpClient.getInstance().request(
            "add_to_buyCar",
            "https://www.mall.example/aosuite/api/app/v1/addCart.jhtml",
            params,
            MallResponseHandler.apiManager
        )
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy(), so no cart-change callback reaches a destroyed
        // fragment.
        CartChangeBroadcaster.getInstance().removeCallback(this@CarFragment)
        super.onDestroy()
    }
}
