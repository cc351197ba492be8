/*
 * Shows the logged-in user's complaints as a paged list with pull-to-refresh and load-more.
 * loadComplaints posts the current page (loadStatus) with the user's token. The response comes
 * back through send on success or reply on failure. pageMap records which page numbers have
 * loaded, so afterResume skips pages already shown and onLoadMore only moves past a loaded page.
 * onChanged resets to page 1 on refresh and when the complaint screen returns RESULT_OK.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import android.view.View
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.ComplaintAdapter
import com.zalranex.zhongjunchuang.bean.Complaint
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.PullRefreshBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.view.PullToRefreshView

class MyComplaintActivity: BaseZjcActivity(), JsBridge, PullToRefreshView.OnRefreshListener {

  private val requestCode = 1
  private lateinit var binding: PullRefreshBinding
  private lateinit var pageMap: SparseArray<Boolean>
  private lateinit var complaints: ArrayList<Complaint>
  private lateinit var adapter: ComplaintAdapter

  override fun send(tag: String, message: String, vararg result: Any?) {
    // The payload is one array: os[0] is the page's complaint list and os[1] the flag that decides
    // whether onLoadMore fetches further pages.
    val os = result[0] as Array<Any>
    when(tag) {
      "myComplaints" -> {
        // Page 1 is a refresh, so old items are cleared before the new ones are added; later pages
        // are appended.
        if (loadStatus == 1) {
          loadDialog.dismiss()
          complaints.clear()
          adapter.notifyDataSetChanged()
          binding.refreshView.refreshComplete()
        } else {
          binding.refreshView.loadComplete()
        }
        // Marked only on success, so a failed page stays unmarked and is requested again.
        pageMap.put(loadStatus, true)
        @Suppress("UNCHECKED_CAST")
        val list = os[0] as ArrayList<Complaint>
        requireLogin = os[1] as Boolean
        adapter.addData(list)
      }
    }
  }

  override fun reply(tag: String, message: String) {
    loadDialog.dismiss()
    if (loadStatus == 1) {
      binding.refreshView.refreshComplete()
    } else {
      binding.refreshView.loadComplete()
    }
    showToast(message)
  }

  override fun initViews() {
    setTitle(R.string.my_complaint)
    setLayout(R.layout.act_my_complaint)
    binding = childBinding as PullRefreshBinding
    binding.refreshView.setRefreshListener(this)
    pageMap = SparseArray()
    complaints = ArrayList()
    adapter = ComplaintAdapter(binding.refreshView.recyclerView, complaints, R.layout.item_complaint)
    binding.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
    binding.refreshView.recyclerView.adapter = adapter
    binding.refreshView.setLoadMoreHolder(ViewHolder(this, binding.refreshView.recyclerView, R.layout.load_more, false))
    // The dialog stays up until the first response arrives; afterResume issues that first request.
    loadDialog.show()
  }

  override fun afterResume() {
    UserDataParser.getInstance().register(this)
    // only request a page that has not been loaded yet
    if (pageMap[loadStatus] != true) {
      loadComplaints()
    }
  }

  private fun loadComplaints() {
    val params = com.lzy.okgo.model.HttpParams("token", loginUser?.token)
    params.put("complaints_type", 1)
    params.put("page", loadStatus)
    HttpClient.getInstance().post("myComplaints", "https://www.mall.example/aosuite/api/app/v1/myComplaints.jhtml", params,
        UserDataParser.getInstance())
  }

  override fun beforePause() {
    // Undoes the register call in afterResume so responses are not delivered to this activity
    // while it is paused.
    UserDataParser.getInstance().unOutWorkReceiver(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when {
      // After the complaint screen returns RESULT_OK, the list is reloaded from page 1.
      requestCode == this.requestCode && resultCode == Activity.RESULT_OK -> onChanged()
    }
  }

  override fun onClick(v: View?) {
    super.onClick(v)
    when(v?.id ?: return) {
      // Passing requestCode lets onActivityResult recognise the result of the complaint screen.
      R.id.btn_commit -> ActivityNavigator.openComplaint(activity, requestCode)
    }
  }

  override fun onChanged() {
    loadStatus = 1
    complaints.clear()
    pageMap.clear()
    // Cleared so onLoadMore does nothing until page 1's response sets it again.
    requireLogin = false
    adapter.notifyDataSetChanged()
    loadComplaints()
  }

  override fun onLoadMore() {
    if (requireLogin) {
      // Example: with page 1 loaded, loadStatus becomes 2 and page 2 is requested; if page 2
      // failed earlier, pageMap[2] is unset, so page 2 is retried instead of skipping to 3.
      if (pageMap[loadStatus] == true) {
        loadStatus++
      }
      loadComplaints()
    } else {
      binding.refreshView.loadComplete()
    }
  }
}
