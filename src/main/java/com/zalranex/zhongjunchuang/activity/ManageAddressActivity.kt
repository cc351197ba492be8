/*
 * Shows the user's saved addresses in a paged pull-to-refresh list and lets them add, set a
 * default or delete one. Tapping an entry either opens the add-address screen with it or hands it
 * back to the caller, depending on the launch mode. Every request goes through HttpClient with
 * UserDataParser as the callback, which answers by tag in send() on success or reply() otherwise.
 * That only reaches this activity while it is registered, from afterResume until beforePause. The
 * inherited loadStatus doubles as the page number, and pageMap records which pages have arrived.
 */
package com.zalranex.zhongjunchuang.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.AddressAdapter
import com.zalranex.zhongjunchuang.bean.UserAddress
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.AddressListBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.DialogHelper
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.view.PullToRefreshView

class ManageAddressActivity : BaseZjcActivity(), JsBridge, PullToRefreshView.OnRefreshListener {

    companion object

    private lateinit var listBind: AddressListBinding
    private lateinit var data: ArrayList<UserAddress>
    private lateinit var adapter: AddressAdapter
    /**
     * Read from the "type" extra in afterCreate: 0 opens the editor on tap, 1 returns the tapped
     * address as JSON with RESULT_OK; any other value makes taps do nothing.
     */
    private var type: Int? = 0
    /**
     * Maps a page number to true once that page's addresses were received; a missing key means the
     * page still has to be requested.
     */
    private lateinit var pageMap: HashMap<Int, Boolean>

    override fun initViews() {
        setTitle(R.string.receive_address)
        setLayout(R.layout.act_address_list)
        listBind = childBinding as AddressListBinding
        data = ArrayList()
        pageMap = HashMap()

        adapter = AddressAdapter(listBind.refreshView.recyclerView, data, R.layout.item_address)
        listBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
        listBind.refreshView.loadMoreHolder = ViewHolder(this, listBind.refreshView.recyclerView, R.layout.load_more,
                false)
        listBind.refreshView.setRefreshListener(this)
        listBind.refreshView.recyclerView.adapter = adapter
        adapter.setOnItemClick {
            when (type) {
                0 -> ActivityNavigator.openAddAddress(this@ManageAddressActivity, it, 1)
                1 -> {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("address", JsonParser.instance.toJson(it))
                    })
                    finish()
                }
            }
        }
        adapter.setOnSetDefaultClick {
            setDefaultAddress(it)
        }
        adapter.setOnDeleteClick {
            DialogHelper.getInstance().showTwoButtonDialog(this@ManageAddressActivity, R.string.tip, R.string.delete_confirm_address,
                    3, R.string.confirm, R.string.cancel) { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    deleteAddress(it)
                }
            }
        }

        // No request is made here; the first load starts in afterResume, because pageMap is still
        // empty then.
        loadDialog.show()
    }

    /**
     * Resets to page 1 and clears requireLogin, so onLoadMore stops paging until the fresh
     * response sets it again.
     */
    override fun onChanged() {
        setLoadStatus(1)
        data.clear()
        pageMap.clear()
        requireLogin = false
        adapter.clear()
        loadAddresses()
    }

    override fun onLoadMore() {
        // requireLogin is reused as the flag from the last page response (r[1] in send), which
        // decides whether another page may be requested.
        if (requireLogin) {
            // Advances only past a loaded page: after page 2 arrives the next call requests 3, but
            // if page 3 failed, pageMap[3] is absent and page 3 is requested again.
            if (pageMap[loadStatus] == true) setLoadStatus(loadStatus + 1)
            loadAddresses()
        } else listBind.refreshView.finishLoadMore()
    }

    override fun afterResume() {
        UserDataParser.instance.addListener(this)
        // Skips reloading when the current page is already loaded, for example when coming back
        // from another screen without changes.
        if (pageMap[loadStatus] != true) loadAddresses()
    }

    override fun afterCreate() {
        type = intent.getIntExtra("type", 0)
    }

    override fun beforePause() {
        UserDataParser.instance.removeListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // an address was added or edited: reload the list
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Request code 1 matches both openAddAddress calls, so a saved add or edit rebuilds
            // the list from page 1.
            onChanged()
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "getUserAddress", "defaultAddress", "deleteAddress" -> {
                loadDialog.dismiss()
                showToast(message)
                if (tag == "getUserAddress") {
                    // Stops whichever indicator is running: the refresh on page 1, the load-more
                    // footer on later pages.
                    if (loadStatus == 1) listBind.refreshView.finishRefresh()
                    else listBind.refreshView.finishLoadMore()
                }
            }
        }
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // The parser passes its results as an array; for "getUserAddress", r[0] is the page's
        // address list and r[1] the paging flag.
        val r = result[0] as Array<*>
        when (tag) {
            "getUserAddress" -> {
                loadDialog.dismiss()
                val addresses = r[0] as ArrayList<UserAddress>
                // Page 1 replaces the shown list, while later pages are appended after the ones
                // already shown.
                if (loadStatus == 1) {
                    data.clear()
                    adapter.clear()
                    listBind.refreshView.finishRefresh()
                } else
                    listBind.refreshView.finishLoadMore()
                pageMap[this@ManageAddressActivity.loadStatus] = true
                adapter.addData(addresses)
                requireLogin = r[1] as Boolean
            }
            "defaultAddress", "deleteAddress" -> {
                loadDialog.dismiss()
                showToast(message)
                // A changed default or a deletion affects the whole list, so it is reloaded from
                // page 1.
                onChanged()
            }
        }
    }

    private fun setDefaultAddress(address: UserAddress) {
        loadDialog.show()
        HttpClient.instance.request("defaultAddress", "https://www.mall.example/aosuite/api/app/v1/updateDefaultAddress.jhtml",
                HttpParams("token", loginUser?.token).apply { put("address_id", address.addressId) },
                UserDataParser.instance)
    }

    private fun deleteAddress(address: UserAddress) {
        loadDialog.show()
        HttpClient.instance.request("deleteAddress", "https://www.mall.example/aosuite/api/app/v1/delAddress.jhtml",
                HttpParams("token", loginUser?.token).apply { put("address_id", address.addressId) },
                UserDataParser.instance)
    }

    private fun loadAddresses() {
        HttpClient.instance.request("getUserAddress", "https://www.mall.example/aosuite/api/app/v1/getUserAddress.jhtml", HttpParams("token", loginUser?.token).apply {
            put("page", loadStatus)
        }, UserDataParser.instance)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view returns before any id is compared.
        when (v?.id ?: return) {
            R.id.btn_add_address -> ActivityNavigator.openAddAddress(this, null, 1)
        }
    }
}
