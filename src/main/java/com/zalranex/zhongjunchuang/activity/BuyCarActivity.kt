/*
 * Shows the logged-in user's shopping cart above a two-column grid of recommended products, and
 * lets the user switch between a checkout mode and an edit mode. Each request goes through
 * HttpClient with a string tag and MallResponseHandler, and its result comes back through send on
 * success or reply on failure, matched by that tag. The carLoaded and recommendLoaded flags stop
 * afterResume from fetching lists that have already arrived, while a cart-change broadcast
 * reaching onChanged forces a cart reload. The activity registers with the response handler in
 * afterResume and unregisters in beforePause.
 */
package com.zalranex.zhongjunchuang.activity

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
import com.zalranex.zhongjunchuang.databinding.ProductBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.CartChangeBroadcaster
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.ViewHelper

class BuyCarActivity : BaseZjcActivity(), CartChangeBroadcaster.CartChangeCallback, JsBridge {
    private lateinit var buyCarBind: ProductBinding
    private lateinit var data: ArrayList<Product>
    /**
     * Cart groups, each holding CarItem entries; the same list is given to BuyCarAdapter, and
     * checkout, delete and addToCart read item selection and quantities from it.
     */
    private lateinit var carData: ArrayList<BuyCar>
    private lateinit var adapter: ProductAdapter2
    private lateinit var carAdapter: BuyCarAdapter

    //列表加载成功后置为true，避免afterResume时重复请求
    private var carLoaded = false
    private var recommendLoaded = false

    override fun initViews() {
        setTitle(R.string.buy_car)
        setLayout(R.layout.act_buy_car)
        CartChangeBroadcaster.getInstance().addCallback(this)
        baseBind.rightButton.visibility = View.GONE
        baseBind.rightButtonText.visibility = View.VISIBLE
        baseBind.rightButtonText.setText(R.string.edit)
        buyCarBind = childBinding as ProductBinding
        buyCarBind.setLoggedIn(loginUser != null)
        data = ArrayList()
        adapter = ProductAdapter2(buyCarBind.recommendList, data, R.layout.item_product)
        adapter.rootClickListener = { item, i -> ActivityNavigator.openProductInfo(this, item.goodsId) }
        // Vertical scrolling is turned off here and for the cart list below, so both lists move
        // with the enclosing scrollView instead of scrolling by themselves.
        buyCarBind.recommendList.layoutManager = object : ZjcGridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        buyCarBind.recommendList.adapter = adapter
        carData = ArrayList()
        // Change animations are turned off so that items redrawn after a change, such as a
        // checkbox toggle, appear at once.
        buyCarBind.goodsList.itemAnimator.setChangeDuration(0L)
        (buyCarBind.goodsList.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        carAdapter = BuyCarAdapter(buyCarBind.goodsList, carData, R.layout.item_car)
        // The adapter reports whether every item is selected, which keeps the select-all checkbox
        // in step with single-item taps.
        carAdapter.onSelectionChanged = { isAll -> buyCarBind.checkBox.isChecked = isAll }
        carAdapter.onStoreClick = { id -> ActivityNavigator.openStore(this, id) }
        buyCarBind.goodsList.layoutManager = object : ZjcLinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        buyCarBind.goodsList.adapter = carAdapter
        val dp_50 = ScreenAdapter.getInstance().dp2px(50)
        ViewHelper.scaleCompoundDrawables(buyCarBind.checkBox, dp_50, dp_50)
    }

    override fun afterResume() {
        MallResponseHandler.getInstance().register(this)
        // The cart is fetched only for a logged-in user; the loading dialog shown here is
        // dismissed in send or reply.
        if (loginUser != null && !carLoaded) {
            loadDialog.show()
            loadCarList()
        }
        // Recommendations are fetched whether or not a user is logged in.
        if (!recommendLoaded)
            loadRecommendList()
    }

    override fun beforePause() {
        MallResponseHandler.getInstance().unregister(this)
    }

    private fun loadCarList() {
        // The flag is cleared before the request and set only in send, so a failed load stays
        // false and is retried on the next afterResume.
        carLoaded = false
        val params = HttpParams("token", loginUser?.token)
        HttpClient.getInstance().request("car_mine", "https://www.mall.example/aosuite/api/app/v1/cartList.jhtml", params, MallResponseHandler.getInstance())
    }

    private fun loadRecommendList() {
        recommendLoaded = false
        val params = HttpParams()
        // loadStatus is sent as the page number; btn_change increments it to fetch the next page.
        params.put("page", loadStatus)
        params.put("is_recommend", 1)
        HttpClient.getInstance().request("recommend_product", "https://www.mall.example/aosuite/notokenapi/app/v1/getHomePage.jhtml", params, MallResponseHandler.getInstance())

    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // Every successful tag must deliver an array as the first result; element 0 holds the
        // list, and for recommend_product element 1 holds a Boolean.
        val arr = result[0] as Array<*>
        when (tag) {
            "car_mine" -> {
                loadDialog.dismiss()
                // Clearing before adding makes each response replace the list instead of appending
                // to it.
                carAdapter.clearData()
                val data = arr[0] as ArrayList<BuyCar>
                carAdapter.addData(data)
                // The count is the number of cart groups in the response, not the number of items
                // inside them.
                buyCarBind.setCount(data.size)
                carLoaded = true
                // After a 500 ms delay the page scrolls back to the top so the refreshed cart is
                // in view.
                buyCarBind.scrollView.postDelayed({ buyCarBind.scrollView.smoothScrollTo(0, 0) }, 500)
            }
            "recommend_product" -> {
                adapter.clearData()
                val data = arr[0] as ArrayList<Product>
                // This flag decides whether btn_change may load another page of recommendations.
                isRequireLogin = arr[1] as Boolean
                adapter.addData(data)
                recommendLoaded = true
            }
            "add_to_buyCar" -> {
                loadDialog.dismiss()
                showToast(message)
            }
            "delete_car" -> {
                loadDialog.dismiss()
                showToast(message)
                // Any callback the broadcaster reaches runs onChanged, which for this activity
                // reloads the cart without the loading dialog.
                CartChangeBroadcaster.getInstance().sendChangeBroadcast(this)
            }
        }
    }

    /**
     * On failure the same four tags dismiss the dialog and show the server message; the loaded
     * flags stay false, so afterResume retries.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "car_mine", "recommend_product", "add_to_buyCar", "delete_car" -> {
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }

    override fun onChanged() {
        loadCarList()
    }

    override fun onUserInfo(userInfo: String) {
        super.onUserInfo(userInfo)
        // Refreshes the logged-in binding flag after user info arrives, so the layout can switch
        // between the login prompt and the cart.
        buyCarBind.setLoggedIn(loginUser != null)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_login -> ActivityNavigator.openLogin2(this)
            R.id.btn_right_text -> {
                // Status 0 is checkout mode and 1 is edit mode; going from 1 back to 0 also pushes
                // the current cart quantities with addToCart.
                when (buyCarBind.status) {
                    0 -> {
                        buyCarBind.status = 1
                        baseBind.rightButtonText.setText(R.string.finish)
                    }
                    1 -> {
                        buyCarBind.status = 0
                        baseBind.rightButtonText.setText(R.string.edit)
                        addToCart()
                    }
                }
                // The adapter is told the new status only after the toggle, so it always sees the
                // mode just entered.
                carAdapter.changeSelected(buyCarBind.status)
            }
            //全选
            R.id.btn_check -> carAdapter.allChecked = buyCarBind.checkBox.isChecked
            // The same confirm button checks out in mode 0 and deletes the selected items in mode
            // 1.
            R.id.btn_confirm -> {
                when (buyCarBind.status) {
                    0 -> {
                        checkoutSelected()
                    }
                    1 -> {
                        deleteSelected()
                    }
                }
            }
            R.id.btn_change -> {
                if (isRequireLogin) {
                    loadStatus++
                    loadRecommendList()
                }
            }
        }
    }

    /**
     * Gathers every selected item across all groups; the first selected item fixes the store, e.g.
     * items from store A then store B stop at the B item with a toast and open nothing.
     */
    private fun checkoutSelected() {
        val selectCarItems = ArrayList<CarItem>()
        // -1 marks that no mixed value has been read yet; the first selected item supplies it.
        var less = -1
        var position: String? = null
        for (b in carData) {
            b.items?.forEach {
                if (it.selected == 1) {
                    //只能结算同一店铺的商品
                    if (null == position)
                        position = it.storeId
                    else if (position != it.storeId) {
                        showToastById(R.string.not_support_store)
                        return
                    }
                    selectCarItems.add(it)
                }
            }
        }

        if (selectCarItems.isEmpty()) {
            showToastById(R.string.please_select_buy_item)
            return
        }
        //所选商品的mixed值须一致
        for (c in selectCarItems) {
            if (-1 == less) {
                // Throws if a selected item has a null mixed value.
                less = c.mixed!!
            } else if (less != c.mixed) {
                showToastById(R.string.pay_style_different)
                return
            }
        }
        // The selection is serialized to JSON and handed to the order confirmation screen together
        // with 0.
        ActivityNavigator.openConfirmOrder(this, JsonParser.getInstance().toJson(selectCarItems)!!, 0)
    }

    /**
     * Builds a comma-separated id list from the selected items, e.g. ids 3 and 7 give "3,7," and
     * the trailing comma is then removed to leave "3,7".
     */
    private fun deleteSelected() {
        val ids = StringBuffer()
        for (b in carData) {
            b.items?.forEach {
                if (it.selected == 1) {
                    ids.append(it.id.toString() + ",")
                }
            }
        }
        if (ids.isEmpty()) {
            showToastById(R.string.select_delete_car)
            return
        }
        ids.deleteCharAt(ids.length - 1)
        // The delete request is sent only when the positive button is pressed; cancelling leaves
        // the cart unchanged.
        DialogHelper.getInstance().showTwoButtonDialog(this, R.string.tip, R.string.delete_confirm, 3,
                R.string.confirm, R.string.cancel) {
            if (it == DialogInterface.BUTTON_POSITIVE) {
                val params = HttpParams("token", loginUser?.token)
                params.put("id", ids.toString())
                loadDialog.show()
                HttpClient.getInstance().request("delete_car", "https://www.mall.example/aosuite/api/app/v1/delCart.jhtml", params, MallResponseHandler.getInstance())
            }
        }
    }

    /**
     * Sends every cart item, selected or not, with its goods id, quantity and spec fields as a
     * JSON list, so the server receives all quantities edited in edit mode.
     */
    private fun addToCart() {
        val list = ArrayList<HashMap<String, Any?>>()
        for (b in carData) {
            b.items?.forEach {
                val map = HashMap<String, Any?>()
                map["goods_id"] = it?.goodsId
                map["goods_num"] = it?.goodsNum
                map["spec_key"] = it?.specKey
                map["spec_key_name"] = it?.specKeyName
                list.add(map)
            }
        }
        val params = HttpParams("token", loginUser?.token)
        params.put("type", 1)
        params.put("Goods", JsonParser.getInstance().toJson(list))
        loadDialog.show()
        HttpClient.getInstance().request("add_to_buyCar", "https://www.mall.example/aosuite/api/app/v1/addCart.jhtml", params, MallResponseHandler.getInstance())
    }

    /**
     * Removes the callback added in initViews, so broadcasts no longer reach this activity after
     * it is destroyed.
     */
    override fun onDestroy() {
        CartChangeBroadcaster.getInstance().removeCallback(this)
        super.onDestroy()
    }
}
