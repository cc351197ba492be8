/*
 * Shows a paged, pull-to-refresh product list whose data source is picked by the integer
 * "category" extra. Categories 0, 1 and 2 query the home-page endpoint with a different flag.
 * Category 3 queries the share-activity endpoint, and any other value queries the goods list by
 * the "type"/"childType" ids. afterCreate reads the extras, initViews builds the list, and
 * afterResume registers with both response singletons and requests the current page unless it has
 * already loaded. Replies come back through send/reply, routed by request tag, and pageMap records
 * which pages have arrived.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.News
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.util.ShareHelper
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.util.PrefsManager
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView
import java.util.ArrayList
import java.util.HashMap

class CategoryProductListActivity : BaseZjcActivity(), ShareHelper.ShareCallback, JsBridge,
        PullToRefreshView.RefreshListener {

    /**
     * Set in initViews from the base class's child binding after setLayout, so it must not be
     * touched before initViews runs.
     */
    private lateinit var listBind: RefreshListBinding3
    private var category: Int = 0
    //page - loaded
    private lateinit var pageMap: HashMap<Int, Boolean>
    /**
     * The one list shared by every adapter that setupRecyclerView creates, so switching layouts
     * keeps the loaded items without fetching them again.
     */
    private lateinit var data: ArrayList<Product>
    private lateinit var adapter: ProductAdapter2
    private var type: String? = null
    private var childType: String? = null
    /**
     * Limits the agreement-article request to once per activity instance, even when requestData
     * runs again on later pages or resumes.
     */
    private var agreementRequested = false

    override fun initViews() {
        // Category 3 also registers this activity with ShareHelper; the callback is removed in
        // onDestroy. Unknown categories pass 0 as the title resource.
        setTitle(when (category) {
            0 -> R.string.hot_sale
            1 -> R.string.free_exchange
            -1 -> R.string.same_type
            2 -> R.string.recommend_product
            3 -> {
                ShareHelper.instance().addCallback(this)
                R.string.share_help_product
            }
            else -> 0
        })
        setLayout(R.layout.act_list)
        baseBind.rightButton.setImageResource(R.drawable.list_style)

        listBind = childBinding as RefreshListBinding3
        listBind.refreshView.setRefreshListener(this)

        pageMap = HashMap()
        data = ArrayList()

        setupRecyclerView(false)

        val loadMoreHolder = ViewHolder(this,
                listBind.refreshView.recyclerView as ViewGroup, R.layout.load_more, false)
        listBind.refreshView.setLoadMoreHolder(loadMoreHolder)

        listBind.refreshView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                val lm = recyclerView?.layoutManager
                // The binding's visible flag is true only when the manager is a
                // LinearLayoutManager and the first visible item is past index 0.
                listBind.setVisible(lm is LinearLayoutManager && lm.findFirstVisibleItemPosition() > 0)
            }
        })

        loadDialog.show()
    }

    private fun setupRecyclerView(horizontal: Boolean) {
        // Reads the last visible position before the manager is replaced, then restores it at the
        // end. On the first call there is no LinearLayoutManager yet, so pos stays 0.
        val layoutManager = listBind.refreshView.recyclerView.layoutManager
        var pos = 0
        if (layoutManager is LinearLayoutManager) {
            pos = layoutManager.findLastVisibleItemPosition()
        }
        if (!horizontal) {
            // A new adapter is built on each call, so the click listeners below must be attached
            // again every time.
            adapter = ProductAdapter2(listBind.refreshView.recyclerView, data, R.layout.item_product)

            listBind.refreshView.recyclerView.layoutManager = ZjcGridLayoutManager(this, 2)
            listBind.refreshView.recyclerView.adapter = adapter

            adapter.horizontal = horizontal
        } else {
            adapter = ProductAdapter2(listBind.refreshView.recyclerView, data, R.layout.item_product_horizontal)
            adapter.horizontal = horizontal

            listBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
            listBind.refreshView.recyclerView.adapter = adapter

        }
        listBind.refreshView.recyclerView.scrollToPosition(pos)

        adapter.rootClickListener = { item, position ->
            if (category != 3) {
                ActivityNavigator.openProductInfo(activity, item.goodsId)
            } else {
                ActivityNavigator.openShareProductInfo(activity, item.goodsId, false)
            }
        }
        adapter.buttonClickListener = { item, position ->
            if (category != 3) {
                // Opens this same screen with category -1 and the item's two category ids, which
                // sends requestData into its goods-list branch.
                ActivityNavigator.openCategoryProductList(activity, -1, item.categoryId, item.childCategoryId)
            }
        }
    }

    private fun requestData() {
        val params = HttpParams()
        // Marks the page as requested but not yet loaded. send sets it to true on success, and a
        // failure leaves it false, so the same page is requested again later.
        pageMap[loadStatus] = false
        params.put("page", loadStatus)
        val client: HttpClient
        val tag: String
        val url: String
        if (category == 0 || category == 1 || category == 2) {
            when (category) {
                0 -> {
                    params.put("hot", 1)
                    // 弹出协议
                    val pref = if (null == loginUser)
                        // The agreement flag is stored per user id, or under "application" when
                        // nobody is logged in.
                        PrefsManager.instance().get(this, "application")
                    else
                        PrefsManager.instance().get(this, loginUser?.userId!!)
                    if (!agreementRequested && !pref["read_sale_agreement", false]) {
                        agreementRequested = true
                        // 获取协议文章
                        val agreementParams = HttpParams("article_id", "1273")
                        // The reply arrives in send under the "news_info" tag because
                        // MainDataParser is passed as the handler.
                        HttpClient.instance().post("news_info",
                                "https://www.mall.example/aosuite/notokenapi/app/v1/articleDetail.jhtml",
                                agreementParams, MainDataParser.instance())
                    }
                }
                1 -> {
                    params.put("market_price", 1)
                }
                2 -> {
                    params.put("shop_price", 1)
                }
                else -> {
                }
            }
            client = HttpClient.instance()
            tag = "recommend_product"
            url = "https://www.mall.example/aosuite/notokenapi/app/v1/getHomePage.jhtml"
        } else if (category == 3) {
            client = HttpClient.instance()
            tag = "shareProduct"
            url = "https://www.mall.example/aosuite/notokenapi/activity/v1/getActivityAppGoods.jhtml"
        } else {
            params.put("cat_id", type)
            params.put("cat_id2", childType)
            client = HttpClient.instance()
            tag = "category_product"
            url = "https://www.mall.example/aosuite/notokenapi/app/v1/GoodsLists.jhtml"
        }
        // Every list request uses MallResponseHandler, and the tag set above tells send and reply
        // which branch to take.
        client.post(tag, url, params, MallResponseHandler.instance())
    }

    override fun onJoin(goodId: String) {
        finish()
    }

    override fun afterResume() {
        MainDataParser.instance().add(this)
        MallResponseHandler.instance().add(this)

        // A missing entry (null) or false both trigger a request, so resuming reloads any page
        // that has not arrived yet.
        if (true != pageMap[loadStatus]) {
            requestData()
        }
    }

    override fun afterCreate() {
        category = intent.getIntExtra("category", 0)
        if (-1 == category) {
            type = intent.getStringExtra("type");
            childType = intent.getStringExtra("childType")
        }
    }

    override fun beforePause() {
        MainDataParser.instance().remove(this)
        MallResponseHandler.instance().remove(this)
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // 实际结果包在第一个参数的数组里
        val values = result[0] as Array<*>
        when (tag) {
            "news_info" -> {// 获取协议文章
                val news = values[0] as News
                DialogHelper.getInstance().showAgreeDialog(this@CategoryProductListActivity, news, 20, { id ->
                    if (id == -1) {// 已阅读协议，不再主动弹出
                        val pref = if (null == loginUser)
                            PrefsManager.instance().get(this, "application")
                        else
                            PrefsManager.instance().get(this, loginUser?.userId!!)
                        pref["read_sale_agreement"] = true
                    }
                })
                return
            }
            "recommend_product", "category_product", "shareProduct" -> {
                // Page 1 is a refresh, so the old items are cleared before the new ones are added.
                // For example, after onChanged sets loadStatus to 1, the reply replaces the list,
                // while a page-2 reply only appends to it.
                if (loadStatus == 1) {
                    loadDialog.dismiss()
                    data.clear()
                    adapter.notifyDataSetChanged()
                    listBind.refreshView.finishRefreshing()
                } else {
                    listBind.refreshView.finishLoadMore()
                }
                pageMap[loadStatus] = true
                val products = values[0] as ArrayList<Product>
                // The second value decides whether onLoadMore is allowed to request further pages.
                isRequireLogin = values[1] as Boolean
                adapter.addData(products)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "recommend_product", "category_product", "shareProduct" -> {
                // Stops both the refresh and load-more indicators, because the failed request may
                // have been either kind.
                loadDialog.dismiss()
                showToast(message);
                listBind.refreshView.finishRefreshing()
                listBind.refreshView.finishLoadMore()
            }
        }
    }

    override fun onChanged() {
        // Resets paging to page 1 and clears the second-result flag. This blocks load-more until
        // the first page's reply sets it again.
        loadStatus = 1
        data.clear()
        pageMap.clear()
        isRequireLogin = false
        adapter.footers.clear()
        adapter.notifyDataSetChanged()

        requestData()
    }

    override fun onLoadMore() {
        if (isRequireLogin) {
            // The page number advances only once the current page has loaded. If page 2 failed,
            // pageMap[2] is false, so page 2 is requested again instead of page 3.
            if (pageMap[loadStatus] == true)
                loadStatus++
            requestData()
        } else
            listBind.refreshView.finishLoadMore()
    }

    override fun onNewIntent(intent: Intent) {
        // Reuses this activity for a new category. type/childType are updated only for -1, and
        // onChanged then reloads from page 1.
        category = intent.getIntExtra("category", 0)
        if (-1 == category) {
            type = intent.getStringExtra("type");
            childType = intent.getStringExtra("childType")
        }
        setTitle(when (category) {
            0 -> R.string.hot_sale
            1 -> R.string.free_exchange
            -1 -> R.string.same_type
            2 -> R.string.recommend_product
            3 -> {
                ShareHelper.instance().addCallback(this)
                R.string.share_help_product
            }
            else -> 0
        })
        onChanged();
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_right -> {
                // The selected state is the layout mode: selected gives the one-column horizontal
                // item layout, unselected gives the two-column grid.
                baseBind.rightButton.isSelected = !baseBind.rightButton.isSelected
                setupRecyclerView(baseBind.rightButton.isSelected)
            }
            R.id.btn_top ->
                listBind.refreshView.recyclerView.scrollToPosition(0)
        }
    }

    override fun onBuy() {

    }

    override fun onDestroy() {
        // Removes the callback added for category 3.
        ShareHelper.instance().removeCallback(this)
        super.onDestroy()
    }
}
