/*
 * Confirms an order for a shared product. afterCreate parses the product from a JSON intent extra.
 * An address is chosen on the manage-address screen and returned through onActivityResult with
 * request code 1. Commit builds the order parameters and sends them through ShareResponseHandler,
 * which calls back into send or reply while the activity is resumed. Editing is turned off during
 * the request; success broadcasts the purchase and finishes, while failure turns editing back on.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.bean.UserAddress
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.callback.ShareResponseHandler
import com.zalranex.zhongjunchuang.databinding.OrderConfirmBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.ShareHelper
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser

class ShareBuyActivity : BaseZjcActivity(), JsBridge {
    private lateinit var buyBind: OrderConfirmBinding
    /**
     * Stays null until afterCreate parses the "product" extra.
     */
    private var product: Product? = null
    /**
     * Stays null until an address comes back from the address screen, so a commit before that
     * sends null address fields.
     */
    private var address: UserAddress? = null

    override fun initViews() {
        setTitle(R.string.order_info)
        setLayout(R.layout.act_share_buy)
        buyBind = getBinding() as OrderConfirmBinding

        buyBind.setProduct(product)
        // strike through the price text
        val paint = buyBind.priceText.paint
        // Adds strike-through while keeping the other paint flags.
        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id) {
            R.id.btn_select, R.id.address_info -> {
                // Both views open the picker with (1, 1). The request code matches case 1 in
                // onActivityResult.
                ActivityNavigator.openManageAddress(this, 1, 1)
            }
            R.id.btn_commit -> {
                onChanged()
            }
        }
    }

    private fun onChanged() {
        // The token is null if no user is logged in.
        val params = HttpParams("token", loginUser?.token)
        params.put("address_id", address?.addressId)
        params.put("user_id", address?.userId)
        // The amount is always sent as 0, and the pay type is the fixed string "rate".
        params.put("total_amount", 0)
        params.put("pay_type", "rate")
        params.put("user_note", "")
        params.put("store_id", product?.storeId)
        // The goods list always holds exactly one entry: this product's id, quantity 1 and empty
        // spec fields. It is sent as a JSON string under "Goods".
        val goods: MutableList<MutableMap<String, Any?>> = mutableListOf()
        goods.add(hashMapOf(Pair("goods_id", product?.goodsId),
                Pair("goods_num", 1),
                Pair("spec_key", ""),
                Pair("spec_key_name", "")))
        params.put("Goods", JsonParser.getInstance().toJson(goods))

        // Editing stays off while the request runs. reply turns it back on, and send finishes the
        // activity instead.
        buyBind.setEditable(false)

        loadDialog.show()
        HttpClient.getInstance().request("shareOrderSub", "https://www.mall.example/aosuite/api/activity/v1/orderSub.jhtml", params,
                ShareResponseHandler.getInstance())
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        when(tag) {
            "shareOrderSub" -> {
                loadDialog.dismiss()
                showToast(message)
                ShareHelper.getInstance().sendBuyBroadcast(this)
                finish()
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when(tag) {
            "shareOrderSub" -> {
                // On failure the form is editable again so the user can retry the commit.
                loadDialog.dismiss()
                buyBind.setEditable(true)
                showToast(message)
            }
        }
    }

    override fun afterResume() {
        ShareResponseHandler.getInstance().addCallback(this)
    }

    override fun beforePause() {
        ShareResponseHandler.getInstance().removeCallback(this)
    }

    override fun afterCreate() {
        // getStringExtra yields null when the extra is absent.
        val jsonProduct = intent.getStringExtra("product")
        product = JsonParser.getInstance().fromJson(jsonProduct, Product::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or non-OK result leaves the current address and edit state unchanged.
        if (Activity.RESULT_OK != resultCode) return

        when(requestCode) {
            1 -> {
                // The picker must return the address as JSON under "address". Once it is bound,
                // committing is enabled.
                address = JsonParser.getInstance()
                        .fromJson(data?.getStringExtra("address")!!, UserAddress::class.java)
                buyBind.setAddress(address)
                buyBind.setEditable(true)
            }
        }
    }
}
