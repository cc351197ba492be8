/*
 * Builds a home screen: a two-column product grid whose header holds an advertisement marquee with
 * page icons, a notice marquee and shortcut buttons. Requests go out through HttpClient under a
 * tag, and results come back through the JsBridge send and reply callbacks. onVisible registers
 * this fragment with MallResponseHandler and MainDataParser, and onInvisible unregisters it. Ads
 * and notices are fetched until their dataInit flags are set. Recommended products are paged by
 * mode: pageMap records which pages were requested or received, and loading2 blocks new requests
 * while one is in flight.
 */
package com.zalranex.zhongjunchuang.fragment

import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.MarqueeAdAdapter
import com.zalranex.zhongjunchuang.adapter.MarqueeNoticeAdapter
import com.zalranex.zhongjunchuang.adapter.PageIconAdapter
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.animation.BottomInTopOut
import com.zalranex.zhongjunchuang.bean.Advertisement
import com.zalranex.zhongjunchuang.bean.Notice
import com.zalranex.zhongjunchuang.bean.NoticeOrder
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.HomeHeaderBinding
import com.zalranex.zhongjunchuang.databinding.NoticeOrderItemBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.IntentUtil
import com.galsavel.core.util.ViewHelper

class IndexFragment : BaseZjcFragment(), JsBridge {

    private var handler: Handler? = null

    /**
     * Only the three request tags show the message; any other tag is ignored.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "notice_list", "advertisement", "recommend_product" -> showMessage(message)
        }
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // The first vararg must be an array. Its element 0 is the parsed list, and for products
        // element 1 is the has-next flag. An empty vararg throws.
        val result = result[0] as Array<*>
        when (tag) {
            "notice_list" -> {
                // Clearing first makes a repeated response replace the notices instead of
                // appending to them. Every title must be non-null, or the !! throws.
                noticeData.clear()
                val notices = result[0] as ArrayList<Notice>
                notices.forEach { noticeData.add(it.title!!) }
                noticeAdapter.notifyDataSetChanged()
                headerBinding.noticeMarquee.start()
                // Marks notices as loaded, so onVisible stops requesting them.
                dataInit[1] = true

            }
            "advertisement" -> {
                adMarqueeData.clear()
                adData.clear()
                adPageData.clear()

                val ad = result[0] as ArrayList<Advertisement>
                // The three lists stay parallel, so a marquee position also indexes adData.
                // adPageData receives 1..n, so three ads give 1, 2, 3. An empty list makes the
                // range 0..-1 empty, and nothing is added.
                for (i in 0..ad.size - 1) {
                    val advertisement = ad[i]
                    adMarqueeData.add(advertisement.adCode!!)
                    adData.add(advertisement)
                    adPageData.add(i + 1)
                }
                dataInit[0] = true
                //通知刷新
                adPageAdapter.notifyDataSetChanged()
                adAdapter.notifyDataSetChanged()
                headerBinding.advertisementMarquee.start()
            }
            "recommend_product" -> {

                // Page 1 means a fresh load, so old products are dropped to avoid duplicates.
                if (mode == 1) {
                    productAdapter.clearData()
                    productAdapter.notifyDataSetChanged()
                }
                // true marks this page as received, so onVisible will not request it again;
                // clearing loading2 re-enables scroll paging.
                pageMap.put(mode, true)
                loading2 = false

                val data: ArrayList<Product> = result[0] as ArrayList<Product>
                val hasNext = result[1] as Boolean
                // isLoading keeps the has-next flag; onReady only requests pages past 1 while it
                // is true.
                isLoading = hasNext

                productAdapter.addData(data)

            }
        }
    }


    /**
     * Index 0 is for advertisements and index 1 is for notices; both start unloaded.
     */
    private val dataInit = arrayListOf<Boolean>(false, false)

    override fun initData() {
        super.initData()
        this.setLayoutRes(R.layout.fragment_index)
    }

    private lateinit var indexBinding: NoticeOrderItemBinding
    private lateinit var products: ArrayList<Product>
    private lateinit var productAdapter: ProductAdapter2
    /**
     * Maps a page number to false while its request is pending and to true once its data arrives.
     */
    private lateinit var pageMap: HashMap<Int, Boolean>
    /**
     * true from a product request until send handles "recommend_product"; the scroll listener does
     * nothing while it is set.
     */
    private var loading2 = false
    private lateinit var headerBinding: HomeHeaderBinding
    private lateinit var adData: ArrayList<Advertisement>
    private lateinit var adMarqueeData: ArrayList<String>
    private lateinit var adAdapter: MarqueeAdAdapter
    private lateinit var adPageData: ArrayList<Int>
    private lateinit var adPageAdapter: PageIconAdapter
    private lateinit var noticeData: ArrayList<String>
    private lateinit var noticeAdapter: MarqueeNoticeAdapter

    override fun initView() {
        this.indexBinding = this.binding as NoticeOrderItemBinding
        indexBinding.setFragment(this)
        products = arrayListOf()
        pageMap = hashMapOf()
        productAdapter = ProductAdapter2(indexBinding.list, products, R.layout.item_product)

        productAdapter.setRootClickListener { data, viewId ->
            ActivityNavigator.openProductInfo(baseActivity, data.goodsId)
        }

        indexBinding.list.layoutManager = ZjcGridLayoutManager(baseActivity, 2)
        indexBinding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as ZjcGridLayoutManager
                // The position is zero-based, so adding one equals itemCount exactly when the last
                // item shows. With 10 items, a last visible position of 9 becomes 10, which
                // matches.
                var position = layoutManager.findLastVisibleItemPosition()
                if (!loading2) {
                    val adapter = recyclerView.adapter as HeaderFooterRecyclerAdapter<*>
                    // This runs only once scrolling stops.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        position++
                        if (position == adapter.itemCount) {

                            // A load-more footer is added only if none exists yet.
                            if (adapter.footers.size() == 0) {
                                val footer = ViewHolder(baseActivity, recyclerView, R.layout.load_more, false)
                                adapter.addFooter(footer)
                                adapter.notifyItemInserted(adapter.itemCount)
                            }

                            // Advances to the next page; onReady then requests that page or, with
                            // no next page, removes the footer.
                            mode++

                            onReady()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as ZjcGridLayoutManager
                // The visible flag turns true once the first fully visible position is past 2.
                indexBinding!!.setVisible(layoutManager.findFirstCompletelyVisibleItemPosition() > 2)
            }
        })

        indexBinding.list.adapter = productAdapter
        // The header is inflated against the list and added to the adapter, so adapter positions
        // and itemCount include it.
        val holder = ViewHolder(baseActivity, indexBinding.list, R.layout.frag_index_header, false)
        this.headerBinding = holder.binding as HomeHeaderBinding
        headerBinding.setFragment(this)
        productAdapter.addHeader(holder)

        // Scales the compound drawables of menuText1 to a square of the screen-scaled 30 units.
        val shortEdge = ScreenAdapter.getInstance().scale(30)
        ViewHelper.scaleCompoundDrawables(headerBinding.menuText1, shortEdge, shortEdge)

        //----------------------------------------------------------------------------------------------
        //广告
        adData = arrayListOf()
        adMarqueeData = arrayListOf()
        adAdapter = MarqueeAdAdapter(baseActivity, adMarqueeData, R.layout.item_advertisement)

        headerBinding.advertisementMarquee.setMarqueeAdapter(adAdapter!!)

        adPageData = arrayListOf()
        adPageAdapter = PageIconAdapter(baseActivity, headerBinding.advertisementMarquee.pageLayout!!, adPageData, R.layout.item_page_icon)

        headerBinding.advertisementMarquee.setPageAdapter(adPageAdapter)
        // position indexes adData, which parallels the marquee data. A jumpType not in 0 to 5 does
        // nothing.
        adAdapter!!.itemClickListener = { position ->
            val advertisement = adData[position]
            when (advertisement.jumpType) {
                0 -> {
                    //无
                }
                1 -> {
                    //商品
                    ActivityNavigator.openProductInfo(baseActivity, advertisement.relationId)
                }
                2 -> {
                    //文章
                    ActivityNavigator.openNoticeInfo(baseActivity, advertisement.relationId, "https://www.mall.example/aosuite/notokenapi/app/v1/articleDetail.jhtml")
                }
                3 -> {
                    //网页
                    IntentUtil.openUrl(baseActivity, advertisement.adLink)
                }
                4 -> {
                    //活动
                    ActivityNavigator.openEvent(baseActivity)
                }

                5 -> {
                    //消息
                    ActivityNavigator.openNoticeInfo(baseActivity, advertisement.relationId, "https://www.mall.example/aosuite/notokenapi/app/v1/systemMsgDetail.jhtml")
                }
            }
        }

        //公告--------------------------------------------------------------------------------------------------

        this.noticeData = arrayListOf()
        noticeAdapter = MarqueeNoticeAdapter(baseActivity, noticeData, R.layout.item_text)
        headerBinding.noticeMarquee.setMarqueeAdapter(noticeAdapter)
        // Notices animate with BottomInTopOut.
        headerBinding.noticeMarquee.setAnimation(BottomInTopOut())

        val circleSize = ScreenAdapter.getInstance().scale(128)
        ViewHelper.scaleCompoundDrawables(headerBinding.functionLayout, circleSize, circleSize)

        // Created here and used only by showNotice to clear the notice after a delay.
        handler = Handler()
    }


    /**
     * Requests advertisements of type 1 under the "advertisement" tag; MainDataParser delivers the
     * result to send or reply.
     */
    private fun onCollectChanged() {

        val params = HttpParams("type", 1.toString())
        HttpClient.getInstance().request("advertisement", "https://www.mall.example/aosuite/notokenapi/app/v1/getAd.jhtml", params, MainDataParser.getInstance())
    }

    private fun loadNotices() {
        // Requests only the first page of notices.
        val params = HttpParams("page", 1.toString())
        HttpClient.getInstance().request("notice_list", "https://www.mall.example/aosuite/notokenapi/app/v1/getSystemMsg.jhtml", params, MainDataParser.getInstance())
    }

    override fun onVisible() {
        MallResponseHandler.getInstance().register(this)
        MainDataParser.getInstance().register(this)

        // Only data whose flag is still false is requested again on each visit.
        for (i in dataInit.indices) {
            val init = dataInit[i]
            if (!init) {
                when (i) {
                    0 -> onCollectChanged()
                    1 -> loadNotices()
                }
            }
        }

        // null means the page was never requested and false means it was requested but never
        // received; both trigger onReady. true means the data is already shown, so nothing is
        // fetched.
        val isGot = pageMap[mode]
        if (isGot == null) {
            onReady()
        } else {
            if (!isGot) {
                onReady()
            }
        }
    }

    /**
     * Unregistering stops callbacks from reaching a fragment that is not visible.
     */
    override fun onInvisible() {
        MallResponseHandler.getInstance().unregister(this)
        MainDataParser.getInstance().unregister(this)
    }

    override fun onReady() {
        // Equivalent to mode == 1 || isLoading. Page 1 is always fetched, and later pages are
        // fetched only while the server reported a next page.
        if (mode == 1 || (mode != 1 && isLoading)) {
            val params = HttpParams()
            // Marks the page as pending before the request, so a revisit re-requests it if no
            // answer arrived.
            pageMap.put(mode, false)
            params.put("page", mode)
            params.put("is_recommend", 1)
            loading2 = true
            HttpClient.getInstance().request("recommend_product", "https://www.mall.example/aosuite/notokenapi/app/v1/GoodsLists.jhtml", params, MallResponseHandler.getInstance())
        } else {
            // With no next page, the load-more footer is removed instead of making a request.
            productAdapter.notifyItemRemoved(productAdapter.itemCount)
            productAdapter.footers.clear()
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btn_notice_more -> ActivityNavigator.openNoticeList(baseActivity)
            // Opens the product of the notice currently shown by showNotice; the id is null once
            // the notice has been cleared.
            R.id.notice_layout -> ActivityNavigator.openProductInfo(baseActivity, indexBinding.notice?.goodsId)
            R.id.btn_top -> indexBinding.list.scrollToPosition(0)
            R.id.btn_event -> ActivityNavigator.openEvent(baseActivity)
            // The lucky screen requires a logged-in user; otherwise the login screen opens.
            R.id.btn_luck -> if (null == loginUser) {
                //未登录
                ActivityNavigator.openLogin2(baseActivity)
            } else {
                ActivityNavigator.openLucky(baseActivity)
            }
            R.id.btn_free -> ActivityNavigator.openCategoryProductList(baseActivity, 1, null, null)
            R.id.btn_sale -> ActivityNavigator.openCategoryProductList(baseActivity, 0, null, null)
            R.id.btn_recommend -> ActivityNavigator.openCategoryProductList(baseActivity, 2, null, null)
            R.id.btn_red_bag -> ActivityNavigator.openRedBag(baseActivity)
            R.id.btn_pin -> ActivityNavigator.openTuan(baseActivity)
            R.id.btn_share -> ActivityNavigator.openShareHelp(baseActivity)
            R.id.btn_vip -> ActivityNavigator.openVip(baseActivity)

            else -> showMessageRes(R.string.function_not_open)
        }
    }

    override fun onDestroy() {
        // The marquees are released before the base class tears down; onResume restarts them and
        // onStop stops them.
        headerBinding!!.advertisementMarquee.onDestroy()
        headerBinding!!.noticeMarquee.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        headerBinding!!.advertisementMarquee.start()
        headerBinding!!.noticeMarquee.start()
    }

    override fun onStop() {
        super.onStop()
        headerBinding!!.advertisementMarquee.onStop()
        headerBinding!!.noticeMarquee.onStop()
    }

    /**
     * 展示
     */
    fun showNotice(noticeOrder: NoticeOrder) {
        // Each call cancels any pending clear and schedules a new one 3000 ms later, so a new
        // notice always stays for the full three seconds.
        indexBinding.notice = noticeOrder
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({ indexBinding.notice = null }, 3000)
    }
}
