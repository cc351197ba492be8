/*
 * Lists VIP products in a pull-to-refresh list with a buy-days header, fetching one page at a time
 * from the mall goods endpoint under the tag "vip_good". MallResponseHandler is registered in
 * afterResume and unregistered in beforePause; successful responses arrive in send and failures in
 * reply. The inherited loadStatus holds the current page number, and pageMap records which pages
 * have arrived, so a failed page is requested again rather than skipped. Refresh resets to page 1,
 * while load more only advances once a response has set requireLogin true.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.databinding.BuyDayBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

/**
 * Vip会员产品列表
 */
class VipActivity : BaseZjcActivity(), JsBridge, PullToRefreshView.RefreshListener {
    /**
     * 已加载页
     */
    private lateinit var pageMap: HashMap<Int, Boolean>
    /**
     * 产品列表
     */
    private lateinit var data: ArrayList<Product>
    /**
     * 列表绑定器
     */
    private lateinit var adapter: ProductAdapter2
    /**
     * 列表绑定
     */
    private lateinit var listBind: RefreshListBinding3
    /**
     * 头部绑定
     */
    private lateinit var headerBind: BuyDayBinding
    /**
     * 跳转地址
     */
    private var jumpUrl: String? = null

    /**
     * 请求商品数据
     */
    private fun requestGoods() {
        // The page sent is the inherited loadStatus, which onChanged and onLoadMore set before
        // calling; user_id is added only when loginUser is present.
        val httpParams = HttpParams("page", loadStatus.toString())
        httpParams.put("is_vip", 1)
        if (null != loginUser)
            httpParams.put("user_id", loginUser?.userId)
        HttpClient.getInstance().request("vip_good", "https://www.mall.example/aosuite/notokenapi/app/v1/GoodsLists.jhtml",
                httpParams, MallResponseHandler.getInstance())
    }

    override fun initViews() {
        setTitle(R.string.index_vip)
        setLayout(R.layout.act_list)
        // The cast assumes that the act_list layout set just above gives a RefreshListBinding3 as
        // childBinding.
        listBind = childBinding as RefreshListBinding3
        listBind.refreshView.setRefreshListener(this)
        listBind.refreshView.setBackgroundResource(R.mipmap.v_bg)

        pageMap = HashMap()
        data = ArrayList()
        adapter = ProductAdapter2(listBind.refreshView.recyclerView, data, R.layout.item_vip)
        adapter.vip = true
        listBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
        listBind.refreshView.recyclerView.adapter = adapter
        // 上拉加载更多
        listBind.refreshView.setLoadMoreHolder(ViewHolder(this,
                listBind.refreshView.recyclerView, R.layout.load_more, false))
        // The lambda reads headerBind, which is assigned further down in this method; it runs only
        // on a click, so the buyDays from the latest response goes along with the goods id.
        adapter.setRootClickListener {
            item, i ->
            ActivityNavigator.openProductInfo(activity, item.goodsId, headerBind.buyDays)
        }
        // 头部视图
        val headerHolder = ViewHolder(activity, listBind.refreshView, R.layout.act_vip, false)
        headerBind = headerHolder.binding as BuyDayBinding
        adapter.addHeader(headerHolder)
    }

    override fun beforePause() {
        MallResponseHandler.getInstance().unregister(this)
    }

    override fun afterResume() {
        MallResponseHandler.getInstance().register(this)
        // A null entry counts as not loaded, so the first resume fetches the current page and
        // later resumes after a successful load do not fetch it again.
        if (pageMap[loadStatus] != true)
            requestGoods()
    }

    @Suppress("UNCHECKED_CAST")
    override fun send(tag: String, message: String, vararg result: Any?) {
        // result[0] must be an array holding, in order, the goods list, the requireLogin flag, the
        // buy days and the jump URL, as the casts below expect.
        val values = result[0] as Array<*>
        when (tag) {
            "vip_good" -> {
                // Page 1 replaces the list and ends the refresh spinner; any later page is
                // appended and ends the load-more footer.
                if (loadStatus == 1) {
                    data.clear()
                    adapter.clearData()
                    listBind.refreshView.stopRefresh()
                } else {
                    listBind.refreshView.stopLoadMore()
                }
                // Marking the page lets onLoadMore move past it and keeps afterResume from
                // fetching it again.
                pageMap[loadStatus] = true
                val goods = values[0] as ArrayList<Product>
                requireLogin = values[1] as Boolean
                adapter.addData(goods)
                headerBind.buyDays = values[2] as Int
                jumpUrl = values[3] as String
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "vip_good" -> {
                showToast(message)
                // The page is not marked in pageMap, so the next load more or resume asks for the
                // same page again.
                if (loadStatus == 1) listBind.refreshView.stopRefresh() else listBind.refreshView.stopLoadMore()
            }
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // Copied into a local so the null check can smart-cast, which Kotlin does not allow on a
        // mutable property.
        val url = jumpUrl
        when (view?.id ?: return) {
            R.id.btn_go -> if (null != url) ActivityNavigator.openStore(this, url)
        }
    }

    override fun onChanged() {
        loadStatus = 1
        data.clear()
        pageMap.clear()
        // Load more stays disabled until the first page's response sets requireLogin again.
        requireLogin = false
        adapter.clearData()
        requestGoods()
    }

    override fun onLoadMore() {
        if (requireLogin) {
            // Example: page 1 has loaded, so loadStatus becomes 2 and page 2 is requested; if page
            // 2 fails, pageMap[2] stays unset and the next call requests page 2 again.
            if (pageMap[loadStatus] == true)
                loadStatus++
            requestGoods()
        } else {
            listBind.refreshView.stopLoadMore()
        }
    }
}
