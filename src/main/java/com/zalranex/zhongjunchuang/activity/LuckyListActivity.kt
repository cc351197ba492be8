/*
 * Shows a paged list of prize records loaded under the "luck_gift_list" tag. loadStatus is sent as
 * the page number. pageMap marks each page false when it is requested and true once its response
 * arrives, so resuming or loading more re-requests only a page that has not succeeded.
 * Pull-to-refresh resets to page 1 and clears the list. Load-more advances the page only if the
 * server flagged more data and the current page loaded.
 */
package com.zalranex.zhongjunchuang.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.LuckGiftAdapter
import com.zalranex.zhongjunchuang.bean.LuckGift
import com.zalranex.zhongjunchuang.callback.ShareResponseHandler
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class LuckyListActivity : BaseZjcActivity(), JsBridge, PullToRefreshView.RefreshListener {

    override fun send(tag: String, message: String, vararg result: Any?) {
        val things = result[0] as Array<*>
        when (tag) {
            "luck_gift_list" -> {
                // Page 1 is a first load or a refresh, so old rows are cleared and the refresh
                // indicator is stopped before new rows are added. Later pages only stop the
                // load-more indicator.
                if (loadStatus == 1) {
                    loadDialog.dismiss()
                    data.clear()
                    adapter.notifyAdapter()
                    listBind.refreshView.onRefreshComplete()
                } else {
                    listBind.refreshView.loadMoreComplete()
                }
                pageMap[loadStatus] = true
                val list = things[0] as ArrayList<LuckGift>
                // The second element is the flag that onLoadMore checks before requesting another
                // page. When it is false, load-more just completes.
                requireLogin = (things[1] as Boolean)
                adapter.addData(list)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "luck_gift_list" -> {
                // Both indicators are stopped because the failed request may have come from either
                // a refresh or a load-more.
                loadDialog.dismiss()
                showToast(message)
                listBind.refreshView.onRefreshComplete()
                listBind.refreshView.loadMoreComplete()
            }
        }
    }

    private lateinit var adapter: LuckGiftAdapter
    private lateinit var data: ArrayList<LuckGift>
    private lateinit var pageMap: HashMap<Int, Boolean>
    private lateinit var listBind: RefreshListBinding3

    override fun initViews() {
        setTitle(R.string.my_luck)
        setLayout(R.layout.act_list)
        listBind = childBinding as RefreshListBinding3
        listBind.refreshView.setRefreshListener(this)
        pageMap = HashMap()
        data = ArrayList()
        adapter = LuckGiftAdapter(listBind.refreshView.recyclerView, data, R.layout.item_luck_gift)
        listBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
        listBind.refreshView.recyclerView.adapter = adapter
        listBind.refreshView.setLoadMoreHolder(ViewHolder(this, listBind.refreshView.recyclerView, R.layout.load_more,
            false))
        // 回到顶部
        listBind.refreshView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                val manager = recyclerView?.layoutManager
                // The value is false when the first visible row is position 0, so it turns off at
                // the top of the list.
                listBind.setVisible(manager is LinearLayoutManager && manager.findFirstVisibleItemPosition() > 0)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            }
        })
        loadDialog.show()
    }

    override fun afterResume() {
        ShareResponseHandler.getInstance().bind(this)
        // Loads only when the current page has no successful response, so coming back from another
        // screen does not reload a page already shown.
        if (pageMap[loadStatus] != true) {
            loadPage()
        }
    }

    override fun beforePause() {
        ShareResponseHandler.getInstance().unbind(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
        // 回到顶部
            R.id.btn_top -> {
                listBind.refreshView.recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun loadPage() {
        // Marked false before the request, so the page does not count as loaded until send sets it
        // to true.
        pageMap[loadStatus] = false
        HttpClient.getInstance().post("luck_gift_list", "https://www.mall.example/aosuite/api/activity/v1/getAppWinPrizeList.jhtml",
                HttpParams("user_id", loginUser?.userId).apply { put("page", loadStatus); put("token", loginUser?.token) },
                ShareResponseHandler.getInstance())
    }

    /**
     * Refresh resets to page 1 and clears the rows, page marks, more-data flag and footers before
     * requesting again.
     */
    override fun onChanged() {
        loadStatus = 1
        data.clear()
        pageMap.clear()
        requireLogin = false
        adapter.footers.clear()
        adapter.notifyAdapter()
        loadPage()
    }

    override fun onLoadMore() {
        if (requireLogin) {
            // If the current page has not loaded, the same page number is requested again instead
            // of being skipped.
            if (pageMap[loadStatus] == true) {
                ++loadStatus
            }
            loadPage()
        } else {
            listBind.refreshView.loadMoreComplete()
        }
    }
}
