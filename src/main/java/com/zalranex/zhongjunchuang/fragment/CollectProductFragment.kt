/*
 * Shows the user's favourited products in a two-column pull-to-refresh list, loads them page by
 * page from the server, and lets a long press remove one. Requests go through HttpClient with
 * UserDataParser.dispatcher as handler, and results come back tagged: send handles success and
 * reply handles failure. The fragment listens to the dispatcher only while visible, and to
 * CollectManager from initData until onDestroy, so a change to the collection elsewhere reloads
 * from page one. The current page is kept in mode, and pageMap records for each page whether its
 * response has arrived.
 */
package com.zalranex.zhongjunchuang.fragment

import android.content.DialogInterface
import android.util.SparseArray
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.CollectProductAdapter
import com.zalranex.zhongjunchuang.bean.CollectProduct
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.CollectManager
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.view.ZjcGridLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

/**
 * 收藏商品列表页面
 */
class CollectProductFragment : BaseZjcFragment(), CollectManager.CollectCallback, JsBridge, PullToRefreshView.RefreshListener {

    private lateinit var thisBind: RefreshListBinding
    private lateinit var adapter: CollectProductAdapter
    private lateinit var data: ArrayList<CollectProduct>
    /** 用于判断该页数据是获取过 */
    private lateinit var pageMap: SparseArray<Boolean>

    /**
     * These hold the row picked for removal until the cancel response comes back, when send
     * removes the row at position.
     */
    private var product: CollectProduct? = null
    private var position: Int = 0

    override fun initData() {
        super.initData()
        setLayoutRes(R.layout.frag_collect_product)
        CollectManager.instance.addCallback(this)
    }

    override fun initView() {
        setTitle(getString(R.string.collect_product))
        thisBind = binding as RefreshListBinding
        thisBind.refreshView.setRefreshListener(this)
        pageMap = SparseArray()

        data = ArrayList()
        adapter = CollectProductAdapter(thisBind.refreshView.recyclerView, data, R
                .layout.item_collect_product)
        thisBind.refreshView.recyclerView.layoutManager =
                ZjcGridLayoutManager(hostActivity, 2)
        thisBind.refreshView.recyclerView.adapter = adapter
        thisBind.refreshView.setLoadMoreHolder(ViewHolder(hostActivity, thisBind.refreshView.recyclerView,
                R.layout.load_more, false))

        adapter.onItemClick = { item ->
            ActivityNavigator.openProductInfo(hostActivity, item.goodsId)
        }
        adapter.onItemLongClick = { item: CollectProduct, i: Int ->
            DialogHelper.getInstance().showTwoButtonDialog(context, R.string.tip,
                    R.string.del_fav_product, 3, R.string.confirm, R.string.cancel) {
                if (DialogInterface.BUTTON_POSITIVE == it) {
                    product = item
                    position = i
                    cancelCollect(item)
                }
            }
        }
    }

    override fun onVisible() {
        UserDataParser.dispatcher.register(this)
        // Requests only when the current page is not marked as received, so showing the fragment
        // again does not refetch loaded data.
        if (pageMap.get(mode) != true) onReady()
    }

    override fun onInvisible() {
        UserDataParser.dispatcher.unregister(this)
    }

    override fun onReady() {
        val params = HttpParams("token", loginUser?.token)
        params.put("page", mode)
        // Marks the page as requested but not yet received; send sets it to true once the response
        // is handled.
        pageMap.put(mode, false)
        HttpClient.instance.post("getMyCollectGoods", "https://www.mall.example/aosuite/api/app/v1/getMyCollectGoods.jhtml",
                params, UserDataParser.dispatcher)
    }

    override fun onCollectChanged() {
        onChanged()
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        @Suppress("UNCHECKED_CAST")
        result[0] as Array<Any>
        when(tag) {
            "getMyCollectGoods" -> {
                // Page 1 replaces the list, so old rows are cleared before the new ones are
                // appended; later pages only close the load-more footer.
                if(1 == mode) {
                    data.clear()
                    adapter.notifyDataSetChanged()
                    thisBind.refreshView.onRefreshCompleted()
                } else {
                    thisBind.refreshView.onLoadMoreCompleted()
                }

                pageMap.put(mode, true)
                @Suppress("UNCHECKED_CAST")
                val list = (result[0] as Array<Any>)[0] as ArrayList<CollectProduct>
                isLoading = (result[0] as Array<Any>)[1] as Boolean
                adapter.addData(list)
            }
            "cancleCollectGoods" -> {
                loadDialog.dismiss()
                // Uses the position saved by the long-press handler, so the list must be unchanged
                // between the request and this response.
                data.removeAt(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun reply(tag: String, message: String) {
        loadDialog.dismiss()
        showMessage(message)
        if("getMyCollectGoods" == tag) {
            // A failure on the first page leaves an empty list, not stale rows.
            if(1 == mode) adapter.clearData()
            if(1 == mode) thisBind.refreshView.onRefreshCompleted() else thisBind.refreshView.onLoadMoreCompleted()
        }
    }

    private fun cancelCollect(product: CollectProduct?) {
        val params = HttpParams("token", loginUser?.token)
        params.put("goods_id", product?.goodsId)
        loadDialog.show()
        HttpClient.instance.post("cancleCollectGoods", "https://www.mall.example/aosuite/api/app/v1/cancleCollectGoods.jhtml",
                params, UserDataParser.dispatcher)
    }

    override fun onDestroy() {
        CollectManager.instance.removeCallback(this)
        super.onDestroy()
    }

    override fun onChanged() {
        // Returns to page 1 and clears all page flags so that onReady starts a fresh first-page
        // load.
        mode = 1
        data.clear()
        pageMap.clear()
        isLoading = false
        adapter.notifyDataSetChanged()
        onReady()
    }

    override fun onLoadMore() {
        if(isLoading) {
            // Moves to the next page only once the current one has arrived. For example, with mode
            // 2 received this requests page 3; if page 2 is still false, page 2 is sent again.
            if(true == pageMap[mode]) mode++
            onReady()
        } else {
            // No further pages are expected, so the footer is just closed.
            thisBind.refreshView.onLoadMoreCompleted()
        }
    }
}
