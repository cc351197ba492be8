/*
 * Shows a share activity screen: a paged grid of activity products with a header holding a marquee
 * of recommended products. Product pages and recommendations are requested through HttpClient, and
 * the results come back via send or reply, tagged "shareProduct" or "shareRecommend". The two
 * response handlers hold this activity as a callback only from afterResume until beforePause;
 * ShareHelper holds it from initViews until onDestroy. pageLoaded maps each requested page number
 * to whether its response has arrived, and loadStatus is the current page. Both decide whether a
 * page is re-requested or the next one is fetched.
 */
package com.zalranex.zhongjunchuang.activity

import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.MarqueeShareAdapter
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.callback.ShareResponseHandler
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.databinding.ShareBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.ShareHelper
import com.zalranex.zhongjunchuang.util.ShareUtil
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class ShareHelpActivity : BaseZjcActivity(), ViewPager.OnPageChangeListener, ShareHelper.ShareCallback, JsBridge, PullToRefreshView.OnRefreshListener {

    private var listBinding: RefreshListBinding3? = null
    private var productAdapter: ProductAdapter2? = null
    private var products: ArrayList<Product>? = null
    /**
     * A page is put as false when it is requested and set to true when its "shareProduct" response
     * arrives; the whole map is cleared on refresh.
     */
    private var pageLoaded: HashMap<Int, Boolean>? = null
    /**
     * Set once the first recommendation response arrives, so afterResume does not request the
     * recommendations again.
     */
    private var recommendLoaded: Boolean = false
    private var shareBinding: ShareBinding? = null
    private var goodsId: String? = null
    private var recommendProducts: ArrayList<Product>? = null
    private var marqueeAdapter: MarqueeShareAdapter? = null

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * The marquee position can go past the list size, so it is wrapped with a modulo. For example,
     * with 3 recommendations, position 7 shows item 1's marketPrice as the exchange count. If
     * recommendProducts is null, the exchange count is set to null.
     */
    override fun onPageSelected(position: Int) {
        if (recommendProducts?.isEmpty() == true) return

        shareBinding?.setExchangeCount(recommendProducts?.let { it[position % it.size].marketPrice })
    }

    override fun onBuy() {

    }

    private fun requestRecommend() {
        val params = HttpParams()
        // goods_id is sent only after onJoin has set goodsId; before that the request carries no
        // parameters.
        goodsId?.let { params.put("goods_id", it) }
        HttpClient.getInstance().request(
                "shareRecommend", "https://www.mall.example/aosuite/notokenapi/activity/v1/shareIntegralDetailed.jhtml",
                params, ShareResponseHandler.getInstance())
    }

    /**
     * 获取商品
     */
    private fun requestProducts() {
        val params = HttpParams()
        // Marks the page as pending, so afterResume and onLoadMore treat it as not yet loaded
        // until send sets it to true.
        pageLoaded?.put(loadStatus, false)
        params.put("page", loadStatus)
        HttpClient.getInstance().request("shareProduct", "https://www.mall.example/aosuite/notokenapi/activity/v1/getActivityAppGoods.jhtml",
                params, MallResponseHandler.getInstance())
    }

    /**
     * Pull-to-refresh: starts again from page 1 with an empty list, no loaded pages, requireLogin
     * false and no footers, then requests page 1.
     */
    override fun onChanged() {
        loadStatus = 1
        products?.clear()
        pageLoaded?.clear()
        requireLogin = false
        productAdapter?.footers?.clear()
        productAdapter?.notifyDataSetChanged()
        requestProducts()
    }

    /**
     * requireLogin holds the flag from the last "shareProduct" response. When it is true, a loaded
     * page moves loadStatus on by one, while a still-pending page is requested again at the same
     * number; when it is false, the load-more spinner just stops.
     */
    override fun onLoadMore() {
        if (requireLogin) {

            if (true == pageLoaded?.get(loadStatus)) {
                loadStatus += 1
            }

            requestProducts()
        } else {

            listBinding?.refreshView?.finishLoadMore()
        }
    }

    /**
     * Called through ShareHelper. Stores the goods id and reloads the recommendations for it.
     */
    override fun onJoin(goodId: String) {
        this.goodsId = goodId
        requestRecommend()
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // result[0] must be an array: element 0 is the product list, and for "shareProduct"
        // element 1 is the Boolean stored in requireLogin.
        val os = result[0] as Array<*>
        when (tag) {
            "shareRecommend" -> {
                recommendProducts?.clear()
                recommendLoaded = true
                marqueeAdapter?.notifyDataSetChanged()
                this.recommendProducts?.addAll(os[0] as ArrayList<Product>)
                marqueeAdapter?.notifyDataSetChanged()
                shareBinding?.marqueeView?.start()
                // Shows the exchange count for the first recommendation at once, without waiting
                // for a page change.
                onPageSelected(0)
            }
            "shareProduct" -> {

                // Page 1 means a first load or a refresh: the old list is dropped before the new
                // data is added. Later pages only append.
                if (loadStatus == 1) {
                    loadDialog.dismiss()
                    products?.clear()
                    productAdapter?.notifyDataSetChanged()
                    listBinding?.refreshView?.finishRefresh()
                } else {
                    listBinding?.refreshView?.finishLoadMore()
                }

                pageLoaded?.put(loadStatus, true)
                requireLogin = os[1] as Boolean
                this.productAdapter?.addData(os[0] as ArrayList<Product>)
            }
        }
    }

    /**
     * Failure path: shows the message and stops both refresh and load-more spinners, so the list
     * does not stay in a loading state.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "shareRecommend" -> {
                showToast(message)
            }
            "shareProduct" -> {
                loadDialog.dismiss()
                showToast(message)
                listBinding?.refreshView?.finishRefresh()
                listBinding?.refreshView?.finishLoadMore()
            }
        }
    }

    override fun initViews() {
        setTitle(R.string.index_share)
        setLayout(R.layout.act_list)
        listBinding = childBinding as RefreshListBinding3
        listBinding!!.root.setBackgroundColor(resources.getColor(R.color.red_dc1200))
        products = ArrayList()
        pageLoaded = HashMap()
        // Tapping a product card opens its share detail using the card's goodsId.
        productAdapter = ProductAdapter2(listBinding!!.refreshView.recyclerView, products!!, R.layout.item_product)?.apply {
            setRootClickListener { t, _ ->
                ActivityNavigator.openShareProductInfo(activity, t.goodsId, false)
            }
        }
        listBinding!!.refreshView.recyclerView?.layoutManager = ZjcGridLayoutManager(this, 2)
        listBinding!!.refreshView.setRefreshListener(this)
        listBinding!!.refreshView.recyclerView?.adapter = productAdapter
        listBinding!!.refreshView.setLoadMoreHolder(ViewHolder(this, listBinding!!.refreshView.recyclerView, R.layout.load_more, false))
        listBinding!!.refreshView.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {

            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                // The btn_top visibility flag is true only when the layout manager is a
                // LinearLayoutManager and the first visible item is past position 0, meaning the
                // header has scrolled away.
                listBinding?.setVisible(recyclerView?.layoutManager.let { it is LinearLayoutManager && it.findFirstVisibleItemPosition() > 0 })
            }
        })

        ShareHelper.getInstance().addCallback(this)
        // Inflated with no parent, then added as a header of the product adapter at the end of
        // initViews, so the marquee scrolls together with the grid.
        val holder = ViewHolder(this, null, R.layout.act_share_help, false)
        shareBinding = holder.binding as ShareBinding
        recommendProducts = ArrayList()
        marqueeAdapter = MarqueeShareAdapter(activity, recommendProducts!!, R.layout.item_share_help)
        shareBinding!!.marqueeView.setMarqueeAdapter(marqueeAdapter!!)
        marqueeAdapter?.itemClickListener = {
            ActivityNavigator.openShareProductInfo(this@ShareHelpActivity, it?.goodsId, false)
        }
        shareBinding!!.marqueeView.viewPager?.addOnPageChangeListener(this)
        productAdapter?.addHeader(holder)
    }

    override fun afterResume() {
        MallResponseHandler.getInstance().addCallback(this)
        ShareResponseHandler.getInstance().addCallback(this)

        // Re-requests the current page if its response has not arrived, and loads the
        // recommendations once.
        if (pageLoaded?.get(loadStatus) != true) {
            requestProducts()
        }

        if (!recommendLoaded) {
            requestRecommend()
        }
    }

    override fun beforePause() {
        ShareResponseHandler.getInstance().removeCallback(this)
        MallResponseHandler.getInstance().removeCallback(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_top -> {
                listBinding?.refreshView?.recyclerView?.scrollToPosition(0)
            }
            R.id.btn_left -> {
                shareBinding?.marqueeView?.previous()
            }
            R.id.btn_right -> {
                shareBinding?.marqueeView?.next()
            }
            R.id.btn_rule -> {
                ActivityNavigator.openCareInfo(this, "1269", 0, false)
            }
            R.id.btn_record -> {
                ActivityNavigator.openShareProduct(this)
            }
            // Does nothing while there are no recommendations. Otherwise it shares the product
            // shown in the marquee, found by wrapping currentItem by the list size as in
            // onPageSelected, with a link built from its goodsId and the user's unionId.
            R.id.btn_share -> {

                if (true == recommendProducts?.isEmpty()) {
                    return
                }

                val product = recommendProducts?.let {
                    val currentItem = shareBinding?.marqueeView?.viewPager?.currentItem
                    it[currentItem!! % recommendProducts!!.size]
                }
                ShareUtil.shareIfBound(loginUser, this,
                        product?.goodsName, "", 4,
                        "https://share.shop.example/aosuite/wxact/activity/v1/initShareDetail.jhtml?goods_id=" +
                                product?.goodsId +
                                "&shareId=" +
                                loginUser?.unionId +
                                "&from=singlemessage&isappinstalled=0", product?.originalImg)
            }
        }
    }

    /**
     * The marquee follows the activity lifecycle: it is resumed, stopped and destroyed together
     * with it.
     */
    override fun onResume() {
        shareBinding?.marqueeView?.onResume()
        super.onResume()
    }

    override fun onStop() {
        shareBinding?.marqueeView?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        shareBinding?.marqueeView?.onDestroy()
        ShareHelper.getInstance().removeCallback(this)
        super.onDestroy()
    }
}
