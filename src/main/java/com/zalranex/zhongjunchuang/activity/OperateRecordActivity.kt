/*
 * Shows the logged-in user's operation log as a paged pull-to-refresh list, with a back-to-top
 * control tied to scroll position. Each request carries the login token and the page number, and
 * goes through HttpClient with UserDataParser as the callback. This activity subscribes to that
 * parser between resume and pause, so replies arrive at send or reply. loadStatus is the page,
 * pageMap marks pages whose reply arrived, and requireLogin from each reply gates onLoadMore.
 */
package com.zalranex.zhongjunchuang.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.UserLogAdapter
import com.zalranex.zhongjunchuang.bean.UserLog
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class OperateRecordActivity : BaseZjcActivity(), JsBridge, PullToRefreshView.RefreshListener {

    private lateinit var listBind: RefreshListBinding3
    private lateinit var adapter: UserLogAdapter
    private lateinit var userLogs: ArrayList<UserLog>
    /**
     * Maps a page number to true once send has handled its reply; a page with no entry is
     * requested again on resume.
     */
    private lateinit var pageMap: HashMap<Int, Boolean>

    companion object {
        private const val GET_USER_LOG = "getUserLog"
    }

    override fun initViews() {
        setTitle(R.string.operate_record)
        setLayout(R.layout.act_list)
        listBind = childBinding as RefreshListBinding3
        listBind.refreshView.setRefreshListener(this)
        pageMap = HashMap()
        userLogs = ArrayList<UserLog>()
        adapter = UserLogAdapter(listBind.refreshView.recyclerView, userLogs, R.layout.item_record)
        listBind.refreshView.recyclerView.adapter = adapter
        listBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
        listBind.refreshView.setLoadMoreHolder(
                ViewHolder(this, listBind.refreshView.recyclerView, R.layout.load_more, false))
        // Visibility follows scrolling: true only when the layout manager is linear and the first
        // visible row is past index 0, so at the very top it is false.
        listBind.refreshView.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView?, i: Int) {}

            override fun onScrolled(recyclerView: RecyclerView?, i: Int, i2: Int) {
                val layoutManager = recyclerView?.layoutManager
                listBind.setVisible(layoutManager is LinearLayoutManager
                        && layoutManager.findFirstVisibleItemPosition() > 0)
            }
        })
    }

    override fun afterResume() {
        UserDataParser.getInstance().observer(this)
        // 当前页尚未成功加载时重新请求
        if (true != pageMap[loadStatus]) loadRecords()
    }

    override fun beforePause() {
        UserDataParser.getInstance().reMove(this)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // A null view returns early instead of being matched.
        when (view?.id ?: return) {
            R.id.btn_top ->
                listBind.refreshView.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Refresh restarts from page 1, drops loaded pages and rows, and blocks load-more until the
     * reply sets requireLogin.
     */
    override fun onChanged() {
        loadStatus = 1
        pageMap.clear()
        requireLogin = false
        userLogs.clear()
        adapter.notifyDataSetChanged()
        loadRecords()
    }

    override fun onLoadMore() {
        if (requireLogin) {
            // The page moves on only after the current one has loaded; if page 2 has no entry yet,
            // page 2 is requested again.
            if (true == pageMap[loadStatus]) loadStatus++
            loadRecords()
        } else listBind.refreshView.finishLoadMore()
    }

// ============================================== API 调用 ==============================================

    // 获取操作记录
    private fun loadRecords() {
        // The log belongs to one user, so the login token is sent along with the page number.
        val params = HttpParams("token", loginUser?.token)
        params.put("page", loadStatus)
        HttpClient.getInstance().post(GET_USER_LOG,
                "https://www.mall.example/aosuite/api/app/v1/getUserLog.jhtml",
                params, UserDataParser.getInstance())
    }

// ---------------------------------------------- JsBridge -------------------------------------------

    override fun send(tag: String, message: String, vararg result: Any?) {
        // 返回数据包装在第一个参数的数组中
        @Suppress("UNCHECKED_CAST")
        val values = result[0] as Array<Any>
        when (tag) {
            GET_USER_LOG -> {
                // A page-1 reply replaces all rows; a later page appends after ending the
                // load-more footer.
                if (loadStatus == 1) {
                    userLogs.clear()
                    adapter.notifyDataSetChanged()
                    listBind.refreshView.finishRefresh()
                } else {
                    listBind.refreshView.finishLoadMore()
                }
                pageMap[loadStatus] = true
                @Suppress("UNCHECKED_CAST")
                val body = values[0] as ArrayList<UserLog>
                // This second value tells onLoadMore whether to request another page.
                requireLogin = values[1] as Boolean
                adapter.addData(body)
            }
        }
    }

    /**
     * Errors for any tag show the message and end both indicators, since a refresh or a load-more
     * could be running.
     */
    override fun reply(tag: String, message: String) {
        showToast(message)
        listBind.refreshView.finishLoadMore()
        listBind.refreshView.finishRefresh()
    }
}
