/*
 * Shows a pull-to-refresh list of coupons in one of two modes chosen by the launching intent: mode
 * 0 lists the user's own coupons, filtered by a used/unused toggle, and any other value lists
 * coupons of a given category for picking one. Every load goes through loadCoupons, which sends
 * the login token to one of two endpoints under the tag my_coupon or type_coupon. Results arrive
 * through send and reply, which act only on those two tags. The send, reply and onChanged methods
 * use the binding and adapter that initViews creates, so they must not run before it.
 */
package com.zalranex.zhongjunchuang.activity

import android.content.Intent
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.CouponAdapter
import com.zalranex.zhongjunchuang.bean.Coupon
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.OrderMenuBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.view.PullToRefreshView

/**
 * 卡券页面
 */
class MoneyCouponActivity : BaseZjcActivity(), PullToRefreshView.OnRefreshListener, JsBridge {
    private lateinit var adapter: CouponAdapter
    private lateinit var coupons: ArrayList<Coupon>
    private var pageType = 0 //页面类型,0:我的卡券,1:卡券选择
    private lateinit var couponCategory: String
    /**
     * Sent as is_use only in mode 0; the menu sets it to 0 for unused and 1 for used.
     */
    private var isUse = 0
    private var dataLoaded = false
    private lateinit var binding: OrderMenuBinding

    override fun afterCreate() {
        pageType = intent.getIntExtra("pageType", 0)
        // Only assigned outside mode 0, and loadCoupons reads it only in that branch, so mode 0
        // never reads it uninitialised.
        if (pageType != 0) couponCategory = intent.getStringExtra("couponCategory")
    }

    override fun onLoadMore() {}
    /**
     * Empties the list and fetches the current mode again.
     */
    override fun onChanged() {
        coupons.clear()
        adapter.notifyDataChanged()
        loadCoupons()
    }

    override fun afterResume() {
        // Registered only while the page is in the foreground; beforePause removes it again.
        UserDataParser.getInstance().addListener(this)
        if (!dataLoaded) loadCoupons()
    }

    override fun beforePause() {
        UserDataParser.getInstance().removeListener(this)
    }

    private fun loadCoupons() {
        val user = loginUser
        val param = HttpParams("token", user?.token)
        val client: HttpClient = HttpClient.getInstance()
        val tag: String
        val url: String
        // For example, pageType 0 with isUse 1 sends tag my_coupon with is_use=1; any other
        // pageType sends the category as is_voucher.
        if (pageType == 0) {
            tag = "my_coupon"
            param.put("is_use", isUse)
            url = "https://www.mall.example/aosuite/api/app/v1/getMyVouchers.jhtml"
        } else {
            tag = "type_coupon"
            param.put("is_voucher", couponCategory)
            url = "https://www.mall.example/aosuite/api/app/v1/getVouchers.jhtml"
        }
        client.request(tag, url, param, UserDataParser.getInstance())
    }

    override fun send(tag: String, msg: String, vararg result: Any?) {
        // The cast runs before the tag check, so every send call must carry an array as its first
        // result.
        val os = result[0] as Array<*>
        if ("my_coupon" != tag && "type_coupon" != tag) return
        binding.refreshView.finishRefresh()
        val list = os[0] as ArrayList<Coupon>
        // The adapter's contents are replaced, not appended, on each response.
        adapter.clearData()
        adapter.addData(list)
    }

    override fun reply(tag: String, msg: String) {
        if ("my_coupon" != tag && "type_coupon" != tag) return
        binding.refreshView.finishRefresh()
        // Stops the refresh spinner and shows the returned message.
        showToast(msg)
    }

    override fun initViews() {
        setTitle(R.string.my_coupon)
        setLayout(R.layout.act_my_coupon)
        binding = childBinding as OrderMenuBinding
        binding.setMenuIndex(pageType)
        // Switching tabs changes isUse and reloads from an empty list.
        binding.menuGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.menu_un_used -> isUse = 0
                R.id.menu_used -> isUse = 1
            }
            coupons.clear()
            adapter.notifyDataChanged()
            loadCoupons()
        }
        binding.refreshView.setRefreshListener(this)
        coupons = ArrayList()
        adapter = CouponAdapter(binding.refreshView.recyclerView, coupons, R.layout.item_coupon)
        // In mode 0 only used coupons (isUsed == 1) open their order; in selection mode the coupon
        // goes back to the caller as JSON with RESULT_OK, and the page closes.
        adapter.clickListener = { coupon ->
            if (pageType == 0) {
                if (coupon.isUsed == 1) {
                    ActivityNavigator.openOrderInfo(
                        this@MoneyCouponActivity,
                        coupon.orderSn
                    )
                }
            } else {
                val data = Intent()
                data.putExtra("coupon", JsonParser.getInstance().toJson(coupon))
                setResult(RESULT_OK, data)
                finish()
            }
        }
        binding.refreshView.recyclerView.layoutManager =
            ZjcLinearLayoutManager(this@MoneyCouponActivity)
        binding.refreshView.recyclerView.adapter = adapter
    }
}
