/*
 * Shows a paged list of Share items from the myApprentice request, filtered by a radio group into
 * three types, with pull-to-refresh, load-more and three counters. loadShares posts the filter
 * type and current page and shows the dialog each time. send fills the list and counters on
 * success, and reply shows the error. pageMap marks loaded pages so afterResume and onLoadMore
 * avoid re-requesting them. onChanged restarts from page 1 whenever the filter changes or a
 * refresh is pulled.
 */
package com.zalranex.zhongjunchuang.activity

import android.util.SparseArray
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ShareAdapter
import com.zalranex.zhongjunchuang.bean.Share
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.ActMyShareBinding
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class MyShareActivity: BaseZjcActivity(), JsBridge, PullToRefreshView.OnRefreshListener {

  private lateinit var binding: ActMyShareBinding
  private lateinit var shares: ArrayList<Share>
  private lateinit var pageMap: SparseArray<Boolean>
  private lateinit var adapter: ShareAdapter
  private var type = 0

  override fun send(tag: String, message: String, vararg result: Any?) {
    // os[0] is the page's list, os[1] the flag that gates onLoadMore, and os[2] to os[4] the all,
    // qualified and unqualified totals bound to the layout.
    val os = result[0] as Array<Any>
    when(tag) {
      "myApprentice" -> {
        loadDialog.dismiss()
        // Page 1 replaces the list; later pages are appended.
        if (loadStatus == 1) {
          loadDialog.dismiss()
          shares.clear()
          adapter.notifyDataSetChanged()
          binding.list.refreshComplete()
        } else {
          binding.list.loadComplete()
        }
        pageMap.put(loadStatus, true)
        @Suppress("UNCHECKED_CAST")
        val list = os[0] as ArrayList<Share>
        requireLogin = os[1] as Boolean
        adapter.addData(list)
        // The counters are overwritten by every page's response, not summed.
        binding.setAllCount(os[2] as Int)
        binding.setQualifiedCount(os[3] as Int)
        binding.setUnqualifiedCount(os[4] as Int)
      }
    }
  }

  override fun reply(tag: String, message: String) {
    when(tag) {
      "myApprentice" -> {
        showToast(message)
        loadDialog.dismiss()
        // Both indicators are ended because loadStatus is not checked here. No page is marked, so
        // the same page is retried.
        binding.list.refreshComplete()
        binding.list.loadComplete()
      }
    }
  }

  override fun initViews() {
    setTitle(R.string.my_share)
    setLayout(R.layout.act_my_share)
    binding = childBinding as ActMyShareBinding
    pageMap = SparseArray()
    shares = ArrayList()
    binding.list.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
    adapter = ShareAdapter(binding.list.recyclerView, shares, R.layout.item_share)
    binding.list.setRefreshListener(this)
    binding.list.recyclerView.adapter = adapter
    binding.list.setLoadMoreHolder(ViewHolder(this, binding.list.recyclerView, R.layout.load_more, false))
    // The counters show zero until the first response arrives.
    binding.setAllCount(0)
    binding.setQualifiedCount(0)
    binding.setUnqualifiedCount(0)
    // A button sets type to 0 (all), 1 (qualified) or 2 (unqualified). Any other id returns before
    // onChanged, so it neither changes type nor reloads.
    binding.selectGroup.setOnCheckedChangeListener { _, checkedId ->
      when(checkedId) {
        R.id.all -> type = 0
        R.id.qualified -> type = 1
        R.id.unqualified -> type = 2
        else -> return@setOnCheckedChangeListener
      }
      onChanged()
    }
    // Selects the all filter at startup so type starts at 0.
    binding.selectGroup.check(R.id.all)
  }

  override fun afterResume() {
    UserDataParser.getInstance().register(this)
    // only request a page that has not been loaded yet
    if (pageMap[loadStatus] != true) {
      loadShares()
    }
  }

  private fun loadShares() {
    val params = com.lzy.okgo.model.HttpParams("token", loginUser?.token)
    params.put("type", type)
    params.put("page", loadStatus)
    loadDialog.show()
    HttpClient.getInstance().post("myApprentice", "https://www.mall.example/aosuite/api/app/v1/myApprentice.jhtml",
        params, UserDataParser.getInstance())
  }

  override fun beforePause() {
    UserDataParser.getInstance().unOutWorkReceiver(this)
  }

  override fun onChanged() {
    loadStatus = 1
    shares.clear()
    pageMap.clear()
    requireLogin = false
    adapter.notifyDataSetChanged()
    loadShares()
  }

  override fun onLoadMore() {
    if (requireLogin) {
      // Example: once page 1 has loaded, loadStatus becomes 2; an unloaded page keeps its number
      // and is requested again.
      if (pageMap[loadStatus] == true) {
        loadStatus++
      }
      loadShares()
    } else {
      binding.list.loadComplete()
    }
  }
}
