/*
 * Shows a paged list of money-transfer records grouped under month header rows, with
 * pull-to-refresh, load-more and a popup filter by transfer status and year-month.
 * requestMoneyDetail builds the query from loadStatus (the page), transferType and selectedDate
 * and hands UserDataParser to HttpClient as the callback; results arrive through send on success
 * or reply on failure while the activity is registered between afterResume and beforePause.
 * pageMap records which pages have arrived and monthData which months already have a header.
 * onChanged resets this state and reloads from page 1.
 */
package com.zalranex.zhongjunchuang.activity

import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.PopupWindow
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.MoneyDetailAdapter
import com.zalranex.zhongjunchuang.bean.MoneyDetail
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding4
import com.zalranex.zhongjunchuang.databinding.DatePickerBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.PopupHelper
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.ScreenAdapter
import com.galsavel.core.view.PullToRefreshView
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class MoneyDetailActivity : BaseZjcActivity(), JsBridge, PullToRefreshView.RefreshListener {

    /**
     * Expects result[0] to be an array holding the MoneyDetail list at index 0 and a Boolean at
     * index 1; page 1 replaces the list, while later pages only stop the load-more indicator and
     * append.
     */
    override fun send(tag: String, message: String, vararg result: Any?) {
        val resultArray = result[0] as Array<*>
        when (tag) {
            "money_detail" -> {
                if (loadStatus == 1) {
                    loadDialog.dismiss()
                    data.clear()
                    monthData.clear()
                    adapter.notifyDataSetChanged()
                    moneyDetailBinding.refreshView.finishRefresh()
                } else {
                    moneyDetailBinding.refreshView.finishLoadMore()
                }

                // Marking the page as arrived lets onLoadMore advance past it and stops
                // afterResume from fetching it again.
                pageMap[loadStatus] = true

                val detailList = resultArray[0] as ArrayList<MoneyDetail>
                val dataList = arrayListOf<MoneyDetail>()
                // A header row, a MoneyDetail carrying only the time and a final 1, goes before
                // the first record of each new time: times A, A, B give [header A, A, A, header B,
                // B], and a next page starting with B adds no second B header because monthData
                // already holds it.
                detailList.forEach {
                    if (!monthData.contains(it.time)) {
                        monthData.add(it.time!!)
                        dataList.add(MoneyDetail(it.time, 0, null, null, null, null, null, null, 1))
                    }
                    dataList.add(it)
                }
                // onLoadMore requests further pages only while this flag is true.
                isRequireLogin = resultArray[1] as Boolean
                adapter.addData(dataList)
                moneyDetailBinding.setTopVisible(true)
            }
        }
    }

    /**
     * Failure path: both indicators are stopped because it is not known whether a refresh or a
     * load-more triggered the request; setTopVisible is called only on page 1.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            "money_detail" -> {
                showToast(message)
                moneyDetailBinding.refreshView.finishRefresh()
                moneyDetailBinding.refreshView.finishLoadMore()
                if (loadStatus == 1) {
                    moneyDetailBinding.setTopVisible(true)
                }
            }
        }
    }

    private lateinit var moneyDetailBinding: RefreshListBinding4
    /**
     * Page number mapped to true once that page's response has been handled in send.
     */
    private lateinit var pageMap: HashMap<Int, Boolean>
    private lateinit var data: ArrayList<MoneyDetail>
    /**
     * Time values that already have a header row; cleared together with data so headers come back
     * after a reset.
     */
    private lateinit var monthData: ArrayList<String>
    private lateinit var adapter: MoneyDetailAdapter
    private var searchPopup: PopupWindow? = null
    private var popSearchBinding: DatePickerBinding? = null

    override fun initViews() {
        setTitle(R.string.money_detail)
        setLayout(R.layout.act_money_datail)
        moneyDetailBinding = childBinding as RefreshListBinding4

        pageMap = hashMapOf()
        data = arrayListOf()
        monthData = arrayListOf()

        moneyDetailBinding.refreshView.setRefreshListener(this)

        adapter = MoneyDetailAdapter(moneyDetailBinding.refreshView.recyclerView, data, R.layout.item_money_detail)
        adapter.onItemClickListener = {
            ActivityNavigator.openOrderInfo(this, it.orderId)
        }

        moneyDetailBinding.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
        moneyDetailBinding.refreshView.recyclerView.adapter = adapter
        moneyDetailBinding.refreshView.setLoadMoreHolder(ViewHolder(this, moneyDetailBinding.refreshView.recyclerView, R.layout.load_more, false))
        moneyDetailBinding.refreshView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView?, newState: Int) {}

            // The bottom element becomes visible only once the first visible item is past position
            // 0.
            override fun onScrolled(view: RecyclerView?, dx: Int, dy: Int) {
                val layoutManager = view?.layoutManager
                moneyDetailBinding.setBottomVisible(layoutManager is LinearLayoutManager && layoutManager.findFirstVisibleItemPosition() > 0)
            }
        })
    }

    /**
     * The listener is added before requesting so the response reaches send or reply; a request is
     * made only if the current page has not arrived yet, so returning to an already loaded screen
     * makes no request.
     */
    override fun afterResume() {
        UserDataParser.getInstance().addListener(this)
        if (true != pageMap[loadStatus]) {
            requestMoneyDetail()
        }
    }

    /**
     * Stops parser callbacks from reaching this activity while it is paused.
     */
    override fun beforePause() {
        UserDataParser.getInstance().removeListener(this)
    }

    private fun requestMoneyDetail() {
        val user = loginUser
        val params = HttpParams("token", user?.token)
        params.put("page", loadStatus)
        // Empty filter values are left out of the query entirely.
        if (transferType != "") {
            params.put("transfer_type", transferType)
        }
        if (selectedDate != "") {
            // selectedDate is "year-month" as the wheels display it; the unit strings are stripped
            // and single-digit months padded, so year 2018 and month 3 become add_time "2018-03".
            val dateArray = selectedDate.split("-")
            val yearText = dateArray[0].replace(getString(R.string.year_unit), "")
            var monthText = dateArray[1].replace(getString(R.string.month_unit), "")
            if (monthText.toInt() < 10) {
                monthText = "0" + monthText
            }
            params.put("add_time", yearText + "-" + monthText)
        }
        HttpClient.getInstance().request("money_detail", "https://www.mall.example/aosuite/api/app/v1/transferOrderDetail.jhtml", params, UserDataParser.getInstance())
    }

    /**
     * The page number advances only when the current page has arrived, so a page that failed is
     * requested again with the same number.
     */
    override fun onLoadMore() {
        if (isRequireLogin) {
            if (pageMap[loadStatus] == true) {
                loadStatus++
            }
            requestMoneyDetail()
        } else {
            moneyDetailBinding.refreshView.finishLoadMore()
        }
    }


    /**
     * 搜索
     */
    private var transferType = ""
    /**
     * transferType is "" for all, "0" or "1" from the status buttons; an empty selectedDate sends
     * no date filter.
     */
    private var selectedDate = ""
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id ?: return) {
            R.id.btn_top -> moneyDetailBinding.refreshView.recyclerView.scrollToPosition(0)
            R.id.btn_search -> {
                // The popup and its wheels are built once on first use and reused afterwards.
                if (searchPopup == null) {
                    popSearchBinding = ViewHolder(this, null, R.layout.pop_search, false).binding as DatePickerBinding
                    val yearUnit = Calendar.getInstance().get(Calendar.YEAR)

                    val yearList = arrayListOf<String>()
                    // Years run from 2016 through the current year inclusive.
                    for (i in 2016..yearUnit) {
                        yearList.add(getString(R.string.year, i.toString()))
                    }
                    val monthList = arrayListOf<String>()
                    monthList.addAll(resources.getStringArray(R.array.month))
                    popSearchBinding!!.yearWheel.setWheelAdapter(ArrayWheelAdapter(this))
                    popSearchBinding!!.monthWheel.setWheelAdapter(ArrayWheelAdapter(this))
                    popSearchBinding!!.yearWheel.setWheelData(yearList)
                    popSearchBinding!!.yearWheel.skin = WheelView.Skin.Holo
                    popSearchBinding!!.monthWheel.setWheelData(monthList)
                    popSearchBinding!!.monthWheel.skin = WheelView.Skin.Holo
                    popSearchBinding!!.firstOption.setOnClickListener(this)
                    popSearchBinding!!.thirdOption.setOnClickListener(this)
                    popSearchBinding!!.secondOption.setOnClickListener(this)
                    popSearchBinding!!.confirmButton.setOnClickListener(this)
                    popSearchBinding!!.yearWheel.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener<String> {
                        override fun onItemSelected(position: Int, item: String?) {
                            // Each wheel listener joins its own item with the other wheel's
                            // current selection, so selectedDate is set only after a wheel reports
                            // a selection.
                            selectedDate = "$item-${popSearchBinding!!.monthWheel.selectionItem}"
                        }
                    })
                    popSearchBinding!!.monthWheel.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener<String> {
                        override fun onItemSelected(position: Int, item: String?) {
                            selectedDate = "${popSearchBinding!!.yearWheel.selectionItem}-$item"
                        }
                    })
                    // The height is the sum of design units, scaled for the screen by
                    // ScreenAdapter.
                    val popHeight = ScreenAdapter.getInstance().scale(620 + 400 + 240 + 280 + 180)
                    searchPopup = PopupWindow(popSearchBinding!!.root, MATCH_PARENT, popHeight)
                    searchPopup?.isFocusable = true
                    searchPopup?.isTouchable = true
                    searchPopup?.isOutsideTouchable = false
                    searchPopup?.setBackgroundDrawable(ColorDrawable(0x60000000))
                }

                // The date filter is cleared each time the popup opens; 500 ms later a click on
                // firstOption is replayed through onClick, where the branch matching its id runs.
                selectedDate = ""
                PopupHelper.getInstance().showPopupAt(searchPopup!!, baseBind.titleLayout, 0, 0)

                Handler().postDelayed({
                    onClick(popSearchBinding?.firstOption)
                }, 500)
            }
            // Each status button also clears the date and marks its option checked, as index 0, 1
            // or 2.
            R.id.btn_all -> {
                transferType = ""
                selectedDate = ""
                popSearchBinding?.setCheckedState(0)
            }
            R.id.btn_unReach -> {
                transferType = "0"
                selectedDate = ""
                popSearchBinding?.setCheckedState(1)
            }
            R.id.btn_Reached -> {
                transferType = "1"
                selectedDate = ""
                popSearchBinding?.setCheckedState(2)
            }
            // Confirming closes the popup and reloads with the chosen filters from page 1.
            R.id.btn_confirm -> {
                searchPopup?.dismiss()
                onChanged()
            }
        }
    }

    /**
     * Clears both the activity's list and the adapter's list; clearing pageMap makes page 1 count
     * as not yet arrived, and resetting isRequireLogin blocks load-more until the first response
     * comes back.
     */
    override fun onChanged() {
        loadStatus = 1
        data.clear()
        monthData.clear()
        pageMap.clear()
        isRequireLogin = false
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        requestMoneyDetail()
    }
}
