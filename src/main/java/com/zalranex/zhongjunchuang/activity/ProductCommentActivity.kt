/*
 * Shows a product's comments as a paged list with pull-to-refresh and load-more. The inherited
 * loadStatus holds the current page number, and pageMap records which pages have been answered
 * successfully. The inherited isRequireLogin is set from each response and gates whether load-more
 * may fetch again. requestComments posts through HttpClient to the shared MallResponseHandler,
 * which calls send or reply while this screen is registered between afterResume and beforePause. A
 * scroll listener also shows a back-to-top button once the list is scrolled.
 */
package com.zalranex.zhongjunchuang.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ProductCommentAdapter
import com.zalranex.zhongjunchuang.bean.ProductComment
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

/**
 * 产品评论
 * */
class ProductCommentActivity : BaseZjcActivity(), JsBridge,
        PullToRefreshView.OnRefreshListener {

    private lateinit var adapter: ProductCommentAdapter

    private lateinit var listBind: RefreshListBinding3

    private lateinit var data: ArrayList<ProductComment>

    /**
     * Maps a page number to true once that page's response has arrived; a missing entry means the
     * page has not loaded yet.
     */
    private lateinit var pageMap: HashMap<Int, Boolean>

    private lateinit var productId: String

    override fun send(tag: String, message: String, vararg result: Any?) {
        // Expects result[0] to be an array holding the comment list at index 0 and a Boolean at
        // index 1; any other shape makes the casts throw.
        val os = result[0] as Array<*>
        when (tag) {
            "product_comment" -> {
                // Page 1 means a refresh, so old rows are cleared before the new page is added.
                // For example, after pages 1 to 3, a pull sets loadStatus to 1 and the list ends
                // with page 1 only.
                if (loadStatus == 1) {
                    loadDialog.dismiss()
                    data.clear()
                    adapter.notifyDataSetChanged()
                    listBind.refreshView.finishRefresh()
                } else {
                    listBind.refreshView.finishLoadMore()
                }
                pageMap[loadStatus] = true
                val comments = os[0] as ArrayList<ProductComment>
                // This Boolean from the response decides whether onLoadMore may request another
                // page.
                isRequireLogin = os[1] as Boolean
                adapter.addData(comments)
            }
        }
    }

    /**
     * It is not known here whether a refresh or a load-more was running, so both are finished on
     * failure.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "product_comment" -> {
                showToast(message)
                if (loadStatus == 1) loadDialog.dismiss()
                listBind.refreshView.finishRefresh()
                listBind.refreshView.finishLoadMore()
            }
        }
    }

    override fun initViews() {
        setTitle(R.string.product_comment)
        setLayout(R.layout.act_list)
        listBind = childBinding as RefreshListBinding3
        data = arrayListOf()
        pageMap = hashMapOf()
        adapter = ProductCommentAdapter(listBind.refreshView.recyclerView,
            data, R.layout.item_product_comment)
        listBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(activity)
        listBind.refreshView.recyclerView.adapter = adapter
        listBind.refreshView.setRefreshListener(this)
        listBind.refreshView.setLoadMoreHolder(ViewHolder(this,
            listBind.refreshView.recyclerView, R.layout.load_more, false))
        listBind.refreshView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {

            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                val manager = recyclerView?.layoutManager
                // The back-to-top button shows only when a linear layout manager reports the first
                // visible row is past position 0.
                listBind.setVisible(manager is LinearLayoutManager && manager.findFirstVisibleItemPosition() > 0)
            }
        })
    }

    override fun afterResume() {
        MallResponseHandler.instance()
                .addListener(this)
        // Requests the current page only if it has not loaded yet, so coming back to the screen
        // does not fetch again.
        if (pageMap[loadStatus] != true) {
            requestComments()
        }
    }

    override fun afterCreate() {
        productId = intent.getStringExtra("goodsId")
    }

    override fun beforePause() {
        MallResponseHandler.instance()
                .removeListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id ?: return) {
            R.id.btn_top -> {
                listBind.refreshView.recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun requestComments() {
        val params = HttpParams("goods_id", productId)
        // The page sent to the server is always the current loadStatus.
        params.put("page", loadStatus)
        HttpClient.instance().post(
                "product_comment",
                "https://www.mall.example/aosuite/notokenapi/app/v1/GoodsComments.jhtml", params,
                MallResponseHandler.instance()
        )
    }

    override fun onChanged() {
        // Resetting to page 1 and blocking load-more until the new response arrives keeps a stale
        // "more" flag from fetching a later page mid-refresh.
        loadStatus = 1
        isRequireLogin = false
        requestComments()
    }

    override fun onLoadMore() {
        if (isRequireLogin) {
            // 当前页已加载过才翻到下一页，否则重试当前页
            if (pageMap[loadStatus] == true) {
                // The page only moves forward when it has loaded. For example, if page 2 failed,
                // pageMap[2] is not true, so the next load-more asks for page 2 again instead of
                // page 3.
                loadStatus++
            }
            requestComments()
        } else {
            // No further page is allowed, so the load-more indicator is simply stopped.
            listBind.refreshView.finishLoadMore()
        }
    }
}
