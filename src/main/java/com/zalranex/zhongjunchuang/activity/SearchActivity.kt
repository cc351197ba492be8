/*
 * Runs a paged product search: it fetches products for the typed keyword, or recommended products
 * when the keyword is blank, and shows them in a two-column grid or a single-column list. Typing
 * triggers a delayed fresh search, pull-to-refresh restarts at page one, and load-more asks for
 * the next page. Responses reach send or reply only while the activity is registered with
 * MallResponseHandler, between afterResume and beforePause. pageMap records per page number
 * whether that page has answered, and this decides whether resuming re-requests and whether
 * load-more moves to the next page.
 */
package com.zalranex.zhongjunchuang.activity

import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.KeywordListBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.ConditionEditTextView
import com.galsavel.core.view.PullToRefreshView

class SearchActivity : BaseZjcActivity(), JsBridge, ConditionEditTextView.ConditionChangeListener, PullToRefreshView.RefreshListener {
    private lateinit var searchBind: KeywordListBinding
    /**
     * Page number to answered flag: set false when a page is requested and true when send receives
     * it.
     */
    private lateinit var pageMap: HashMap<Int, Boolean>
    private lateinit var data: ArrayList<Product>
    private lateinit var adapter: ProductAdapter2
    private var handler: Handler? = null
    private var reloadRunnable: Runnable? = null

    override fun initViews() {
        setTitle(R.string.search)
        setLayout(R.layout.act_search)
        baseBind.rightButton.setImageResource(R.drawable.list_style)
        searchBind = childBinding as KeywordListBinding
        searchBind.editKeyword.addChangeListener(this)
        searchBind.listView.setRefreshListener(this)
        pageMap = HashMap()
        data = ArrayList()
        setupList(false)
        searchBind.listView.setLoadMoreHolder(ViewHolder(this,
                searchBind.listView.recyclerView as ViewGroup?, R.layout.load_more, false))
        searchBind.listView.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(view: RecyclerView?, newState: Int) {}

            // The top button shows only once the first visible item is past position 0; for any
            // other layout manager it stays hidden.
            override fun onScrolled(view: RecyclerView?, dx: Int, dy: Int) {
                val layoutManager = view?.layoutManager
                val show: Boolean

                if (layoutManager is LinearLayoutManager) {
                    show = layoutManager.findFirstVisibleItemPosition() > 0
                } else show = false

                searchBind.setVisible(show)
            }

        })
        // The dialog stays up until the first page answers in send or the request fails in reply.
        loadDialog.show()
    }

    /**
     * Builds a new adapter over the same data list, so switching style keeps the loaded products.
     * The first visible position is read from the old layout manager before it is replaced. For
     * example, item 7 at the top of the grid stays at the top of the list. With no linear manager
     * yet, as on the first call, it uses 0.
     */
    private fun setupList(horizontal: Boolean) {
        val layoutManager = searchBind.listView.recyclerView?.layoutManager
        val position: Int

        if (layoutManager is LinearLayoutManager) {
            position = layoutManager.findFirstVisibleItemPosition()
        } else position = 0

        if (!horizontal) {
            adapter = ProductAdapter2(searchBind.listView.recyclerView, data, R.layout.item_product)
            searchBind.listView.recyclerView.layoutManager = ZjcGridLayoutManager(this, 2)
            searchBind.listView.recyclerView.adapter = adapter
            adapter.setHorizontal(horizontal)
        } else {
            adapter = ProductAdapter2(searchBind.listView.recyclerView, data,
                    R.layout.item_product_horizontal)
            adapter.setHorizontal(horizontal)
            searchBind.listView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
            searchBind.listView.recyclerView.adapter = adapter
        }

        // keep the scroll position when switching the list style
        searchBind.listView.recyclerView.scrollToPosition(position)
        adapter.setRootClickListener({ product: Product, _ ->
            ActivityNavigator.openProductInfo(activity, product.goodsId)
        })
        adapter.setButtonClickListener({ product: Product, _ ->
            ActivityNavigator.openCategoryProductList(
                    activity, -1, product.categoryId, product.childCategoryId)
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        when (v?.id) {
            R.id.btn_store -> {
                ActivityNavigator.openNearStore(this)
            }

            R.id.btn_top -> {
                searchBind.listView.recyclerView.scrollToPosition(0)
            }

            R.id.btn_right -> {
                baseBind.rightButton.isSelected = !baseBind.rightButton.isSelected
                // The button's selected state is the horizontal flag, so each click flips between
                // list and grid.
                setupList(baseBind.rightButton.isSelected)
            }
        }
    }

    private fun searchProducts() {
        val keyword = searchBind.editKeyword.text.toString().trim()
        val params = HttpParams()
        // A blank or whitespace-only keyword asks for recommended products instead.
        if ("" == keyword) {
            params.put("is_recommend", 1)
        } else {
            params.put("keywords", keyword)
        }
        params.put("page", loadStatus)
        // Marks the page as pending, so a resume before the answer arrives requests it again.
        pageMap[loadStatus] = false
        val url = "https://www.mall.example/aosuite/notokenapi/app/v1/GoodsLists.jhtml"
        HttpClient.getInstance().request("search_product", url, params, MallResponseHandler.getInstance())
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // The first argument is expected to be an array holding the product list and then a
        // Boolean.
        val objects = result[0] as Array<*>

        when (tag) {
            "search_product" -> {
                // Page 1 replaces the contents, so the old items are cleared before the new list
                // is added.
                if (loadStatus == 1) {
                    loadDialog.dismiss()
                    data.clear()
                    adapter.notifyDataSetChanged()
                    searchBind.listView.stopRefresh()
                } else {
                    searchBind.listView.stopLoadMore()
                }
                pageMap[loadStatus] = true
                @Suppress("UNCHECKED_CAST")
                val list = objects[0] as ArrayList<Product>

                // This flag decides whether onLoadMore requests another page.
                isRequireLogin = objects[1] as Boolean
                adapter.addData(list)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "search_product" -> {
                // A failure ends both indicators and leaves pageMap false, so the next resume or
                // load-more requests the same page again.
                loadDialog.dismiss()
                showToast(message)
                searchBind.listView.stopRefresh()
                searchBind.listView.stopLoadMore()
            }
        }
    }

    override fun afterResume() {
        MallResponseHandler.getInstance().register(this)

        // Requests only when the current page has not answered. On the first resume pageMap is
        // empty, and null is not true, so it searches.
        if (true == pageMap[loadStatus]) {
        } else {
            searchProducts()
        }
    }

    override fun beforePause() {
        MallResponseHandler.getInstance().unregister(this)
    }

    override fun onDestroy() {
        // Drops a pending delayed search so it cannot run after the activity is gone.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The handler and runnable are created on the first change. Each later change reposts the
     * runnable, so the search runs 1500 ms after the last change. It first cancels any search
     * still in flight.
     */
    override fun changeSuccess(viewId: Int, success: Boolean) {
        // search again once the keyword has not changed for a while
        if (handler == null) {
            handler = Handler()
            reloadRunnable = Runnable {
                HttpClient.getInstance().cancel("search_product")
                loadDialog.show()
                onChanged()
            }
        }
        handler?.removeCallbacks(reloadRunnable)
        handler?.postDelayed(reloadRunnable, 1500)
    }

    /**
     * Shared by pull-to-refresh and the delayed search: it restarts from page 1 with an empty list
     * and a cleared page record.
     */
    override fun onChanged() {
        loadStatus = 1
        data.clear()
        pageMap.clear()
        isRequireLogin = false
        adapter.notifyDataSetChanged()
        searchProducts()
    }

    /**
     * Moves to the next page only if the current one answered. If page 2 failed, pageMap[2] is
     * false, and page 2 is requested again.
     */
    override fun onLoadMore() {
        if (isRequireLogin) {
            if (true == pageMap[loadStatus]) {
                loadStatus++
            }
            searchProducts()
        } else {
            searchBind.listView.stopLoadMore()
        }
    }

}
