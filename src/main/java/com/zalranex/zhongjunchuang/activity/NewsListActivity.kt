/*
 * Shows a paged, pull-to-refresh news list and opens an item's detail page on tap. loadNewsPage
 * posts loadStatus as the page number under the tag getNewsList. send then replaces the list for
 * page 1 or appends for later pages, and reply stops both spinners. pageMap records per page
 * whether its response arrived, so afterResume requests only a missing page. The second result
 * value, kept in requireLogin, decides whether onLoadMore fetches more.
 */
package com.zalranex.zhongjunchuang.activity

import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.NewsAdapter
import com.zalranex.zhongjunchuang.bean.News
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class NewsListActivity : BaseZjcActivity(), JsBridge, PullToRefreshView.OnRefreshListener {

    private lateinit var listBind: RefreshListBinding3
    private lateinit var pageMap: HashMap<Int, Boolean>
    private lateinit var data: ArrayList<News>
    private lateinit var adapter: NewsAdapter

    override fun send(tag: String, message: String, vararg result: Any?) {
        val values = result[0] as Array<*>
        when (tag) {
            "getNewsList" -> {
                // loadStatus 1 means a first load or refresh, so old items are cleared first;
                // other pages are appended after the load-more spinner stops.
                if (loadStatus == 1) {
                    loadDialog.dismiss()
                    data.clear()
                    adapter.clearData()
                    listBind.refreshView.stopRefresh()
                } else listBind.refreshView.stopLoadMore()
                pageMap[loadStatus] = true
                // values must hold the list at index 0 and a Boolean at index 1; another shape
                // throws ClassCastException.
                val list = values[0] as ArrayList<News>
                requireLogin = values[1] as Boolean
                adapter.addData(list)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "getNewsList" -> {
                showToast(message)
                loadDialog.dismiss()
                listBind.refreshView.stopRefresh()
                listBind.refreshView.stopLoadMore()
            }
        }
    }

    private fun loadNewsPage() {
        val params = HttpParams("page", loadStatus.toString())
        // Marks the page as requested; send sets it to true once the response arrives.
        pageMap[loadStatus] = false
        HttpClient.instance().post("getNewsList", "https://www.mall.example/aosuite/notokenapi/app/v1/getNewsList.jhtml", params, MainDataParser.instance())
    }

    override fun initViews() {
        setTitle(R.string.news)
        setLayout(R.layout.act_list)
        listBind = childBinding as RefreshListBinding3
        listBind.refreshView.setRefreshListener(this)
        data = ArrayList()
        listBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
        listBind.refreshView.setLoadMoreHolder(ViewHolder(this, listBind.refreshView.recyclerView, R.layout.load_more, false))
        adapter = NewsAdapter(listBind.refreshView.recyclerView, data, R.layout.item_news)
        listBind.refreshView.recyclerView.adapter = adapter
        adapter.onItemClickListener = {
            ActivityNavigator.openNoticeInfo(this, it.articleId, "https://www.mall.example/aosuite/notokenapi/app/v1/articleDetail.jhtml")
        }
        pageMap = HashMap()
        loadDialog.show()
    }

    override fun afterResume() {
        MainDataParser.instance().register(this)
        // On first resume the map is empty and null != true, so the current page is requested;
        // once it has arrived, later resumes don't refetch it.
        if (pageMap[loadStatus] != true) loadNewsPage()
    }

    override fun beforePause() {
        MainDataParser.instance().unregister(this)
    }

    /**
     * Refresh returns to page 1 and forgets all page states before requesting that page again.
     */
    override fun onChanged() {
        setLoadStatus(1)
        data.clear()
        pageMap.clear()
        requireLogin = false
        adapter.clearData()
        loadNewsPage()
    }

    override fun onLoadMore() {
        if (requireLogin) {
            // Advances only if the current page arrived; if page 2 is still false, page 2 is
            // requested again instead of page 3.
            if (pageMap[loadStatus] == true) setLoadStatus(loadStatus + 1)
            loadNewsPage()
        } else listBind.refreshView.stopLoadMore()
    }
}
