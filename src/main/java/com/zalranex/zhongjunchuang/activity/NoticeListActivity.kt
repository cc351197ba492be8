/*
 * Shows a paged, pull-to-refresh list of notices loaded over HTTP, and opens a notice's detail
 * page when a row is tapped. Requests go through HttpClient with MainDataParser as the callback.
 * This activity subscribes to that parser on resume and unsubscribes on pause, so replies reach
 * send or reply only while it is in the foreground. loadStatus holds the current page, pageMap
 * marks which pages have a reply, and requireLogin, set from each reply, decides whether load-more
 * sends another request.
 */
package com.zalranex.zhongjunchuang.activity

import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.NoticeAdapter
import com.zalranex.zhongjunchuang.bean.Notice
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class NoticeListActivity : BaseZjcActivity(), JsBridge, PullToRefreshView.RefreshListener {

    private lateinit var listBind: RefreshListBinding3
    /**
     * Backing list shared with the adapter; it is cleared in place so the adapter keeps the same
     * reference.
     */
    private lateinit var notices: ArrayList<Notice>
    /**
     * Maps a page number to whether its request succeeded: false when the request is sent, true
     * once send handles the reply.
     */
    private lateinit var pageMap: HashMap<Int, Boolean>
    private lateinit var adapter: NoticeAdapter

    companion object {
        private const val NOTICE_LIST = "notice_list"
    }

    override fun initViews() {
        setTitle(R.string.notice)
        setLayout(R.layout.act_list)
        listBind = childBinding as RefreshListBinding3
        listBind.refreshView.setRefreshListener(this)
        notices = ArrayList()
        val recyclerView = listBind.refreshView.recyclerView
        recyclerView.layoutManager = ZjcLinearLayoutManager(this)
        listBind.refreshView.setLoadMoreHolder(
                ViewHolder(this, listBind.refreshView.recyclerView, R.layout.load_more, false))
        adapter = NoticeAdapter(listBind.refreshView.recyclerView, notices, R.layout.item_notice)
        listBind.refreshView.recyclerView.adapter = adapter
        // A tap passes the row's messageId and the detail URL to the navigator.
        adapter.onItemClickListener = { item, _ ->
            ActivityNavigator.openNoticeInfo(this, item.messageId,
                    "https://www.mall.example/aosuite/notokenapi/app/v1/systemMsgDetail.jhtml")
        }
        pageMap = HashMap()
        // The dialog stays up until a page-1 reply or an error reply dismisses it.
        loadDialog.show()
    }

    override fun afterResume() {
        // Subscribing before the request lets the reply be delivered to this activity.
        MainDataParser.getInstance().observer(this)
        // 当前页尚未成功加载时重新请求
        if (true != pageMap[loadStatus]) loadNotices()
    }

    override fun beforePause() {
        MainDataParser.getInstance().reMove(this)
    }

    /**
     * Pull-to-refresh goes back to page 1 with rows and page marks cleared; requireLogin false
     * blocks load-more until the new reply sets it.
     */
    override fun onChanged() {
        loadStatus = 1
        notices.clear()
        pageMap.clear()
        requireLogin = false
        adapter.notifyDataSetChanged()
        loadNotices()
    }

    override fun onLoadMore() {
        if (requireLogin) {
            // The page advances only once the current one has loaded. With pageMap[2]=true the
            // next request is page 3; if page 3 is still false, page 3 is requested again.
            if (true == pageMap[loadStatus]) loadStatus++
            loadNotices()
        } else listBind.refreshView.finishLoadMore()
    }

// ============================================== API 调用 ==============================================

    // 加载公告列表
    private fun loadNotices() {
        val params = HttpParams("page", loadStatus.toString())
        // The page is marked pending so afterResume requests it again if no reply arrives.
        pageMap[loadStatus] = false
        HttpClient.getInstance().post(NOTICE_LIST,
                "https://www.mall.example/aosuite/notokenapi/app/v1/getSystemMsg.jhtml",
                params, MainDataParser.getInstance())
    }

// ---------------------------------------------- JsBridge -------------------------------------------

    override fun send(tag: String, message: String, vararg result: Any?) {
        // 返回数据包装在第一个参数的数组中
        val values = result[0] as Array<*>
        when (tag) {
            NOTICE_LIST -> {
                // A page-1 reply replaces the list by clearing rows again before adding; later
                // pages only end the load-more footer.
                if (loadStatus == 1) {
                    loadDialog.dismiss()
                    notices.clear()
                    adapter.notifyDataSetChanged()
                    listBind.refreshView.finishRefresh()
                } else listBind.refreshView.finishLoadMore()
                pageMap[loadStatus] = true
                @Suppress("UNCHECKED_CAST")
                val body = values[0] as ArrayList<Notice>
                // This second value decides whether onLoadMore fetches another page.
                requireLogin = values[1] as Boolean
                adapter.addData(body)
            }
        }
    }

    /**
     * On error, both the refresh and load-more indicators are ended, because either one could be
     * running.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            NOTICE_LIST -> {
                showToast(message)
                loadDialog.dismiss()
                listBind.refreshView.finishRefresh()
                listBind.refreshView.finishLoadMore()
            }
        }
    }
}
