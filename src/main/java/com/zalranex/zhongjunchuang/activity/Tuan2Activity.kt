/*
 * Shows a paged, two-column grid of group-buy products. Each page is fetched by posting its page
 * number, and the result comes back through the shared MallResponseHandler: send handles success
 * and reply handles failure. loadStatus holds the current page, and pageMap records for each page
 * whether its result has arrived. This screen listens to the handler only between afterResume and
 * beforePause. Pull-to-refresh restarts at page 1, and load-more moves to the next page only once
 * the current page has completed.
 */
package com.zalranex.zhongjunchuang.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ProductAdapter2
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class Tuan2Activity : BaseZjcActivity(), JsBridge, PullToRefreshView.RefreshListener {

    private lateinit var listBinding: RefreshListBinding3
    /**
     * Maps a page number to whether its response has arrived: false while pending or failed, true
     * once received.
     */
    private lateinit var pageMap: HashMap<Int, Boolean>
    private lateinit var data: ArrayList<Product>
    private lateinit var adapter: ProductAdapter2

    override fun send(tag: String, message: String, vararg result: Any?) {
        // Expects result[0] to be an array holding the product list, then a Boolean; the casts
        // throw if the shape differs.
        val os = result[0] as Array<*>
        when (tag) {
            "getPinTuanWxGoods" -> {
                // Keyed on the current loadStatus, so it assumes the page has not changed since
                // the request went out.
                pageMap[loadStatus] = true
                // Page 1 comes from a refresh, so the refresh indicator is stopped; later pages
                // stop the load-more indicator instead.
                if (loadStatus == 1) {
                    listBinding.refreshView.finishRefresh()
                } else {
                    listBinding.refreshView.finishLoadMore()
                }
                val newData = os[0] as ArrayList<Product>
                // onLoadMore requests further pages only while this is true.
                isRequireLogin = os[1] as Boolean
                adapter.addData(newData)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "getPinTuanWxGoods" -> {
                // Both indicators are stopped because either kind of request may have failed. The
                // page's pageMap entry stays false, so the next resume or load-more retries the
                // same page.
                showToast(message)
                listBinding.refreshView.finishLoadMore()
                listBinding.refreshView.finishRefresh()
            }
        }
    }

    override fun initViews() {
        setTitle(R.string.zero_tuan)
        setLayout(R.layout.act_list)

        listBinding = childBinding as RefreshListBinding3
        pageMap = hashMapOf()
        data = arrayListOf()

        listBinding.refreshView.setRefreshListener(this)

        adapter = ProductAdapter2(
            listBinding.refreshView.recyclerView,
            data,
            R.layout.item_tuan_product
        )
        adapter.groupBuy = true

        adapter.setRootClickListener { item, _ ->
            ActivityNavigator.openTuanProductInfo(activity, item.goodsId)
        }
        listBinding.refreshView.recyclerView.layoutManager = ZjcGridLayoutManager(activity, 2)
        listBinding.refreshView.recyclerView.adapter = adapter

        listBinding.refreshView.setLoadMoreHolder(
            ViewHolder(
                activity,
                listBinding.refreshView.recyclerView as ViewGroup,
                R.layout.load_more,
                false
            )
        )

        listBinding.refreshView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                val layoutManager = recyclerView?.layoutManager
                // Visible once the list has scrolled past its first item
                listBinding.setVisible(
                    layoutManager is LinearLayoutManager && layoutManager.findFirstVisibleItemPosition() > 0)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {

            }
        })
    }

    override fun afterResume() {
        MallResponseHandler.instance.addListener(this)
        // Requests only when the current page has no completed result, such as on the first resume
        // (null) or after a failure (false).
        if (pageMap[loadStatus] != true) {
            requestData()
        }
    }

    override fun beforePause() {
        MallResponseHandler.instance.removeListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view returns early.
        when (v?.id ?: return) {
            R.id.btn_top -> {
                listBinding.refreshView.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun onChanged() {
        // Clearing data, pageMap and footers before requesting page 1 keeps old items from mixing
        // with the new ones. While isRequireLogin is false, load-more does nothing until page 1
        // answers.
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
            // For example, if page 2 has loaded, page 3 is requested. If page 2 failed, loadStatus
            // stays at 2 and that page is requested again.
            if (pageMap[loadStatus] == true) {
                loadStatus++
            }
            requestData()
        } else {
            listBinding.refreshView.finishLoadMore()
        }
    }

    fun requestData() {
        val params = com.lzy.okgo.model.HttpParams("page", "$loadStatus")
        // Marks the page as not yet loaded until a result arrives
        pageMap[loadStatus] = false
        HttpClient.instance.post(
            "getPinTuanWxGoods",
            "https://www.mall.example/aosuite/notokenapi/app/v1/getPinTuanWxGoods.jhtml",
            params,
            MallResponseHandler.instance
        )
    }


}
