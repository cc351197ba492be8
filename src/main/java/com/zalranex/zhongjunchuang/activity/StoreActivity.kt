/*
 * Shows one store's details and a paged list of its products, and lets a logged-in user add or
 * remove the store as a favorite. Each request goes through HttpClient with a tag, and the outcome
 * comes back to send on success or reply on failure. This only happens while the activity is
 * registered with MallResponseHandler.api, which spans afterResume to beforePause. storeId comes
 * from the intent in afterCreate or onNewIntent. loadStatus is the current page number, and
 * pageMap records which pages have arrived, so resuming or loading more re-requests a page that
 * has not succeeded.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.bean.Store
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.StoreInfoBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.CollectManager
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.util.ViewHelper
import com.galsavel.core.view.PullToRefreshView

class StoreActivity : BaseZjcActivity(), JsBridge, PullToRefreshView.OnRefreshListener {

    private var storeId: String? = null
    private lateinit var storeBind: StoreInfoBinding
    private var store: Store? = null
    /**
     * Becomes true after the first successful store_info response, so later resumes do not fetch
     * the store again.
     */
    private var storeLoaded = false
    /**
     * Maps a page number to false while its request is pending and true once its products arrived;
     * a missing or false entry makes afterResume request that page again.
     */
    private lateinit var pageMap: HashMap<Int, Boolean>
    private lateinit var data: ArrayList<Product>
    private lateinit var adapter: ProductAdapter2

    // Rebuilds the adapter with a grid or list item layout, keeping the scroll position
    private fun setLayoutStyle(horizontal: Boolean) {
        val layoutManager = storeBind.refreshView.recyclerView?.layoutManager
        // Falls back to 0 when no layout manager is set yet, as on the first call from initViews,
        // or when the current one is not a LinearLayoutManager.
        val index = if (layoutManager != null && layoutManager is LinearLayoutManager)
            layoutManager.findFirstVisibleItemPosition()
        else 0
        // false gives a two-column grid of item_product and true a single-column list of
        // item_product_horizontal; both adapters wrap the same data list, so loaded products
        // survive the switch.
        if (!horizontal) {
            adapter = ProductAdapter2(storeBind.refreshView.recyclerView, data, R.layout.item_product)
            storeBind.refreshView.recyclerView.layoutManager = ZjcGridLayoutManager(activity, 2)
            storeBind.refreshView.recyclerView.adapter = adapter
            adapter.isHorizontal = horizontal
        } else {
            adapter = ProductAdapter2(storeBind.refreshView.recyclerView, data, R.layout.item_product_horizontal)
            adapter.isHorizontal = horizontal
            storeBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(activity)
            storeBind.refreshView.recyclerView.adapter = adapter
        }
        storeBind.refreshView.recyclerView.scrollToPosition(index)
        // Listeners are attached again on every call because each call builds a new adapter.
        adapter.setRootClickListener { product, _ ->
            ActivityNavigator.openProductInfo(activity, product.goodsId)
        }
        adapter.setButtonClickListener { product, _ ->
            ActivityNavigator.openCategoryProductList(activity, -1,
                product.categoryId,
                product.childCategoryId)
        }
    }

    private fun loadStoreInfo() {
        val params = HttpParams("store_id", storeId)
        // The token is added only when a user is logged in; otherwise the store is requested
        // without it.
        if (loginUser != null)
            params.put("token", loginUser?.token)
        HttpClient.instance.request("store_info",
            "https://www.mall.example/aosuite/notokenapi/app/v1/getStoreInfoByStoreId.jhtml", params,
            MallResponseHandler.api)
    }

    private fun loadProducts() {
        val params = HttpParams()
        params.put("store_id", storeId)
        params.put("page", loadStatus)
        // The page is marked pending before the request, so a failed response leaves it false and
        // it is retried later.
        pageMap[loadStatus] = false
        HttpClient.instance.request("store_product",
            "https://www.mall.example/aosuite/notokenapi/app/v1/getStoreGoods.jhtml", params,
            MallResponseHandler.api)
    }

    private fun toggleFavorite() {
        val params = HttpParams()
        params.put("token", loginUser?.token)
        params.put("store_id", storeId)
        loadDialog.show()
        // collectText's selected state mirrors store.hasCollect, so a selected text sends the
        // cancel request and an unselected one sends the collect request.
        val url = if (storeBind.collectText.isSelected)
            "https://www.mall.example/aosuite/api/app/v1/cancleCollectStore.jhtml"
        else "https://www.mall.example/aosuite/api/app/v1/collectStore.jhtml"
        HttpClient.instance.request("store_favorite", url, params, MallResponseHandler.api)
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // The first vararg is an array whose elements depend on the tag: a Store for store_info,
        // and a product list plus a Boolean for store_product.
        val results = result[0] as Array<*>
        when (tag) {
            "store_info" -> {
                loadDialog.dismiss()
                store = results[0] as Store
                storeBind.collectText.isSelected = store?.hasCollect ?: false
                storeBind.setStore(store)
                storeLoaded = true
            }
            "store_product" -> {
                // Page 1 is a fresh load or refresh, so old products are cleared before this page
                // is added; later pages are appended after ending the load-more indicator.
                if (loadStatus == 1) {
                    loadDialog.dismiss()
                    data.clear()
                    adapter.notifyDataSetChanged()
                    storeBind.refreshView.refreshComplete()
                } else {
                    storeBind.refreshView.loadMoreComplete()
                }
                pageMap[loadStatus] = true
                val list = results[0] as ArrayList<Product>
                // This Boolean is what onLoadMore checks before requesting another page.
                requireLogin = results[1] as Boolean
                adapter.addData(list)
            }
            "store_favorite" -> {
                loadDialog.dismiss()
                showToast(message)
                // Store info is reloaded after the change so hasCollect, and with it collectText's
                // selected state, reflect the server.
                CollectManager.instance.sendCollectChanged(this)
                loadStoreInfo()
            }
        }
    }

    /**
     * Failure path for the same three tags: it ends the dialog and the refresh or load-more
     * indicator that matches the current page.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "store_info", "store_product", "store_favorite" -> {
                loadDialog.dismiss()
                showToast(message)
                if (tag == "store_product") {
                    if (loadStatus == 1) storeBind.refreshView.refreshComplete()
                    else storeBind.refreshView.loadMoreComplete()
                }
            }
        }
    }


    override fun initViews() {
        setTitle(R.string.store_info)
        setLayout(R.layout.act_store)
        storeBind = childBinding as StoreInfoBinding
        val size = ScreenAdapter.instance.toPx(50)
        ViewHelper.scaleCompoundDrawables(storeBind.collectText, size, size)
        baseBind.rightButton.setImageResource(R.drawable.list_style)
        pageMap = HashMap()
        data = ArrayList()
        // Starts in grid mode, matching rightButton's initially unselected state.
        setLayoutStyle(false)
        storeBind.refreshView.setLoadMoreHolder(ViewHolder(this,
            storeBind.refreshView.recyclerView, R.layout.load_more, false))
        storeBind.refreshView.setRefreshListener(this)
        storeBind.refreshView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {}

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                val layoutManager = recyclerView?.layoutManager
                // showImage turns true once the first visible item is past position 0, meaning the
                // list has scrolled off its first row.
                val showImage = layoutManager is LinearLayoutManager &&
                        layoutManager.findFirstVisibleItemPosition() > 0
                storeBind.setShowImage(showImage)
            }
        })
        // Stays up until the first store_info or store_product response dismisses it.
        loadDialog.show()
    }

    override fun afterResume() {
        MallResponseHandler.api.register(this)
        if (!storeLoaded) loadStoreInfo()
        // Requests the current page unless it already arrived, which also covers the first resume,
        // when pageMap is empty.
        if (pageMap[loadStatus] != true) loadProducts()
    }

    override fun afterCreate() {
        storeId = intent.getStringExtra("storeId")
    }

    override fun beforePause() {
        MallResponseHandler.api.unregister(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // All listed clicks are ignored until store info has loaded.
        if (store == null) return
        when (v?.id) {
            R.id.btn_favorite -> {
                if (loginUser == null) ActivityNavigator.openLogin2(this)
                else toggleFavorite()
            }
            R.id.btn_right -> {
                // rightButton's selected state is the layout flag: selected means list, unselected
                // means grid.
                baseBind.rightButton.isSelected = !baseBind.rightButton.isSelected
                setLayoutStyle(baseBind.rightButton.isSelected)
            }
            R.id.top -> storeBind.refreshView.recyclerView.scrollToPosition(0)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Throws if the new intent is null or lacks the storeId extra.
        storeId = intent?.getStringExtra("storeId")!!
        loadStoreInfo()
        onChanged()
    }

    override fun onChanged() {
        // Resets to page 1 and forgets every page and the requireLogin flag before requesting the
        // first page again.
        loadStatus = 1
        data.clear()
        pageMap.clear()
        requireLogin = false
        adapter.notifyDataSetChanged()
        loadProducts()
    }

    override fun onLoadMore() {
        if (requireLogin) {
            // Advances only after the current page succeeded. For example, with pageMap[2] true it
            // requests page 3, but if page 2 is still false it requests page 2 again.
            if (pageMap[loadStatus] == true) loadStatus++
            loadProducts()
        } else {
            storeBind.refreshView.loadMoreComplete()
        }
    }
}
