/*
 * Shows the logged-in user's collected stores as a paged, pull-to-refresh list and lets a long
 * press remove one after a confirmation dialog. Requests go through HttpClient with UserDataParser
 * as the handler. On success it calls send, keyed by the action name; on failure it calls reply.
 * The fragment is registered with the parser only while visible. pageMap records whether each
 * page's request has finished, and onVisible and onLoadMore check it so they neither repeat a
 * loaded page nor skip a pending one. CollectManager notifications reset the list to page one
 * through onChanged.
 */
package com.zalranex.zhongjunchuang.fragment

import android.content.DialogInterface
import android.util.SparseArray
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.CollectStoreAdapter
import com.zalranex.zhongjunchuang.bean.CollectStore
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.PullToRefreshListBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.CollectManager
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class CollectStoreFragment : BaseZjcFragment(), CollectManager.CollectCallback, JsBridge, PullToRefreshView.OnRefreshListener {
    /**
     * This list is passed to the adapter's constructor. send and onChanged change it directly and
     * then notify the adapter.
     */
    private lateinit var data: ArrayList<CollectStore>
    private lateinit var adapter: CollectStoreAdapter
    /**
     * Maps a page number to its load state: no entry means never requested, false means the
     * request is out, and true means the response has arrived.
     */
    private lateinit var pageMap: SparseArray<Boolean>
    private lateinit var thisBind: PullToRefreshListBinding

    public override fun initData() {
        super.initData()
        setLayoutRes(R.layout.frag_collect_store)
        // This registration is paired with the removal in onDestroy, so collect changes reach the
        // fragment for its whole life.
        CollectManager.instance.addCallback(this)
    }

    public override fun initView() {
        title = getString(R.string.collect_product)
        thisBind = binding as PullToRefreshListBinding
        thisBind.refreshView.setRefreshListener(this)
        pageMap = SparseArray()

        data = ArrayList()
        adapter = CollectStoreAdapter(thisBind.refreshView.recyclerView, data, R.layout.item_collect_store)
        thisBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(baseActivity)
        thisBind.refreshView.recyclerView.adapter = adapter
        thisBind.refreshView.loadMoreHolder = ViewHolder(baseActivity, thisBind.refreshView.recyclerView, R.layout.load_more, false)

        adapter.onItemClick = { store -> ActivityNavigator.openStore(baseActivity, store.storeId) }
        // Only the dialog's positive button leads to cancelCollect, with the long-pressed item's
        // position.
        adapter.onItemLongClick = { store, pos ->
            DialogHelper.getInstance()
                    .showTwoButtonDialog(context, R.string.tip, R.string.del_fav_shop,
                            3, R.string.confirm, R.string.cancel) { which ->
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            cancelCollect(pos, store)
                        }
                    }
        }
    }

    override fun onVisible() {
        // Registering before onReady means the parser already has this callback when the response
        // comes back.
        UserDataParser.instance.addCallback(this)
        // A page whose entry is false or missing is requested again, so a request interrupted by
        // leaving the screen is retried. A page that is already true is not reloaded.
        if (true != pageMap.get(page)) {
            onReady()
        }
    }

    override fun onInvisible() {
        UserDataParser.instance.removeCallback(this)
    }

    override fun onReady() {
        val params = HttpParams("token", loginUser?.token)
        params.put("page", page)
        // Marking the page as pending stops onLoadMore from moving past it until send sets it to
        // true.
        pageMap.put(page, false)

        HttpClient.instance.post("getMyCollectStore", "https://www.mall.example/aosuite/api/app/v1/getMyCollectStore.jhtml",
                params, UserDataParser.instance)
    }

    override fun send(action: String, msg: String, vararg params: Any?) {
        // the parser delivers its values packed into a single array
        val values = params[0] as Array<Any>
        when (action) {
            "getMyCollectStore" -> {
                // A page-1 response replaces the list and ends the pull-to-refresh indicator.
                // Later pages only end the load-more indicator, and their items are added after
                // the existing ones.
                if (page == 1) {
                    data.clear()
                    adapter.notifyDataSetChanged()
                    thisBind.refreshView.refreshComplete()
                } else {
                    thisBind.refreshView.loadMoreComplete()
                }
                pageMap.put(page, true)

                // The parser packs the item list first and the has-more flag second.
                val list = values[0] as ArrayList<CollectStore>
                canLoadMore = values[1] as Boolean
                adapter.addData(list)
            }
            "cancleCollectStore" -> {
                loadDialog.dismiss()
                // The response carries no index, so the position saved by the latest cancelCollect
                // call is the row removed.
                data.removeAt(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Handles failures of both actions the same way, ending both indicators whichever request
     * failed. pageMap keeps false for the page, so the next onVisible requests it again.
     */
    override fun reply(action: String, msg: String) {
        loadDialog.dismiss()
        showMessage(msg)
        thisBind.refreshView.refreshComplete()
        thisBind.refreshView.loadMoreComplete()
    }

    override fun onCollectChanged() {
        onChanged()
    }

    public override fun onDestroy() {
        CollectManager.instance.removeCallback(this)
        super.onDestroy()
    }

    private var position: Int = 0
    private var collectStore: CollectStore? = null
    /**
     * The position and store are kept in fields because the result arrives later through send.
     */
    private fun cancelCollect(position: Int, collectStore: CollectStore) {
        this.position = position
        this.collectStore = collectStore
        val params = HttpParams("token", loginUser?.token)
        params.put("store_id", collectStore.storeId)
        loadDialog.show()
        HttpClient.instance.post("cancleCollectStore", "https://www.mall.example/aosuite/api/app/v1/cancleCollectStore.jhtml",
                params, UserDataParser.instance)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    public override fun onChanged() {
        // Clearing pageMap and canLoadMore before onReady starts paging fresh, and onReady then
        // marks page 1 as pending.
        page = 1
        data.clear()
        pageMap.clear()
        canLoadMore = false
        adapter.notifyDataSetChanged()
        onReady()
    }

    public override fun onLoadMore() {
        // Example: if page 2 is loaded (true) and more pages exist, page becomes 3 and page 3 is
        // requested. If page 2 is still false, page stays at 2 and that page is requested again.
        if (canLoadMore) {
            if (true == pageMap.get(page)) {
                page = page + 1
            }
            onReady()
        } else {
            thisBind.refreshView.loadMoreComplete()
        }
    }
}
