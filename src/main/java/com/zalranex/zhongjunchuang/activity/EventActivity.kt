/*
 * Shows a screen of limited-time events with a countdown and a paged list of each event's
 * products, driven by chained network calls. initViews asks for the server time; send then asks
 * for the event list, and picking an event resets the product list and loads page 1. For a running
 * event, run ticks once a second on the handler and, at zero, clears the selection and starts the
 * chain again with a fresh server time. Replies reach send and reply through the two response
 * handlers registered in afterResume and unregistered in beforePause.
 */
package com.zalranex.zhongjunchuang.activity

import android.os.Handler
import android.os.SystemClock
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.adapter.EventAdapter
import com.zalranex.zhongjunchuang.adapter.ProductAdapter
import com.zalranex.zhongjunchuang.bean.CarItem
import com.zalranex.zhongjunchuang.bean.Event
import com.zalranex.zhongjunchuang.bean.Product
import com.zalranex.zhongjunchuang.callback.MallResponseHandler
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding2
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.ShareUtil
import com.zalranex.zhongjunchuang.view.ZjcLinearLayoutManager
import com.galsavel.core.base.ViewHolder
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.DateUtil
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.view.PullToRefreshView
import java.util.Date

class EventActivity : BaseZjcActivity(), JsBridge, PullToRefreshView.RefreshListener, Runnable {

    /**
     * Starts as the device time and is replaced by the server time in send, so countdowns use the
     * server clock once it has answered.
     */
    private var currentDate: String = DateUtil.format2(Date(), "yyyy-MM-dd HH:mm:ss")!!
    /**
     * Elapsed-realtime mark taken when currentDate was set, so the time passed since then can be
     * added to the server time.
     */
    private var currentDateAt: Long = SystemClock.elapsedRealtime()
    private var handler: Handler? = null
    private lateinit var eventBind: RefreshListBinding2
    private lateinit var eventData: ArrayList<Event>
    private lateinit var eventAdapter: EventAdapter
    private lateinit var data: ArrayList<Product>
    private lateinit var eventGoodAdapter: ProductAdapter
    /**
     * Maps a page number to whether its reply has arrived; loadLimitGoods puts false when asking
     * and send puts true on success.
     */
    private lateinit var pageMap: HashMap<Int, Boolean>
    private var currentEvent: Event? = null
    /**
     * Seconds left for the running event; above zero means a tick is already scheduled on the
     * handler.
     */
    private var countdown: Long = 0
    
    companion object {
        private const val REQUEST_DATE = "system_date"
        private const val REQUEST_EVENT = "event"
    }

    override fun initViews() {
        setTitle(R.string.event)
        setContentView(R.layout.act_event)
        handler = Handler()
        eventBind = rootBinding as RefreshListBinding2
        eventBind.setSubtitle("00")
        eventBind.setDescription("00")
        eventBind.setTitle("00")
        eventData = ArrayList()
        eventBind.list.layoutManager = ZjcLinearLayoutManager(this, 0, false)
        eventAdapter = EventAdapter(eventBind.list, eventData, R.layout.item_event)
        eventBind.list.adapter = eventAdapter
        eventAdapter.onSelectedListener = {
            event, index ->
            currentEvent = event
            eventGoodAdapter.isEventMode = event.status == 1
            eventBind.list.scrollToPosition(index)
            onChanged()
            val dateStart = DateUtil.parse2(event.start, "yyyy-MM-dd HH:mm:ss")
            val dateOver = DateUtil.parse2(event.over, "yyyy-MM-dd HH:mm:ss")
            when (event.status) {
                // Not yet running: shows the event's full length. Start 10:00:00 and over 12:30:05
                // give allTime 9005, hours 2, minutes (9005-7200)/60 = 30, seconds 5, shown as 02,
                // 30 and 05.
                0 -> {
                    val allTime = (dateOver!!.time - dateStart!!.time) / 1000
                    val hours = allTime / 3600
                    val minutes = (allTime - 3600 * hours) / 60
                    val seconds = allTime % 60
                    // The '0' pads one-digit values, so 2 becomes "02" while 12 stays "12".
                    eventBind.setSubtitle((if (hours < 10) '0' else "").toString() + hours)
                    eventBind.setDescription((if (minutes < 10) '0' else "").toString() + minutes)
                    eventBind.setTitle((if (seconds < 10) '0' else "").toString() + seconds)
                }
                1 -> {
                    val currentDateTime = DateUtil.parse2(currentDate, "yyyy-MM-dd HH:mm:ss")
                    // A new timer starts only when none is running; posting again while one ticks
                    // would add a second chain of ticks.
                    if (0L >= countdown) {
                        // Seconds left are measured from the server time in currentDate plus the
                        // time elapsed since it arrived, not the device clock, so the two clocks
                        // may disagree without affecting the countdown.
                        countdown = (dateOver!!.time - currentDateTime!!.time - (SystemClock.elapsedRealtime() - currentDateAt)) / 1000
                        // The first tick runs at once, so the display updates without a one-second
                        // wait.
                        handler?.post(this)
                    }
                }
            }
        }
        pageMap = HashMap()
        data = ArrayList()
        eventGoodAdapter = ProductAdapter(eventBind.refreshView.recyclerView, data, R.layout.item_event_good)
        eventBind.refreshView.recyclerView.layoutManager = ZjcLinearLayoutManager(this)
        eventBind.refreshView.recyclerView.adapter = eventGoodAdapter
        eventBind.refreshView.loadMoreHolder = ViewHolder(this, eventBind.refreshView.recyclerView, R.layout.load_more, false)
        eventBind.refreshView.refreshListener = this
        eventGoodAdapter.onItemClickListener = {
            item -> ActivityNavigator.openProductInfo(this, item.goodsId)
        }
        eventGoodAdapter.onPurchaseClickListener = {
            item ->
            // Buying needs a login, as on the product screen.
            if (loginUser == null) ActivityNavigator.openLogin2(this) else {
            // Builds a single cart line at the event prices with an empty spec, sent as a
            // one-element JSON array with mode 2.
            var carItem = CarItem()
            carItem.goodsId = item.goodsId
            carItem.goodsName = item.goodsName
            carItem.goodsNum = 1
            carItem.img = item.originalImg
            carItem.storeId = item.storeId
            carItem.storeName = item.storeName
            carItem.specKey = ""
            carItem.specKeyName = ""
            carItem.isVoucher = item.isVoucher
            carItem.mixed = item.isMixed
            carItem.marketPrice = item.eventMarketPrice
            carItem.shopPrice = item.eventShopPrice
            ActivityNavigator.openConfirmOrder(this, "["+JsonParser.parser().toJson(carItem)+"]", 2)
            }
        }
        // Starts the chain: server time, then events, then products once an event is chosen.
        requestServerDate()
    }

    /**
     * 获取服务器时间
     */
    private fun requestServerDate() {
        HttpClient.client().json(REQUEST_DATE, "https://www.mall.example/aosuite/notokenapi/app/v1/newDate.jhtml", null, MainDataParser.parser())
    }

    /**
     * Pull-to-refresh and event selection both land here. isRequireLogin holds the more-pages flag
     * from the product reply, so clearing it stops onLoadMore until page 1 answers.
     */
    override fun onChanged() {
        loadStatus = 1
        isRequireLogin = false
        pageMap.clear()
        data.clear()
        eventGoodAdapter.items.clear()
        eventGoodAdapter.notifyDataSetChanged()
        if (null != currentEvent) {
            loadLimitGoods()
        } else {
            eventBind.refreshView.finishRefresh()
        }
    }

    /**
     * Moves to the next page only if the current one arrived; otherwise the same page is asked for
     * again. With loadStatus 1 and pageMap[1] true, page 2 is requested; if page 2 is still false,
     * page 2 is asked for once more.
     */
    override fun onLoadMore() {
        if (isRequireLogin) {
            if (pageMap[loadStatus] == true) {
                loadStatus += 1
            }
            loadLimitGoods()
        } else {
            eventBind.refreshView.finishLoadMore()
        }
    }

    /**
     * Registers for replies and asks again for the current page if its reply never came, for
     * example because it arrived while paused.
     */
    override fun afterResume() {
        MainDataParser.parser().register(this)
        MallResponseHandler.handler().register(this)
        if (pageMap[loadStatus] != true && null != currentEvent) {
            loadLimitGoods()
        }
    }

    /**
     * 获取product数据
     */
    private fun loadLimitGoods() {
        // The empty tag routes the reply to the "" branch of send and reply.
        val params = HttpParams("page", loadStatus.toString() + "")
        params.put("start_time", currentEvent?.start)
        params.put("end_time", currentEvent?.over)
        // Marks the page as pending before the request, which is what onLoadMore and afterResume
        // check.
        pageMap.put(loadStatus, false)
        HttpClient.client().json("", "https://www.mall.example/aosuite/notokenapi/app/v1/queryLimitGoods.jhtml", params, MallResponseHandler.handler())
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // Every reply carries an array whose first element is the payload; the product reply adds
        // the more-pages flag as its second.
        val response = result[0] as Array<*>
        when (tag){
            REQUEST_DATE -> {
                currentDate = response[0] as String
                // Stored together with currentDate so the countdown adds only time passed since
                // this reply.
                currentDateAt = SystemClock.elapsedRealtime()
                // 拿完时间之后，获取event
                HttpClient.client().json(REQUEST_EVENT, "https://www.mall.example/aosuite/notokenapi/app/v1/queryZjcActivitiy.jhtml", null, MainDataParser.parser())
            }
            REQUEST_EVENT -> {
                eventData.clear()
                eventAdapter.addData(response[0] as ArrayList<Event>)
                // The adapter gets the server time, not the device time.
                eventAdapter.setCurrentTime(currentDate)
                eventBind.setHasData(true)
            }
            "" -> {
                val list = response[0] as ArrayList<Product>
                // Page 1 replaces the list and ends the refresh; later pages are added and end the
                // load-more.
                if (loadStatus == 1) {
                    data.clear()
                    eventBind.refreshView.finishRefresh()
                } else {
                    eventBind.refreshView.finishLoadMore()
                }
                pageMap.put(loadStatus, true)
                isRequireLogin = response[1] as Boolean
                eventGoodAdapter.addData(list)
            }
        }
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_rule -> ActivityNavigator.openCareInfo(this, "1268", 0, false)
            R.id.btn_right_text -> ShareUtil.share(
                activity,
                getString(R.string.event_share),
                "http://a.app.qq.com/o/simple.jsp?pkgname=com.zalranex.zhongjunchuang",
                2,
                "http://a.app.qq.com/o/simple.jsp?pkgname=com.zalranex.zhongjunchuang",
                "https://static.shop.example/aosuite/static/image/limitactivity.png"
            )
        }
    }

    /**
     * Failed requests show the message. For products either indicator may be active, so both are
     * stopped.
     */
    override fun reply(tag: String, message: String) {
        when (tag) {
            REQUEST_DATE, REQUEST_EVENT -> showToast(message)
            "" -> {
                showToast(message)
                eventBind.refreshView.finishRefresh()
                eventBind.refreshView.finishLoadMore()
            }
        }
    }

    /**
     * Splits the seconds left for display: 3725 gives hours 1, minutes (3725-3600)/60 = 2, seconds
     * 5, shown as 01, 02 and 05.
     */
    override fun run() {
        var hours = countdown / 3600
        var minutes = (countdown - hours * 3600) / 60
        var seconds = countdown % 60
        if (null != currentEvent && currentEvent!!.status == 1) {
            eventBind.setSubtitle((if (hours < 10) '0' else "").toString() + hours)
            eventBind.setDescription((if (minutes < 10) '0' else "").toString() + minutes)
            eventBind.setTitle((if (seconds < 10) '0' else "").toString() + seconds)
        }
        // At zero the selection is dropped and the server time is asked for again, which also
        // reloads the events; otherwise one second is taken off and the next tick is set one
        // second later.
        if (countdown <= 0) {
            currentEvent = null
            eventAdapter.selectedPosition = -1
            requestServerDate()
        } else {
            countdown--
            handler?.postDelayed(this, 1000)
        }
    }

    /**
     * Stops replies from reaching this screen while it is paused.
     */
    override fun beforePause() {
        MainDataParser.parser().unregister(this)
        MallResponseHandler.handler().unregister(this)
    }

    override fun onDestroy() {
        // Removes any pending tick so run cannot fire after the screen is destroyed.
        handler?.removeCallbacks(this)
        super.onDestroy()
    }
}
