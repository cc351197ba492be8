/*
 * Shows a paged list of share products, requesting one page at a time through HttpClient and
 * receiving the result through the JsBridge send/reply callbacks of ShareResponseHandler. The
 * activity listens to that handler only between afterResume and beforePause. pageMap records for
 * each page number whether its response has arrived: requestShareProducts marks the page false and
 * send marks it true. afterResume and onLoadMore read pageMap to decide whether to fetch again,
 * retry, or move on. Pull-to-refresh (onChanged) and ShareHelper's onBuy both reset the list to
 * page 1.
 */
package com.zalranex.zhongjunchuang.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ShareProductAdapter
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.ShareResponseHandler
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.ShareHelper
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class ShareProductActivity : BaseZjcActivity(), ShareHelper.ShareCallback, JsBridge, PullToRefreshView.OnRefreshListener {

    private lateinit var listBind: RefreshListBinding3
    private lateinit var data: ArrayList<Product>
    private lateinit var adapter: ShareProductAdapter
    // page number -> whether that page has been loaded successfully
    private lateinit var pageMap: HashMap<Int, Boolean>

    private fun requestShareProducts() {
        val params = HttpParams("user_id", loginUser?.userId)
        params.put("page", loadStatus)

        params.put("token", loginUser?.token)

        // The page is marked pending before the request goes out, so a page that fails or gets no
        // answer stays false and is requested again.
        pageMap[loadStatus] = false

        HttpClient.instance().request("shareProductInfo", "https://www.mall.example/aosuite/api/activity/v1/appGoodsShare.jhtml", params, ShareResponseHandler.instance())
    }

    override fun initViews() {
        setTitle(R.string.share_help_product)
        setLayout(R.layout.act_list)
        ShareHelper.instance().addCallback(this)
        pageMap = HashMap()
        listBind = childBinding as RefreshListBinding3
        listBind.refreshView.setRefreshListener(this)
        pageMap = HashMap()
        data = ArrayList()
        val recyclerView = listBind.refreshView.recyclerView

        adapter=ShareProductAdapter(recyclerView,data,R.layout.item_share_product)
        // The detail screen opens with canBuy true only when the user's points cover the
        // requirement: 120 against 100 opens it, while 80 against 100 shows a toast.
        adapter.setOnProductClick { myIntegralNumber:Float, needIntegralNumber:Float, item: Product ->
            if (myIntegralNumber >= needIntegralNumber)
                ActivityNavigator.openShareProductInfo(this, item.goodsId, true)
            else{
                showToastById(R.string.share_not_enough)
            }

        }
        listBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
        listBind.refreshView.recyclerView.adapter = adapter
        listBind.refreshView.setLoadMoreHolder(ViewHolder(this, listBind.refreshView.recyclerView as ViewGroup, R.layout.load_more,false))
        listBind.refreshView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView?, newState: Int) {}

            override fun onScrolled(view: RecyclerView?, dx: Int, dy: Int) {
                val layoutManager = view?.layoutManager

                // The back-to-top control shows once the first visible item is past position 0,
                // and is hidden for any other layout manager.
                listBind.setVisible(layoutManager is LinearLayoutManager && layoutManager.findFirstVisibleItemPosition() > 0)
            }
        })

        // The dialog is dismissed in send when page 1 arrives, or in reply when the request fails.
        loadDialog.show()
    }

    override fun afterResume() {
        ShareResponseHandler.instance().addListener(this)
        // Coming back from the detail screen does not refetch a page that has loaded, but a page
        // whose request failed is tried again.
        if (pageMap[loadStatus] != true) {
            requestShareProducts()
        }
    }

    override fun beforePause() {
        ShareResponseHandler.instance().removeListener(this)
    }

    /**
     * Resets to page 1 by clearing the items, page flags and footers. It sets isRequireLogin
     * false, so onLoadMore does nothing until the first page's response sets it again.
     */
    override fun onChanged() {
        loadStatus = 1
        data.clear()
        pageMap.clear()
        isRequireLogin = false
        adapter.footers.clear()
        adapter.notifyDataSetChanged()
        requestShareProducts()
    }

    override fun onLoadMore() {
        if (isRequireLogin){
            // The page number advances only when the current page has loaded. If loading page 2
            // failed, pageMap[2] is still false and page 2 is requested again.
            if (pageMap[loadStatus] == true) {
                loadStatus++
            }

            requestShareProducts()
        }else{
            listBind.refreshView.stopLoadMore()
        }

    }

    override fun onJoin(goodId: String) {

    }

    override fun onBuy() {
        onChanged()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The elvis return leaves the method when the view is null.
        when (v?.id ?: return) {
            R.id.btn_top -> {
                listBind.refreshView.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // result[0] is expected to be an array holding the product list at index 0 and a Boolean
        // at index 1.
        val infos = result[0] as Array<*>
        when (tag) {
            "shareProductInfo" -> {
                // A page 1 response replaces the list (cleared before addData), while later pages
                // are appended.
                if (loadStatus == 1) {
                    loadDialog.dismiss()
                    data.clear()
                    adapter.notifyDataSetChanged()
                    listBind.refreshView.stopRefresh()
                } else {
                    listBind.refreshView.stopLoadMore()
                }

                pageMap[loadStatus] = true
                val products = infos[0] as ArrayList<Product>
                // This flag decides whether onLoadMore fetches the next page or just stops the
                // footer.
                isRequireLogin = infos[1] as Boolean
                adapter.addData(products)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "shareProductInfo" -> {
                loadDialog.dismiss()
                showToast(message)

                // Both indicators are stopped because the failed request may have come from a
                // refresh or from a load-more.
                listBind.refreshView.stopRefresh()
                listBind.refreshView.stopLoadMore()
            }
        }
    }

    override fun onDestroy() {
        // The ShareHelper callback, registered in initViews, is removed only here. It therefore
        // still receives onBuy while the activity is paused.
        ShareHelper.instance().removeCallback(this)
        super.onDestroy()
    }
}
