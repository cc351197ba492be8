/*
 * Shows a paged list of stores, fetched either by a search keyword or near the device's location,
 * with pull-to-refresh, load-more and a back-to-top button. Becoming visible registers the
 * fragment with the location helper and the response parser. A location fix, a keyword change or a
 * load-more calls onReady, which requests page `mode` under the tag "near_store", and the parser
 * answers through send on success or reply on failure. pageMap records whether each page loaded,
 * so load-more only moves on once the current page has succeeded.
 */
package com.zalranex.zhongjunchuang.fragment

import android.Manifest
import android.content.DialogInterface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import com.baidu.location.BDLocation
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.StoreAdapter
import com.zalranex.zhongjunchuang.bean.Store
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.databinding.ListImageBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.util.LocationHelper
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView
import java.util.ArrayList
import java.util.HashMap

class StoreListFragment : BaseZjcFragment(),
        LocationHelper.LocationCallback,
        JsBridge,
        PullToRefreshView.OnRefreshListener {

    private lateinit var listBind: ListImageBinding
    private lateinit var data: ArrayList<Store>
    private lateinit var adapter: StoreAdapter
    /**
     * Keyed by page number: false from the moment a request is sent until send stores true, so a
     * failed page stays false.
     */
    private lateinit var pageMap: HashMap<Int, Boolean> //用于记录各页加载状态
    private var location: BDLocation? = null
    private var keyword: String? = null

    override fun initData() {
        super.initData()
        layoutRes = R.layout.frag_list
    }

    override fun onPrepare() {
        LocationHelper.getInstance().startLocation(hostActivity)
    }

    override fun initView() {
        listBind = binding as ListImageBinding
        listBind.setFragment(this)
        data = ArrayList()
        // The adapter shares `data`, so clearing `data` in onChanged empties the shown list.
        adapter = StoreAdapter(listBind.refreshList.recyclerView, data, R.layout.item_store)
        with(listBind.refreshList) {
            recyclerView.layoutManager = ZjcLinearLayoutManager(hostActivity)
            recyclerView.adapter = adapter
            setLoadMoreHolder(ViewHolder(hostActivity, recyclerView, R.layout.load_more, false))
            setRefreshListener(this@StoreListFragment)
            setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                    val layoutManager = recyclerView?.layoutManager
                    // The back-to-top button shows only once the first row has scrolled away: a
                    // first visible position of 3 shows it, and 0 hides it.
                    listBind.setVisible(layoutManager is LinearLayoutManager && layoutManager.findFirstVisibleItemPosition() > 0)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {

                }
            })
        }
        pageMap = HashMap()
        adapter.setOnStoreClick { _, store, _ -> ActivityNavigator.openStore(hostActivity, store.storeId) }
    }

    override fun onVisible() {
        LocationHelper.getInstance().addListener(this)
        MainDataParser.getInstance().addListener(this)
        // With no fix yet, the permission request comes first. Otherwise the current page is
        // fetched again only if its entry is missing or false.
        if (location == null) {
            hostActivity.requestPermissionsIfNeeded(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        } else if (true != pageMap[mode]) {
            onReady()
        }
    }

    override fun onInvisible() {
        LocationHelper.getInstance().removeListener(this)
        // Location updates stop while hidden and restart only through onPrepare.
        LocationHelper.getInstance().stopLocation()
        MainDataParser.getInstance().removeListener(this)
    }


    override fun onReady() {
        val params = HttpParams("page", "$mode")
        // The page is marked pending before the request, so a failure leaves it false and
        // onLoadMore retries that same page.
        pageMap.put(mode, false)
        // A keyword takes priority over coordinates; with neither, only the page number is sent.
        if (keyword != null)
            params.put("keyword", keyword)
        else if (location != null) {
            params.put("lat", location?.latitude.toString())
            params.put("lng", location?.longitude.toString())
        }
        HttpClient.getInstance().request("near_store", "https://www.mall.example/aosuite/notokenapi/app/v1/getStores.jhtml",
                params, MainDataParser.getInstance())
    }

    override fun onLocationReceived(location: BDLocation) {
        this.location = location
        // Every fix triggers a fetch of the current page.
        onReady()
    }

    override fun onLocationFailed(message: String) {
        showMessage(message)
    }

    override fun onPermissionsDenied(deniedPermissions: Array<String>) {
        DialogHelper.getInstance().showTwoButtonDialog(hostActivity, R.string.tip,
                R.string.permission, Gravity.CENTER, R.string.permission_again, R.string.cancel) {
            if (it == DialogInterface.BUTTON_POSITIVE)
                hostActivity.requestPermissionsIfNeeded(deniedPermissions)
        }
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // result[0] must be an array holding the store list at index 0 and a more-pages flag at
        // index 1.
        val os = result[0] as Array<*>
        when (tag) {
            "near_store" -> {
                val list = os[0] as ArrayList<Store>
                // Page 1 means a refresh just finished, and any later page ends a load-more.
                if (mode == 1)
                    listBind.refreshList.finishRefresh()
                else
                    listBind.refreshList.finishLoadMore()
                pageMap.put(mode, true)
                adapter.addData(list)
                // `loading` keeps the more-pages flag, which onLoadMore checks.
                loading = os[1] as Boolean
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "near_store" -> {
                showMessage(message)
                // Both spinners are stopped because the failed request may have come from either
                // one.
                listBind.refreshList.finishRefresh()
                listBind.refreshList.finishLoadMore()
            }
        }
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        onChanged()
    }

    override fun onChanged() {
        // Resets to page 1 and cancels any pending "near_store" request, so a stale response
        // cannot append to the new list.
        mode = 1
        data.clear()
        pageMap.clear()
        loading = false
        adapter.notifyDataSetChanged()
        HttpClient.getInstance().cancel("near_store")
        onReady()
    }

    override fun onLoadMore() {
        // When the last response said there are no more pages, only the spinner is stopped. If
        // page 2 failed, `mode` stays 2 and onReady asks for it again.
        if (loading) {
            // 当前页已加载成功时才翻到下一页
            if (true == pageMap[mode])
                mode++
            onReady()
        } else
            listBind.refreshList.finishLoadMore()
    }

    override fun onClick(v: View?) {
        // A null view returns early.
        when (v?.id ?: return) {
            R.id.btn_top -> listBind.refreshList.recyclerView.smoothScrollToPosition(0)
        }
    }
}
