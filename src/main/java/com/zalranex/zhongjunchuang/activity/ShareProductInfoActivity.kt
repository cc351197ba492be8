/*
 * Shows one product, named by the goodsId and canBuy extras, by requesting its details and filling
 * the data binding, an image marquee and a WebView with its HTML content. Responses arrive through
 * MallResponseHandler's send/reply, and the activity listens only between afterResume and
 * beforePause. The loaded flag stops a refetch on resume once a response has arrived. Buttons open
 * the comment, store, buy and friend screens or share a link. ShareHelper's onBuy closes the
 * activity, and onNewIntent switches goodsId and reloads.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.MarqueeAdAdapter
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.ShareHelper
import com.zalranex.zhongjunchuang.util.ShareUtil
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient

class ShareProductInfoActivity : BaseZjcActivity(), ShareHelper.ShareCallback, JsBridge {

    private lateinit var adapter: MarqueeAdAdapter
    private lateinit var shareProductBind: ProductDetailBinding
    private lateinit var data: ArrayList<String>

    private lateinit var goodsId: String
    private var canBuy = false
    private var product: Product? = null
    private var loaded = false

    private fun requestProductInfo() {
        val params = HttpParams()
        // The flag is cleared before each request and only send sets it true, so a failed request
        // is retried on the next resume.
        loaded = false

        params.put("goods_id", goodsId)

        // The token is attached only when a user is logged in; otherwise the request carries just
        // goods_id.
        if (loginUser!= null)
            params.put("token",loginUser?.token)

        HttpClient.instance().request("product_info", "https://www.mall.example/aosuite/notokenapi/app/v1/getGoodsDetailByGoodsId.jhtml", params, MallResponseHandler.instance())
    }

    override fun initViews() {
        setTitle(R.string.product_info)
        setLayout(R.layout.act_share_product)
        baseBind.rightButtonText.setText(R.string.label_share)
        ShareHelper.instance().addCallback(this)
        shareProductBind = childBinding as ProductDetailBinding
        shareProductBind.setChecked(canBuy)

        data = ArrayList()

        adapter = MarqueeAdAdapter(this, data, R.layout.item_advertisement)
        adapter.setHeight(1080)
        shareProductBind.marqueeAd.setMarqueeAdapter(adapter)

        val settings = shareProductBind.contentWeb.settings
        // Overview mode and the single-column layout fit the product HTML to the screen width.
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    }

    override fun afterResume() {
        MainDataParser.instance().addListener(this)
        MallResponseHandler.instance().addListener(this)
        if (!loaded) {
            requestProductInfo()
        }
    }

    override fun afterCreate() {
        // goodsId is lateinit and must be set here before afterResume calls requestProductInfo.
        goodsId = intent.getStringExtra("goodsId")
        canBuy = intent.getBooleanExtra("canBuy", false)
    }

    override fun beforePause() {
        MainDataParser.instance().removeListener(this)
        MallResponseHandler.instance().removeListener(this)
    }

    override fun onBuy() {
        finish()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.btn_share_invite ->{
                // Broadcasts a join for this goodsId through ShareHelper and then closes the
                // screen.
                ShareHelper.instance().sendJoinBroadcast(this, goodsId)
                finish()
            }
            R.id.btn_comment ->{
                ActivityNavigator.openProductComment(this,goodsId)
            }
            R.id.btn_store -> {
                ActivityNavigator.openStore(this,product?.storeId)
            }
            R.id.btn_buy -> {
                ActivityNavigator.openShareBuy(this, product)
            }
            R.id.btn_friend ->{
                ActivityNavigator.openShareFriend(this, goodsId)
            }
            // The share link is built from goodsId and the user's unionId. The product name and
            // image are null until the product_info response has arrived.
            R.id.btn_right_text ->{


                //分享
                ShareUtil.shareIfBound(loginUser,this, product?.goodsName, "",4, "https://share.mall.example/aosuite/wxact/activity/v1/initShareDetail.jhtml"+"?goods_id="+goodsId+"&shareId="+loginUser?.unionId+"&from=singlemessage&isappinstalled=0",product?.originalImg)
            }
        }
    }

    override fun onJoin(goodId: String) {

    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        val infos = result[0] as Array<*>
        when (tag) {
            "product_info" -> {
                loadDialog.dismiss()
                loaded = true
                baseBind.rightButtonText.setVisibility(View.VISIBLE)
                // product is replaced on every response, and the share button becomes visible only
                // after a successful load.
                product = infos[0] as Product
                shareProductBind.setProduct(product)
                data.clear()
                // The gallery image URLs are copied into the marquee list. The list is cleared
                // first so that a reload from onNewIntent does not pile up duplicates.
                product?.gallery?.forEach {
                    data.add(it.imageUrl!!)
                }
                adapter.notifyDataSetChanged()
                shareProductBind.marqueeAd.start()

                // A style rule is appended so that images in the content scale to full width. The
                // base URL is empty.
                shareProductBind.contentWeb.loadDataWithBaseURL("", "${product?.content}<style>img{width:100%;}</stye>", "text/html", "utf-8", null)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "product_info" -> {
                showToast(message)
                loadDialog.dismiss()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reloads at once for the new goodsId instead of waiting for the loaded check in
        // afterResume.
        goodsId = intent?.getStringExtra("goodsId")!!
        requestProductInfo()
    }

    override fun onDestroy() {
        // The marquee is released before the ShareHelper callback is removed.
        shareProductBind.marqueeAd.onDestroy()
        ShareHelper.instance().removeCallback(this)
        super.onDestroy()
    }
}
