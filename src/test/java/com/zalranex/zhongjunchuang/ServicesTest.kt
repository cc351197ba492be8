/*
 * Drives the service screens through Robolectric against the in-process MallServer: notices, news,
 * service phone numbers, complaints, favourites, the user's own store and the bank-pay web page.
 * Each test opens screens through the Screens base, waits with until for data to arrive and taps
 * items by their visible text. It then checks both what the screens show and the rows MallServer
 * holds. Rows a test adds to shared tables through rows(...) are removed in a finally block, so
 * later tests see the seeded data. Every direct read or check of a MallServer table holds
 * MallServer.lock().
 */
package com.zalranex.zhongjunchuang

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.MallServer
import backend.Shop
import com.galsavel.core.base.BaseApplication
import com.galsavel.core.view.PullToRefreshView
import com.zalranex.zhongjunchuang.Phone.find
import com.zalranex.zhongjunchuang.Phone.rows
import com.zalranex.zhongjunchuang.Phone.until
import com.zalranex.zhongjunchuang.Phone.texts
import com.zalranex.zhongjunchuang.Phone.tap
import com.zalranex.zhongjunchuang.Phone.toast
import com.zalranex.zhongjunchuang.activity.ComplaintActivity
import com.zalranex.zhongjunchuang.activity.ConnectActivity
import com.zalranex.zhongjunchuang.activity.MyCollectionActivity
import com.zalranex.zhongjunchuang.activity.MyComplaintActivity
import com.zalranex.zhongjunchuang.activity.MyStoreActivity
import com.zalranex.zhongjunchuang.activity.NewWebActivity
import com.zalranex.zhongjunchuang.activity.NewsListActivity
import com.zalranex.zhongjunchuang.activity.NoticeInfoActivity
import com.zalranex.zhongjunchuang.activity.NoticeListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.net.URLEncoder

/** Notices, news, service phones, complaints, favourites, own store and the bank-pay page, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest : Screens() {
    @Before
    fun backend() = Phone.backend()

    @After
    fun closeScreens() = Till.close()

    @Test
    fun noticesArePagedAndOpenAsHtml() {
        val title = { i: Int -> "通知$i" }
        // Nine extra notices lengthen the list, so the test has to scroll and pull up before
        // title(1) appears.
        val extra = (1..9).map { Shop.M(mapOf("message_id" to "591$it", "title" to title(it), "message" to "<p>通知内容$it</p>",
                "send_time" to "2024-01-0$it 10:00:00", "is_display" to 1)) }
        rows("notices") { it.addAll(extra) }
        try {
            val list = open(NoticeListActivity::class.java, Intent(app, NoticeListActivity::class.java))
            val root = list.window.decorView
            // Waits until the first page has loaded: the title bar text, then the first notice's
            // title and its time.
            until { texts(root).take(3) == listOf("Notices", "新用户红包", "2024-06-12 10:00:00") }
            val refresh = list.findViewById<PullToRefreshView>(R.id.list)
            // Each poll scrolls to the bottom and pulls up to ask for more rows, repeating until
            // the added notice title(1) shows.
            until { refresh.recyclerView.scrollBy(0, 3000); Phone.pullUp(refresh); texts(root).contains(title(1)) }
            tap(root, title(1))
            val info = open(NoticeInfoActivity::class.java)
            // The detail screen shows the body through loadDataWithBaseURL, so the check reads the
            // HTML handed to the WebView rather than the screen text.
            until { shadowOf(info.findViewById<WebView>(R.id.content)).lastLoadDataWithBaseURL?.data?.contains("通知内容1") == true }
            assertTrue(texts(info.window.decorView).contains("Notice detail"))
        } finally {
            // Removes exactly the nine added rows, even when an assertion above fails.
            rows("notices") { it.removeAll(extra) }
        }
    }

    @Test
    fun newsOpenTheirArticle() {
        val list = open(NewsListActivity::class.java, Intent(app, NewsListActivity::class.java))
        // Both seeded news titles must be shown before one of them is tapped.
        until { texts(list.window.decorView).containsAll(listOf("夏季上新", "新店开业")) }
        tap(list.window.decorView, "新店开业")
        val info = open(NoticeInfoActivity::class.java)
        until { shadowOf(info.findViewById<WebView>(R.id.content)).lastLoadDataWithBaseURL?.data?.contains("易购数码今日开业") == true }
        assertTrue(texts(info.window.decorView).contains("News detail"))
    }

    @Test
    fun servicePhonesDial() {
        val connect = open(ConnectActivity::class.java, Intent(app, ConnectActivity::class.java))
        until { texts(connect.window.decorView).containsAll(listOf("客服中心", "400-800-0001", "商家服务", "400-800-0002")) }
        tap(connect.window.decorView, "400-800-0002")
        // started() returns the intent the tap launched; it must be a dial action with a tel: URI,
        // not a direct call.
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-800-0002", dial.data.toString())
        // Pausing and resuming the screen, as on return from the dialer, must not list the number
        // twice; the final count of 1 checks that.
        screens[0].pause().resume()
        until { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(1, texts(connect.window.decorView).count { it == "400-800-0002" })
    }

    @Test
    fun newComplaintShowsInMyList() {
        Phone.login("13915000004")
        val mine = open(MyComplaintActivity::class.java, Intent(app, MyComplaintActivity::class.java))
        // The list's dialog must be closed before the add button is tapped.
        until { !ShadowDialog.getLatestDialog().isShowing }
        mine.findViewById<View>(R.id.btn_commit).performClick()
        // The form is started for a result, so the test reads that request and opens the form from
        // its intent.
        val request = shadowOf(mine).nextStartedActivityForResult
        val form = open(ComplaintActivity::class.java, request.intent)
        form.findViewById<TextView>(R.id.user_id).text = "100001"
        form.findViewById<TextView>(R.id.mobile).text = "13915000004"
        form.findViewById<TextView>(R.id.remark).text = "发错了货"
        // The complaint type is chosen by its visible label.
        find(form.window.decorView, "Fake goods")!!.performClick()
        form.findViewById<View>(R.id.btn_commit).performClick()
        until { form.isFinishing }
        assertEquals("投诉已提交", toast())
        // The form is torn down and its result code is handed back to the list by hand; the list
        // then resumes and must show the new entry.
        screens.removeAt(1).pause().stop().destroy()
        shadowOf(mine).receiveResult(request.intent, shadowOf(form).resultCode, null)
        screens[0].resume()
        // The entry text is the type label after two ideographic spaces, followed directly by the
        // remark.
        until { texts(mine.window.decorView).contains("　　Fake goods发错了货") }
        // The last complaints row is the one just filed; its target user id and phone must match
        // the form fields.
        val filed = synchronized(MallServer.lock()) { MallServer.table("complaints").last() }
        assertEquals(listOf("100001", "13915000004"), listOf(filed["to_user_id"], filed["phone"]))
    }

    @Test
    fun favouritesArePagedAndALongPressRemovesOne() {
        val user = Phone.login("13915000005")
        // Three extra products in store 1003 let the user favour goods beyond the seeded ones.
        val extra = (1..3).map { Shop.M(mapOf("goods_id" to "291$it", "store_id" to "1003", "goods_name" to "收藏样品$it", "market_price" to "0", "shop_price" to "9")) }
        rows("products") { it.addAll(extra) }
        // The user gets eleven goods favourites (2001..2008 and 2911..2913) and three store
        // favourites (1001..1003), fourteen in all.
        rows("favourites") { favs ->
            (2001..2008).plus(2911..2913).forEach { favs.add(Shop.M(mapOf("user_id" to user.userId, "goods_id" to "$it", "add_time" to "t$it"))) }
            (1001..1003).forEach { favs.add(Shop.M(mapOf("user_id" to user.userId, "store_id" to "$it", "add_time" to "t$it"))) }
        }
        try {
            val favs = open(MyCollectionActivity::class.java, Intent(app, MyCollectionActivity::class.java))
            val root = favs.window.decorView
            until { texts(root).contains("收藏样品3") }
            // The goods list lives in the first fragment, so its RecyclerView is found through
            // that fragment's view.
            val rv = favs.supportFragmentManager.fragments[0].view!!.findViewById<PullToRefreshView>(R.id.list).recyclerView
            // Scrolls further on each poll until an item lower in the list appears.
            until { rv.scrollBy(0, 3000); texts(root).contains("坚果礼盒") }
            // A long press asks for confirmation; btn_yes on the newest dialog confirms the
            // removal.
            tap(root, "坚果礼盒", long = true)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
            until { "坚果礼盒" !in texts(root) }
            // fav_shop switches the screen to the store favourites.
            favs.findViewById<View>(R.id.fav_shop).performClick()
            until { texts(root).contains("易购数码") }
            tap(root, "易购数码", long = true)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
            // Waiting for another store to show as well makes sure the list has reloaded rather
            // than just gone empty.
            until { "易购数码" !in texts(root) && texts(root).contains("安家家居馆") }
            val left = synchronized(MallServer.lock()) { MallServer.table("favourites").filter { it["user_id"] == user.userId } }
            // Fourteen favourites minus one good and one store leaves 12; the next line checks
            // that the two removed are good 2001 and store 1003.
            assertEquals(12, left.size)
            assertTrue(left.none { it["goods_id"] == "2001" || it["store_id"] == "1003" })
        } finally {
            rows("products") { it.removeAll(extra) }
        }
    }

    @Test
    fun ownStoreIsAppliedForViewedEditedAndOpened() {
        val user = Phone.login("13915000006")
        val store = open(MyStoreActivity::class.java, Intent(app, MyStoreActivity::class.java))
        // A user without a store sees the application form.
        until { texts(store.window.decorView).contains("Apply to open store") }
        // Text fields are filled directly; region and category are then picked from pop-up lists.
        for ((id, text) in listOf(R.id.store_name to "小陈鲜果", R.id.address to "海岸城1号", R.id.office_phone to "0755-1234",
                R.id.contacts_name to "陈", R.id.contacts_phone to "13915000006")) store.findViewById<TextView>(id).text = text
        // Each button opens a popup; the test waits until the newest popup is showing and holds
        // the wanted choice, then taps it.
        for ((id, choice) in listOf(R.id.btn_province to "广东省", R.id.btn_city to "深圳市", R.id.btn_district to "南山区", R.id.btn_category to "数码")) {
            store.findViewById<View>(id).performClick()
            until { shadowOf(app).latestPopupWindow?.isShowing == true && find(shadowOf(app).latestPopupWindow.contentView, choice) != null }
            tap(shadowOf(app).latestPopupWindow.contentView, choice)
        }
        // The permits slot is the first image view found inside the permits list.
        val permits = store.findViewById<RecyclerView>(R.id.list)
        for (slot in listOf(store.findViewById(R.id.btn_logo), store.findViewById(R.id.btn_license), store.findViewById(R.id.btn_id_card),
                permits.findViewById<View>(R.id.image))) {
            // Each slot opens the picture popup, and photo then plays the camera's part.
            slot.performClick()
            photo(store)
        }
        store.findViewById<View>(R.id.btn_commit).performClick()
        // Submitting asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        until { toast() == "提交成功，等待审核" }
        val own = synchronized(MallServer.lock()) { MallServer.table("stores").single { it["user_id"] == user.userId } }
        // The chosen district and category are saved as their ids, "440305" and "3".
        assertEquals(listOf("小陈鲜果", "440305", "3"), listOf(own["store_name"], own["area_id"], own["cat_id"]))
        for (key in listOf("store_logo", "business_licence_number_elc", "food_hygiene_img", "special_premit_img"))
            // Each of the four pictures must have been uploaded: the store row holds an upload
            // address, not a local path.
            assertTrue(key, own[key].toString().startsWith("https://www.mall.example/aosuite/upload/"))
        // Closing the first screen lets a fresh one load the store that now exists.
        screens.removeAt(0).pause().stop().destroy()

        val again = open(MyStoreActivity::class.java, Intent(app, MyStoreActivity::class.java))
        // With a store on file, the screen shows it with Edit and Open store, and its fields are
        // locked.
        until { texts(again.window.decorView).containsAll(listOf("Edit", "小陈鲜果", "广东省", "深圳市", "南山区", "数码", "Open store")) }
        assertFalse(again.findViewById<View>(R.id.contacts_name).isEnabled)
        again.findViewById<View>(R.id.btn_commit).performClick()
        // While no shop app is installed, Open store starts a view intent for a web address
        // instead.
        assertEquals("https://www.pgyer.com/example_store", started().dataString)
        // Edit unlocks the fields; saving again goes through the same confirmation.
        again.findViewById<View>(R.id.btn_right_text).performClick()
        again.findViewById<TextView>(R.id.contacts_name).text = "陈先生"
        again.findViewById<View>(R.id.btn_commit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        // own is the stored row itself, so the check waits, under the server lock, until the
        // server changes it in place.
        until { synchronized(MallServer.lock()) { own["contacts_name"] == "陈先生" } }
        // Leaving edit mode brings back the Open store action.
        again.findViewById<View>(R.id.btn_right_text).performClick()
        // Registering a launcher activity for the shop package makes that app look installed, so
        // Open store now starts it directly.
        val shopApp = ComponentName("com.zjc.shop", "com.zjc.shop.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(shopApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(shopApp, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        again.findViewById<View>(R.id.btn_commit).performClick()
        assertEquals(shopApp, started().component)
    }

    @Test
    fun bankPayPageComesFromThisMachineAndAnswersUnpaid() {
        // The page is opened without extras, yet its pay URL must carry this unpaid row's order_sn
        // and cash.
        val order = Shop.M(mapOf("order_id" to "915001", "order_sn" to "20180117165233519321", "user_id" to "0", "cash" to "88", "pay_status" to 0))
        rows("orders") { it.add(order) }
        try {
            val page = open(NewWebActivity::class.java, Intent(app, NewWebActivity::class.java))
            val web = page.findViewById<WebView>(R.id.content)
            until { shadowOf(web).lastLoadedUrl != null }
            val url = shadowOf(web).lastLoadedUrl
            assertTrue(url, url.startsWith("http://www.mall.example/NetPay/BankSelect.action?"))
            // The URL must carry the order number and amount but no dateKey.
            assertTrue(url, url.contains("merOrderNum=20180117165233519321") && url.contains("tranAmt=88") && "dateKey" !in url)
            // merURL carries the notify address, URL-encoded as UTF-8.
            assertTrue(url, url.contains("merURL=" + URLEncoder.encode("http://www.mall.example/aosuite/notokenapi/app/v1/HuipayNotify.jhtml", "UTF-8")))
            // Fetching the URL reaches the backend page, which must report the order unpaid; the
            // row's pay_status must stay 0.
            assertTrue(URL(url).readText().contains("未支付"))
            assertEquals(0L, synchronized(MallServer.lock()) { order.l("pay_status") })
        } finally {
            rows("orders") { it.remove(order) }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The phone's camera: writes a picture where the app asked, returns, and the upload lands. */
    private fun photo(screen: Activity) {
        // Taps the camera choice in the newest popup; the app then starts the camera for a result.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_camera).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        // The file is placed under the external files dir in "image/", named by the last segment
        // of the EXTRA_OUTPUT URI the app passed.
        val file = File(BaseApplication.instance.getExternalFilesDir(null),
                "image/" + camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment)
        // mkdirs creates the image folder if it is missing, so the write below does not fail.
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte()))
        // RESULT_OK reports the photo as taken; the wait then lasts until the upload's dialog
        // closes.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null)
        until { !ShadowDialog.getLatestDialog().isShowing }
    }
}
