/*
 * Shows a paged group-buy product grid filtered by a horizontal category menu, plus timed order
 * notices. On resume the activity registers with MallResponseHandler and requests the category
 * tree once; when it arrives, send fills the menu and starts the first product page, and later
 * pages come from onLoadMore. Results come back through send on success and reply on failure,
 * keyed by the request tag. loadStatus holds the current page and pageMap records whether each
 * requested page has succeeded, which decides whether load more advances or retries.
 */
package com.zalranex.zhongjunchuang.activity

import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.CategoryAdapter2
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.bean.Category
import com.zalranex.zhongjunchuang.bean.NoticeOrder
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.NoticeOrderBinding
import com.zalranex.zhongjunchuang.databinding.RuleBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.view.PullToRefreshView
import org.json.JSONObject

class TuanActivity : BaseZjcActivity(), JsBridge, PullToRefreshView.RefreshListener {
    private lateinit var data: ArrayList<Product>
    /**
     * Maps a page number to its success flag: false while a request for that page is unconfirmed,
     * true once send has handled it.
     */
    private lateinit var pageMap: HashMap<Int,Boolean>
    private lateinit var menuData: ArrayList<Category>
    private lateinit var menuAdapter : CategoryAdapter2
    private lateinit var adapter: ProductAdapter2
    private lateinit var tuanBind: NoticeOrderBinding
    private lateinit var headerBind: RuleBinding

    private var handler: Handler? = null
    var selectedCategory: Category? = null
    private var categoryLoaded = false

    override fun send(tag: String, message: String, vararg result: Any?) {
        // result[0] is cast to an array whose first element is the parsed list; for products the
        // second element is a Boolean stored in requireLogin, which onLoadMore reads to decide
        // whether another page is requested.
        val os = result[0] as Array<*>
        when (tag) {
            "tuan_product" -> {
                tuanBind.setShowHeader(false)
                // Marks the page held in loadStatus when the response is handled, so loadStatus
                // must not change between a request and its response.
                pageMap.put(loadStatus, true)
                if (loadStatus == 1)
                    tuanBind.refreshView.stopRefresh()
                else
                    tuanBind.refreshView.stopLoadMore()
                @Suppress("UNCHECKED_CAST")
                val list = os[0] as ArrayList<Product>
                requireLogin = os[1] as Boolean
                adapter.addData(list)
            }
            "category_all" -> {
                @Suppress("UNCHECKED_CAST")
                val list = os[0] as ArrayList<Category>
                // Categories are appended after the local "all" entry; an empty list leaves the
                // size at one, and loadProducts then sends nothing.
                menuData.addAll(list)
                menuAdapter.notifyDataSetChanged()
                categoryLoaded = true
                loadProducts()
            }
        }
    }

    /**
     * Failure path: after a category error categoryLoaded stays false, so the next afterResume
     * requests the tree again.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "tuan_product" -> {
                showToast(message)
                tuanBind.refreshView.stopLoadMore()
                tuanBind.refreshView.stopRefresh()
                // Only a failed first page brings the header back; failures on later pages leave
                // it hidden.
                tuanBind.setShowHeader(loadStatus == 1)
            }
            "category_all" -> showToastById(R.string.error_network)
        }
    }

    override fun onMessage(data: String) {
        val json = JSONObject(data)
        // only type 2 carries an order notice, which is shown for three seconds
        if (json.optInt("type") != 2)
            return
        val orderJson = json.optString("order")
        val order = JsonParser.getInstance().fromJson(orderJson, NoticeOrder::class.java)
        tuanBind.setOrder(order)
        // Dropping pending callbacks first means a newer notice restarts the three-second timer
        // instead of being cleared early by an older one.
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed(object : Runnable {
            override fun run() {
                tuanBind.setOrder(null)
            }
        }, 3000)
    }

    override fun initViews() {
        setTitle(R.string.index_tuangou)
        setLayout(R.layout.act_tuan)
        tuanBind = childBinding as NoticeOrderBinding

        menuData = ArrayList()
        menuData.add(Category("", getString(R.string.all), "", "", null))
        menuAdapter = CategoryAdapter2(tuanBind.orderList, menuData, R.layout.item_home_child_menu, true)
        tuanBind.orderList.layoutManager = ZjcLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        tuanBind.orderList.adapter = menuAdapter
        menuAdapter.setOnItemClickListener { item: Category, position: Int ->
            if (position != menuAdapter.selectedPosition) {
                menuAdapter.selectedPosition = position
                selectedCategory = if (position == 0) null else item
                onChanged()
            }
        }

        pageMap = HashMap()
        data = ArrayList()
        tuanBind.refreshView.setRefreshListener(this)

        adapter = ProductAdapter2(tuanBind.refreshView.recyclerView, data, R.layout.item_tuan_product)
        adapter.groupBuy = true
        adapter.setRootClickListener { item: Product, _: Int ->
            ActivityNavigator.openTuanProductInfo(activity, item.goodsId)
        }
        tuanBind.refreshView.recyclerView.layoutManager = ZjcGridLayoutManager(activity, 2)
        tuanBind.refreshView.recyclerView.adapter = adapter
        tuanBind.refreshView.setLoadMoreHolder(ViewHolder(activity, tuanBind.refreshView.recyclerView, R.layout.load_more, false))
        tuanBind.refreshView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {

            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                val lm = recyclerView?.layoutManager
                // The image is shown only while the layout manager is a LinearLayoutManager and
                // the first visible adapter position is past 0.
                tuanBind.setShowImage(lm is LinearLayoutManager && lm.findFirstVisibleItemPosition() > 0)
            }
        })

        val headerHolder = ViewHolder(activity, tuanBind.refreshView, R.layout.tuan_header, false)
        headerBind = headerHolder.binding as RuleBinding
        adapter.addHeader(headerHolder)

        handler = Handler()
    }

    override fun afterResume() {
        MallResponseHandler.getInstance().register(this)
        // Categories are requested on every resume until one request succeeds.
        if (!categoryLoaded)
            loadCategories()
    }

    /**
     * Together with the register call in afterResume, this limits delivery of send and reply to
     * the time the activity is resumed.
     */
    override fun beforePause() {
        MallResponseHandler.getInstance().unregister(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.image -> ActivityNavigator.openTuan2(this)
            R.id.btn_rule -> ActivityNavigator.openCareInfo(this, "1272", 0, false)
            R.id.btn_top -> tuanBind.refreshView.recyclerView.scrollToPosition(0)
        }
    }

    override fun onChanged() {
        // Shared by pull-to-refresh and category changes: resets to page 1 and empties the list,
        // page flags, the flag from the response and footers before requesting again.
        loadStatus = 1
        data.clear()
        pageMap.clear()
        requireLogin = false
        adapter.footers.clear()
        adapter.notifyDataSetChanged()
        loadProducts()
    }

    override fun onLoadMore() {
        // When the last product response's flag is false, load more just stops its indicator and
        // requests nothing.
        if (!requireLogin) {
            tuanBind.refreshView.stopLoadMore()
        } else {
            // Advances only after success: if page 2 failed, pageMap[2] is still false and page 2
            // is requested again; once send sets it to true, the next call moves to page 3.
            if (true == pageMap[loadStatus])
                loadStatus++
            loadProducts()
        }
    }

    fun loadProducts() {
        // the first menu entry is the local "all" item, so products wait until categories arrived
        if (menuData.size>1) {
            var params = HttpParams("page", loadStatus.toString())
            if (selectedCategory != null) {
                params.put("cat_id", selectedCategory?.id)
            }
            // Set to false before the request; send flips it to true, while a failure leaves it
            // false so onLoadMore retries this page.
            pageMap.put(loadStatus, false)
            HttpClient.getInstance().request(
                "tuan_product", "https://www.mall.example/aosuite/notokenapi/app/v1/queryPinTuan.jhtml", params,
                MallResponseHandler.getInstance())
        }
    }

    private fun loadCategories() {
        HttpClient.getInstance().request(
            "category_all", "https://www.mall.example/aosuite/notokenapi/app/v1/get_goods_category_tree.jhtml", null,
            MallResponseHandler.getInstance())
    }
}
