/*
 * Shows a paged list of user log records with pull-to-refresh and load-more. mode is the page
 * number sent with each request. pageMap records which pages have received a response, so
 * onVisible and onLoadMore neither refetch nor advance too early. onChanged resets everything to
 * page 1. Responses arrive through UserDataParser while the fragment is visible: send fills the
 * list and sets isLoading from the server's flag, and reply shows the message and stops both
 * indicators.
 */
package com.zalranex.zhongjunchuang.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.UserLogAdapter
import com.zalranex.zhongjunchuang.bean.UserLog
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.ListTitleImageBinding
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class OperateLogFragment : BaseZjcFragment(), JsBridge, PullToRefreshView.OnRefreshListener {
    private lateinit var listBind: ListTitleImageBinding
    private lateinit var adapter: UserLogAdapter
    private lateinit var data: ArrayList<UserLog>
    // pages whose response has arrived
    private lateinit var pageMap: HashMap<Int, Boolean>
    private var cache: HashMap<*, *>? = null

    override fun send(tag: String, message: String, vararg result: Any?) {
        // Element 0 holds the UserLog list and element 1 holds a Boolean that permits further
        // load-more requests.
        val arr = result[0] as Array<Any>
        when (tag) {
            "getUserLog" -> {
                // A page-1 response replaces the list and ends the refresh; a later page is
                // appended and ends the load-more.
                if (mode == 1) {
                    data.clear()
                    adapter.notifyDataSetChanged()
                    listBind.refreshList.finishRefresh()
                } else {
                    listBind.refreshList.finishLoadMore()
                }
                // Marks the page as received, which lets onLoadMore move on to the next one.
                pageMap[mode] = true
                val result = arr[0] as ArrayList<UserLog>
                isLoading = arr[1] as Boolean
                adapter.addData(result)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        // This runs for any failing tag and closes whichever indicator is active.
        showMessage(message)
        listBind.refreshList.finishRefresh()
        listBind.refreshList.finishLoadMore()
    }

    override fun initData() {
        super.initData()
        layoutRes = R.layout.frag_opearte

    }

    override fun clearViewCache() {
        cache?.clear()
    }

    override fun initView() {
        title = getString(R.string.message)
        listBind = binding as ListTitleImageBinding
        listBind.setTitle(title?.toString())
        listBind.setFragment(this)
        listBind.refreshList.setRefreshListener(this)
        pageMap = HashMap()
        data = ArrayList()
        adapter = UserLogAdapter(listBind.refreshList.recyclerView, data, R.layout.item_record)
        listBind.refreshList.recyclerView.adapter = adapter
        listBind.refreshList.recyclerView.layoutManager = ZjcLinearLayoutManager(mActivity)
        // Sets the footer view shown while more data loads.
        listBind.refreshList.loadMoreHolder = ViewHolder(mActivity, listBind.refreshList.recyclerView, R.layout.load_more, false)
        listBind.refreshList.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the ZjcLinearLayoutManager set in initView.
                val lm = recyclerView?.layoutManager as ZjcLinearLayoutManager
                val lastItem = lm.findLastVisibleItemPosition()
                // The binding's visibility flag turns true once a position beyond 1 is visible,
                // for example when item 2 is the last visible one.
                listBind.setVisible(lastItem > 1)
            }
        })
    }

    override fun onVisible() {
        UserDataParser.instance.addListener(this)
        // The current page is requested only if it has no response yet, so coming back to the
        // screen does not reload it.
        if (pageMap[mode] != true) {
            onReady()
        }
    }

    override fun onInvisible() {
        UserDataParser.instance.removeListener(this)
    }

    override fun onReady() {
        // No request is made without a logged-in user, whose token is sent with it.
        if (loginUser != null) {
            val httpParams = HttpParams("token", loginUser?.token)
            httpParams.put("page", mode)
            HttpClient.instance.get("getUserLog", "https://www.mall.example/aosuite/api/app/v1/getUserLog.jhtml", httpParams, UserDataParser.instance)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_top -> {
                listBind.refreshList.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onChanged() {
        // A pull-to-refresh resets to page 1, empties the list and forgets every received page.
        mode = 1
        data.clear()
        pageMap.clear()
        isLoading = false
        adapter.notifyDataSetChanged()
        onReady()
    }

    override fun onLoadMore() {
        if (isLoading) {
            // Example: page 1 has arrived and isLoading is true, so mode becomes 2 and page 2 is
            // requested. If load-more fires again before page 2 arrives, mode stays at 2 and page
            // 2 is requested once more.
            if (pageMap[mode] == true) {
                mode++
            }
            onReady()
        } else {
            // When the server reports no more data, the footer is simply closed.
            listBind.refreshList.finishLoadMore()
        }
    }
}
