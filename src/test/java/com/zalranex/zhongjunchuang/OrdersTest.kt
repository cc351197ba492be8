/*
 * Drives the order screens under Robolectric against MallServer. Each test signs in a shopper and
 * makes orders through the same backend calls the app uses, then opens a screen via
 * ActivityNavigator and taps its views. Phone.until and Phone.waitUntil run the main looper until
 * a condition over the shown views holds, so HTTP replies and list reloads land before each
 * assertion. Backend state is read back under MallServer.lock(). Screens started through open or
 * next are kept in opened and torn down after the test; finished drops one early so it is
 * destroyed only once.
 */
package com.zalranex.zhongjunchuang

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import backend.MallServer
import backend.Shop
import cn.sharesdk.framework.Platform
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.JsonParser
import com.galsavel.core.util.SignUtil
import com.galsavel.core.view.PullToRefreshView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.zalranex.zhongjunchuang.Phone.until
import com.zalranex.zhongjunchuang.activity.ExpressActivity
import com.zalranex.zhongjunchuang.activity.OrderCenterActivity
import com.zalranex.zhongjunchuang.activity.OrderCommentActivity
import com.zalranex.zhongjunchuang.activity.OrderComplaintActivity
import com.zalranex.zhongjunchuang.activity.OrderInfoActivity
import com.zalranex.zhongjunchuang.activity.OrderPayActivity
import com.zalranex.zhongjunchuang.activity.OrderSnapshotActivity
import com.zalranex.zhongjunchuang.activity.ProductCommentActivity
import com.zalranex.zhongjunchuang.adapter.OrderAdapter
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.bean.Order
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.databinding.OrderGoodBinding2
import com.zalranex.zhongjunchuang.databinding.OrderListBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.DialogHelper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * My orders, order detail, snapshot, comments, complaints and express tracking, as a signed-in user
 * whose orders are made through the backend paths the app's order submit calls (saveAddress,
 * getUserDefaultAddress, orderSub, order_pay), sent with the app's own HttpClient.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    /**
     * Controllers of screens started by next, in start order; close walks it backwards so the top
     * screen is destroyed before the ones under it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Starts MallServer before every test, so the helpers' logins, orders and payments have a
     * backend to reach.
     */
    @Before
    fun backend() = Phone.backend()

    @After
    fun close() = opened.reversed().forEach { it.pause().stop().destroy() }

    @Test
    fun orderCenterTabsListTheirOrdersAndActionsMoveThem() {
        val user = shopper("13901100001")
        // Three points orders ("rate") and one alipay order stay unpaid; toShip is paid at once so
        // its first tab is send, not pay.
        val toPay = order(user, "2002", "rate")
        val toDelete = order(user, "2008", "rate")
        val online = order(user, "2001", "alipay")
        val toShip = order(user, "2006", "rate").also { pay(user, it) }
        // Tab index 0 is passed; the intent is started from a bare host activity and picked up by
        // open.
        val center = open(OrderCenterActivity::class.java) { ActivityNavigator.openOrderCenter(it, 0) }

        var list = tab(center, R.id.menu_pay)
        until { row(list, "快充数据线") != null && row(list, "坚果礼盒") != null && row(list, "高山绿茶") != null }
        // The paid toShip order must not be listed on the pay tab.
        assertNull(row(list, "陶瓷碗套装"))
        assertEquals(center.getString(R.string.pay_now), row(list, "高山绿茶")!!.actionButton.text)
        // Cancelling asks for confirmation; after the reload the row is gone and held returns
        // null, so the order row is removed at the backend, not only marked.
        row(list, "快充数据线")!!.cancelButton.performClick()
        confirm()
        until { row(list, "快充数据线") == null && loaded(list) }
        assertNull(held(toDelete))
        row(list, "高山绿茶")!!.actionButton.performClick()
        // The pay password pad shows as a popup whose grid holds the keys; Till.password maps
        // digit d to index d - '1', so indexes 0..5 type the password shopper stored.
        val keys = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<GridView>(R.id.grid)
        for (key in 0..5) keys.adapter.getView(key, null, keys).performClick() // 1 2 3 4 5 6
        until { row(list, "高山绿茶") == null && loaded(list) }
        // The order leaves the pay tab and the backend sets pay_status to "1".
        assertEquals("1", held(toPay, "pay_status"))
        row(list, "坚果礼盒")!!.actionButton.performClick()
        // An online order opens a dialog listing pay styles; choosing the first starts
        // OrderPayActivity with the order's order_sn rather than its order_id.
        val styles = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.list)
        styles.getChildAt(0).performClick()
        assertEquals(held(online, "order_sn"), started(OrderPayActivity::class.java).getStringExtra("orderSn"))

        list = tab(center, R.id.menu_send)
        // The send tab now holds toPay, just paid by password, and toShip.
        until { row(list, "高山绿茶") != null && row(list, "陶瓷碗套装") != null }
        // A reminder takes two confirmations: the first dialog, then a second dialog carrying
        // reminder_tip2; afterwards the button reads the reminder string with a count of 1.
        row(list, "高山绿茶")!!.reminderButton.performClick()
        confirm()
        until { text(DialogHelper.getInstance().getOkCancelDialog()).contains(center.getString(R.string.reminder_tip2)) }
        confirm()
        until { row(list, "高山绿茶")?.reminderButton?.text == center.getString(R.string.reminder, 1) }
        // A refund follows the same two-dialog path; the button then shows refunding and the
        // backend marks single_back "1".
        row(list, "高山绿茶")!!.refundButton.performClick()
        confirm()
        until { text(DialogHelper.getInstance().getOkCancelDialog()).contains(center.getString(R.string.refund_tip2)) }
        confirm()
        until { row(list, "高山绿茶")?.refundButton?.text == center.getString(R.string.refunding) }
        assertEquals("1", held(toPay, "single_back"))

        // toShip ships at the backend before the receive tab opens, so that tab's first load
        // already lists it.
        MallServer.shipOrder(toShip)
        list = tab(center, R.id.menu_receive)
        until { row(list, "陶瓷碗套装") != null }
        // Confirming receipt moves the order off the receive tab.
        row(list, "陶瓷碗套装")!!.actionButton.performClick()
        confirm()
        until { row(list, "陶瓷碗套装") == null && loaded(list) }

        list = tab(center, R.id.menu_comment)
        until { row(list, "陶瓷碗套装")?.actionButton?.text == center.getString(R.string.comment_now) }
        row(list, "陶瓷碗套装")!!.actionButton.performClick()
        // The comment screen is started with again false; the comment itself is posted straight
        // through add_comment, and RESULT_OK is then handed to the center so its tab reloads and
        // drops the row.
        val commenting = started(OrderCommentActivity::class.java)
        assertFalse(commenting.getBooleanExtra("again", true))
        call("api/app/v1/add_comment", user, "order_id" to toShip, "goods_id" to "2006", "content" to "好", "img" to "")
        shadowOf(center).receiveResult(commenting, Activity.RESULT_OK, null)
        until { row(list, "陶瓷碗套装") == null && loaded(list) }

        list = tab(center, R.id.menu_finish)
        // A commented order appears on the finish tab with comment_again as its action.
        until { row(list, "陶瓷碗套装")?.actionButton?.text == center.getString(R.string.comment_again) }
    }

    @Test
    fun cancellingAfterTheSecondPageShowsTheOrdersAsTheBackendHasThem() {
        val user = shopper("13901100007")
        // Eleven unpaid orders; the loop below scrolls to the bottom and pulls up until the
        // adapter holds all 11.
        val ids = (1..11).map { order(user, "2002", "rate") }
        val center = open(OrderCenterActivity::class.java) { ActivityNavigator.openOrderCenter(it, 0) }
        val list = tab(center, R.id.menu_pay)
        // Reads the adapter's items, not the child views, so rows scrolled off screen are counted
        // too.
        val shown = { (list.adapter as OrderAdapter).items.map { it.orderId } }
        until { list.scrollBy(0, 5000); Phone.pullUp(list.parent as View); shown().size == 11 }
        // Cancels whichever order is bound to the first child; which one is not known ahead, so
        // the next lines find it as the single id missing at the backend.
        DataBindingUtil.getBinding<OrderListBinding>(list.getChildAt(0))!!.cancelButton.performClick()
        confirm()
        val cancelled = ids.single { held(it) == null }
        until { shown().size == 10 }
        // Runs the clock 1 s further so any reply still queued is applied before the set
        // comparison.
        Phone.pass(1000)
        assertEquals((ids - cancelled).toSet(), shown().toSet())
    }

    @Test
    fun orderInfoShowsDetailGroupInvitationTrackingAndComplaint() {
        // wechat gives the backend account a unionid.
        val user = shopper("13901100002", wechat = true)
        // group switches the submit to pinOrderSub.
        val id = order(user, "2006", "rate", group = true).also { pay(user, it) }
        // shipOrder returns the invoice number, checked both on the screen and in the
        // ExpressActivity extra.
        val invoice = MallServer.shipOrder(id)
        val info = open(OrderInfoActivity::class.java) { ActivityNavigator.openOrderInfo(it, id) }
        until { text(info.window.decorView).contains(invoice) && info.findViewById<RecyclerView>(R.id.tuan_list).childCount == 1 }
        val shown = text(info.window.decorView)
        assertTrue(shown, shown.contains("陶瓷碗套装") && shown.contains("顺丰速运") && shown.contains(info.getString(R.string.complaint)))
        info.findViewById<View>(R.id.btn_pin_invation).performClick()
        // The invitation share URL must end with this order's pin_order_id and goods id 2006.
        assertTrue(Platform.getLastShare().url.endsWith("pin_order_id=$id&goods_id=2006"))
        info.findViewById<View>(R.id.btn_express).performClick()
        assertEquals(invoice, started(ExpressActivity::class.java).getStringExtra("expressCode"))
        info.findViewById<View>(R.id.btn_right_text).performClick()
        // The complaint screen gets the whole order as a JSON string extra that carries its
        // order_id.
        assertTrue(started(OrderComplaintActivity::class.java).getStringExtra("order")!!.contains("\"order_id\":\"$id\""))
    }

    @Test
    fun snapshotShowsTheOrderedGood() {
        val user = shopper("13901100003")
        val id = order(user, "2002", "rate")
        val info = open(OrderInfoActivity::class.java) { ActivityNavigator.openOrderInfo(it, id) }
        val goods = info.findViewById<RecyclerView>(R.id.list)
        until { text(goods).contains("高山绿茶") }
        (goods.getChildAt(0) as ViewGroup).findViewById<RecyclerView>(R.id.list).getChildAt(0).performClick()
        val snapshot = next(OrderSnapshotActivity::class.java)
        val shown = text(snapshot.window.decorView)
        assertTrue(shown, shown.contains("高山绿茶") && shown.contains("300"))
    }

    @Test
    fun commentWithPhotoThenFollowUpShowsOnTheProduct() {
        val user = shopper("13901100004")
        // Two goods in one order, paid, shipped and confirmed by direct calls, so the order
        // reaches the state the comment screen expects.
        val id = order(user, "2002,2008", "rate").also { pay(user, it) }
        MallServer.shipOrder(id)
        call("api/app/v1/confirm_order", user, "order_id" to id)
        // The Order bean the screen takes is parsed from orderDetail's data field.
        val received = JsonParser.instance.fromJson(call("api/app/v1/orderDetail", user, "order_id" to id).getString("data"), Order::class.java)
        val comment = open(OrderCommentActivity::class.java) { ActivityNavigator.openOrderComment(it, received, false, 1) }
        val rows = comment.findViewById<PullToRefreshView>(R.id.list).recyclerView
        until { rows.childCount == 2 }
        // Adds a photo to the first good; its image list then grows from one child to two.
        photo(comment) { (goodRow(rows).recyclerView.getChildAt(0) as ViewGroup).findViewById<View>(R.id.image).performClick() }
        until { goodRow(rows).recyclerView.childCount == 2 }
        // Each submit takes the top row off, so notes go in goods order: 2002 first, 2008 second.
        commentAll(comment, "茶香浓郁", "充电很快")
        assertEquals(Activity.RESULT_OK, shadowOf(comment).resultCode)
        // single fails when a goods id has no comment row or more than one, so duplicates surface
        // here.
        val held = { goods: String -> synchronized(MallServer.lock()) { MallServer.table("comments").single { it["order_id"] == id && it["goods_id"] == goods }.toMap() } }
        assertEquals(listOf("茶香浓郁", "充电很快"), listOf(held("2002")["content"], held("2008")["content"]))
        // The img field must start with the upload URL, so the photo was uploaded rather than kept
        // local.
        assertTrue(held("2002")["img"].toString().startsWith("https://www.mall.example/aosuite/upload/"))

        // With again true the follow-ups land in again_content of the same comment rows.
        val again = open(OrderCommentActivity::class.java) { ActivityNavigator.openOrderComment(it, received, true, 1) }
        commentAll(again, "回购了", "又买了一根")
        assertEquals(listOf("回购了", "又买了一根"), listOf(held("2002")["again_content"], held("2008")["again_content"]))

        val product = open(ProductCommentActivity::class.java) { ActivityNavigator.openProductComment(it, "2002") }
        until { text(product.window.decorView).contains("茶香浓郁") }
    }

    @Test
    fun complaintWithPhotoReachesTheShop() {
        val user = shopper("13901100005")
        val id = order(user, "2002", "rate").also { pay(user, it) }
        val info = open(OrderInfoActivity::class.java) { ActivityNavigator.openOrderInfo(it, id) }
        // The complaint button shows only once the detail has loaded.
        until { info.findViewById<View>(R.id.btn_right_text).isShown }
        info.findViewById<View>(R.id.btn_right_text).performClick()
        val complaint = next(OrderComplaintActivity::class.java)
        val photos = complaint.findViewById<RecyclerView>(R.id.list)
        // The photo list starts with one child, the add image.
        until { photos.childCount == 1 }
        photo(complaint) { photos.getChildAt(0).findViewById<View>(R.id.image).performClick() }
        until { photos.childCount == 2 }
        complaint.findViewById<TextView>(R.id.reason).text = "一直不发货"
        complaint.findViewById<TextView>(R.id.mobile).text = "13901100005"
        // Commit enables only after reason and mobile are filled in.
        until { complaint.findViewById<View>(R.id.btn_commit).isEnabled }
        complaint.findViewById<View>(R.id.btn_commit).performClick()
        finished(complaint)
        val held = synchronized(MallServer.lock()) { MallServer.table("complaints").single { it["order_id"] == id }.toMap() }
        assertEquals("一直不发货", held["info"])
        // The complaint is filed against store_id "1001".
        assertEquals("1001", held["store_id"])
        assertTrue(held["img"].toString().startsWith("https://www.mall.example/aosuite/upload/"))
    }

    @Test
    fun expressShowsTheTrackingOfAShippedOrder() {
        val user = shopper("13901100006")
        val id = order(user, "2008", "rate").also { pay(user, it) }
        val invoice = MallServer.shipOrder(id)
        val express = open(ExpressActivity::class.java) { ActivityNavigator.openExpress(it, invoice) }
        until { text(express.window.decorView).contains("商家已发货，快件已揽收") }
        val shown = text(express.window.decorView)
        assertTrue(shown, shown.contains("顺丰速运") && shown.contains(invoice))
    }

    // ---------------------------------------------------------------- helpers

    /** A signed-in user with the pay password 123456 (kept by the backend as the app sends it). */
    private fun shopper(mobile: String, wechat: Boolean = false): LoginUser {
        // The first login makes the account at the backend, so the user row exists before it is
        // edited.
        Phone.login(mobile)
        synchronized(MallServer.lock()) {
            // The pay password is kept as the md5 of the salted password; pay signs with this same
            // hash.
            MallServer.user(mobile)!!["pay_password"] = SignUtil.md5("salt123456")
            if (wechat) MallServer.user(mobile)!!["unionid"] = "union$mobile"
        }
        // Signs in again after the edit and returns that login.
        return Phone.login(mobile)
    }

    /** One backend call through the app's HttpClient; the reply's JSON. */
    private fun call(path: String, user: LoginUser, vararg params: Pair<String, String?>): JSONObject {
        // Stays null until onSuccess runs; on an error reply it stays null, waitUntil gives up
        // after 10 s and body!! throws.
        var body: String? = null
        // Every call carries the user's token, then the given pairs.
        val http = HttpParams("token", user.token)
        for ((k, v) in params) http.put(k, v)
        HttpClient.instance.getWithParams(path, "https://www.mall.example/aosuite/$path.jhtml", http, object : StringCallback() {
            override fun onSuccess(response: Response<String>) { body = response.body() }
        })
        // Pumps the main looper so the callback can run.
        Phone.waitUntil { body != null }
        return JSONObject(body!!)
    }

    /** An order of the goods (ids joined by ","), made as the app's order submit makes it; its order_id. */
    private fun order(user: LoginUser, goodsIds: String, payType: String, group: Boolean = false): String {
        // Saves a fresh address before every order, then reads back the default one for
        // address_id.
        call("api/app/v1/saveAddress", user, "consignee" to "李明", "mobile" to user.mobile, "province" to "440000",
                "city" to "440100", "district" to "440106", "address" to "天河路1号")
        val address = call("api/app/v1/getUserDefaultAddress", user).getJSONObject("data").getString("address_id")
        // Goods becomes a JSON array with one entry per id and goods_num 1; "2002,2008" gives
        // [{"goods_id":"2002",...},{"goods_id":"2008",...}].
        return call(if (group) "api/app/v1/pinOrderSub" else "api/app/v1/orderSub", user, "address_id" to address, "pay_type" to payType, "user_note" to "",
                "Goods" to goodsIds.split(",").joinToString(",", "[", "]") { "{\"goods_id\":\"$it\",\"goods_num\":1,\"spec_key\":\"\",\"spec_key_name\":\"\"}" })
                .getJSONObject("data").getString("order_id")
    }

    /** Pays a points order with the pay password, as the app's order_pay call does. */
    private fun pay(user: LoginUser, orderId: String) {
        // Current milliseconds as the nonce; the sign is an md5 over it, the mobile, the stored
        // pay-password hash and a fixed suffix, in that order.
        val random = System.currentTimeMillis().toString()
        call("api/app/v1/order_pay", user, "orderId" to orderId, "random" to random,
                "sign" to SignUtil.md5(random + user.mobile + SignUtil.md5("salt123456") + "signkey"))
    }

    /** The order as the backend holds it, or null. */
    private fun held(orderId: String, key: String = "order_id"): String? = synchronized(MallServer.lock()) {
        (MallServer.table("orders").firstOrNull { it["order_id"] == orderId } as Shop.M?)?.s(key)
    }

    /**
     * Navigation runs from a bare host activity; next then builds the screen from the intent it
     * started.
     */
    private fun <T : Activity> open(type: Class<T>, navigate: (Activity) -> Unit): T {
        navigate(Robolectric.buildActivity(Activity::class.java).setup().get())
        return next(type)
    }

    /** Starts the screen the last one asked for; it is closed after the test, as a phone pauses a screen left behind. */
    private fun <T : Activity> next(type: Class<T>): T =
            Robolectric.buildActivity(type, started(type)).setup().also { opened.add(it) }.get()

    /** Adds a photo as a user does: the photo icon, the camera, a picture taken. */
    private fun photo(screen: Activity, tapPhotoIcon: () -> Unit) {
        // The tap opens a popup whose camera button starts a capture intent.
        tapPhotoIcon()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.btn_camera).performClick()
        val camera = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The picture file takes its name from the last segment of the EXTRA_OUTPUT Uri and lives
        // under the image dir, where the screen looks for it.
        val picture = File(PasswordSalt.SignKeys.getImageDir(), camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        picture.parentFile!!.mkdirs()
        // Writes an 8x8 JPEG so the screen has a real image to read.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // RESULT_OK with null data: the screen must take the photo from the file, not from the
        // intent.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)
    }

    /** The intent the last screen started, asserting its class. */
    private fun started(type: Class<*>): Intent {
        // Consumes the next started intent; each intent can be taken only once.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return intent
    }

    /** Waits until the screen finishes, then lets it go as the phone does. */
    private fun finished(screen: Activity) {
        until { screen.isFinishing }
        // Removes the screen from opened before destroying it, so close does not destroy it again.
        opened.single { it.get() === screen }.also { opened.remove(it) }.pause().stop().destroy()
    }

    private fun confirm() {
        // Taps yes on the current ok/cancel dialog.
        DialogHelper.getInstance().getOkCancelDialog()!!.findViewById<View>(R.id.btn_yes).performClick()
        // Runs the looper once, so the tap's request goes out.
        Phone.waitUntil { true }
    }

    /** Opens a status tab; its order list. */
    private fun tab(center: OrderCenterActivity, menu: Int): RecyclerView {
        // Taps the tab; 100 ms lets the fragment switch settle before the visible one is chosen.
        center.findViewById<View>(menu).performClick()
        Phone.pass(100)
        // The tab's fragment is the single one with userVisibleHint; none or two fails the test.
        val shown = center.supportFragmentManager.fragments.single { it.userVisibleHint }
        return shown.view!!.findViewById<PullToRefreshView>(R.id.list).recyclerView
    }

    /** Whether the tab's list has its reply: it reloads after an action. */
    private fun loaded(list: RecyclerView) = !(list.parent as PullToRefreshView).isRefreshing

    /** The order row showing this goods, or null. */
    private fun row(list: RecyclerView, goods: String): OrderListBinding? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { text(it).contains(goods) }?.let { DataBindingUtil.getBinding(it) }

    /** Comments the goods from the top one down, as a user does; the screen then closes. */
    private fun commentAll(screen: Activity, vararg notes: String) {
        val rows = screen.findViewById<PullToRefreshView>(R.id.list).recyclerView
        notes.forEachIndexed { i, note ->
            until { rows.childCount == notes.size - i }
            goodRow(rows).quantityEdit.setText(note)
            // Submit enables only once the text is in.
            until { goodRow(rows).submitButton.isEnabled }
            goodRow(rows).submitButton.performClick()
        }
        finished(screen)
    }

    /** The comment row of the first good. */
    private fun goodRow(rows: RecyclerView): OrderGoodBinding2 = DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(0)!!.itemView)!!

    /** The texts a view shows. */
    private fun text(v: Any?): String = when {
        // A dialog is read through its window's decor view.
        v is Dialog -> text(v.window?.decorView)
        // Views that are hidden, and non-views, contribute nothing.
        v !is View || !v.isShown -> ""
        v is TextView -> v.text.toString() + "\n"
        // Depth first, so texts come in layout order, each ended by a newline.
        v is ViewGroup -> (0 until v.childCount).joinToString("") { text(v.getChildAt(it)) }
        else -> ""
    }
}
