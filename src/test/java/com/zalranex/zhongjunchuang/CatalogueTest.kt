/*
 * Opens catalogue screens the way the app does, through ActivityNavigator or a tab of
 * MainActivity2, and polls what they show against rows in MallServer tables. The open helper runs
 * the navigator call from a bare Activity, reads the intent that call started, and launches the
 * real screen with it through start. start records each controller so that close can tear them
 * down after the test. Tests that need extra products, events or comments insert them under
 * MallServer.lock() with add or goods, and take the same row objects out again in a finally block.
 * Screen text is checked through shows, which keeps calling Phone.pass(50) until every expected
 * string is present.
 */
package com.zalranex.zhongjunchuang

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import backend.MallServer
import backend.Shop
import cn.sharesdk.framework.Platform
import com.galsavel.core.adapter.MarqueeAdapter
import com.galsavel.core.util.PrefsManager
import com.galsavel.core.view.MarqueeView
import com.galsavel.core.view.PullToRefreshView
import com.zalranex.zhongjunchuang.Phone.find
import com.zalranex.zhongjunchuang.Phone.texts
import com.zalranex.zhongjunchuang.Phone.tap
import com.zalranex.zhongjunchuang.activity.CategoryProductListActivity
import com.zalranex.zhongjunchuang.activity.ConfirmOrderActivity
import com.zalranex.zhongjunchuang.activity.ImageViewActivity
import com.zalranex.zhongjunchuang.activity.MainActivity2
import com.zalranex.zhongjunchuang.activity.NearStoreActivity
import com.zalranex.zhongjunchuang.activity.ProductCommentActivity
import com.zalranex.zhongjunchuang.activity.ProductFormatActivity
import com.zalranex.zhongjunchuang.activity.ProductInfoActivity
import com.zalranex.zhongjunchuang.activity.SearchActivity
import com.zalranex.zhongjunchuang.activity.SearchActivity2
import com.zalranex.zhongjunchuang.activity.StoreActivity
import com.zalranex.zhongjunchuang.fragment.CategoryFragment
import com.zalranex.zhongjunchuang.fragment.SearProductFragment
import com.zalranex.zhongjunchuang.fragment.StoreListFragment
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Catalogue, search, product detail and stores, tried as a new user would against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    /** Screens opened by a test, closed after it so that none stays registered for the next test's replies. */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun backend() = Phone.backend()

    /**
     * Controllers are destroyed newest first, and runCatching keeps one failing teardown from
     * skipping the rest.
     */
    @After
    fun close() = opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    @Test
    fun categoryTabShowsTreeChildrenAndProducts() {
        val main = start(MainActivity2::class.java)
        main.findViewById<View>(R.id.tab_search).performClick()
        val tab = main.supportFragmentManager.fragments.single { it is CategoryFragment }.view!!
        assertTrue(shows(tab, "食品", "家居", "数码", "零食", "茶叶", "坚果礼盒", "高山绿茶"))
        tap(tab, "家居")
        assertTrue(shows(tab, "厨具", "床品", "不粘炒锅", "纯棉四件套"))
        tap(tab, "床品")
        // After 床品 is tapped, the list holds its product and no longer holds 不粘炒锅, which was
        // listed under 家居 before.
        assertTrue(shows(tab, "纯棉四件套") && "不粘炒锅" !in texts(tab))
        // a page still on its way for the category left behind stays out of the next one's list
        synchronized(MallServer.lock()) { tap(tab, "数码"); tap(tab, "食品") }
        assertTrue(shows(tab, "坚果礼盒"))
        // Sleeping 300 real milliseconds and then passing 50 gives the earlier 数码 reply time to
        // come in; 蓝牙耳机 must still be absent from the 食品 list.
        Thread.sleep(300)
        Phone.pass(50)
        assertTrue("蓝牙耳机" !in texts(tab))
        tab.findViewById<View>(R.id.btn_back).performClick()
        assertEquals(SearchActivity2::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun hotSaleAsksForTheSaleAgreementTogglesAndPages() {
        // Ten extra hot products, ids 291 through 2910, are removed again in finally whether the
        // test passes or fails.
        val extra = (1..10).map { goods("29$it", "热卖样品$it", "hot", 1) }
        try {
            val list = open(CategoryProductListActivity::class.java) { ActivityNavigator.openCategoryProductList(it, 0, null, null) }
            // Category 0 first asks for the sale agreement in a dialog whose agree button reads
            // Agree (20s) and turns into plain Agree after Phone.pass(20_000).
            assertTrue(Phone.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_yes) != null })
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(shows(dialog.window!!.decorView, "Agree (20s)"))
            Phone.pass(20_000)
            assertTrue(shows(dialog.window!!.decorView, "Agree"))
            dialog.findViewById<View>(R.id.btn_yes).performClick()
            // Agreeing stores read_sale_agreement as true in the application preferences.
            assertTrue(PrefsManager.instance.init(list, "application")["read_sale_agreement", false])
            val root = list.window.decorView
            assertTrue(shows(root, "Hot sale", "坚果礼盒", "手工牛肉干"))
            val rv = list.findViewById<PullToRefreshView>(R.id.list).recyclerView
            // Each check scrolls down by 5000 to load further pages and stops at 13 rows with the
            // footer left out: the 10 added here plus 3 others.
            assertTrue(Phone.waitUntil { Phone.pass(50); rv.scrollBy(0, 5000); count(rv) == 13 })
            rv.scrollToPosition(12)
            assertTrue(shows(root, "热卖样品10"))
            // btn_right switches the list away from the grid layout.
            list.findViewById<View>(R.id.btn_right).performClick()
            assertFalse(rv.layoutManager is GridLayoutManager)
        } finally {
            remove("products", extra)
        }
    }

    @Test
    fun freeExchangeRecommendedAndSameCategoryLists() {
        // Each entry gives the category, the title, the products that must show and one that must
        // not, read back through List's componentN destructuring; category -1 opens the
        // similar-products list.
        for ((category, title, shown, hidden) in listOf(
                listOf(1, "Free exchange", listOf("高山绿茶", "陶瓷碗套装"), "坚果礼盒"),
                listOf(2, "Recommended", listOf("坚果礼盒", "手工牛肉干"), "高山绿茶"),
                listOf(-1, "Similar", listOf("不粘炒锅", "陶瓷碗套装"), "纯棉四件套"))) {
            val list = open(CategoryProductListActivity::class.java) {
                ActivityNavigator.openCategoryProductList(it, category as Int, "2", "21")
            }
            val root = list.window.decorView
            assertTrue("$title ${texts(root)}", shows(root, title as String, *(shown as List<String>).toTypedArray()))
            assertFalse(hidden in texts(root))
        }
    }

    @Test
    fun searchProductsAndStoresByKeyword() {
        // Location permission is granted before the screen opens, so the screen finds it granted
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val search = open(SearchActivity2::class.java) { ActivityNavigator.openSearch(it) }
        val fragments = search.supportFragmentManager.fragments
        val products = fragments.single { it is SearProductFragment }.view!!
        val keyword = search.findViewById<TextView>(R.id.keyWord)
        keyword.text = "茶"
        search.findViewById<View>(R.id.btn_search).performClick()
        assertTrue(shows(products, "高山绿茶"))
        // The product list may still hold earlier rows when 高山绿茶 first shows, so the check goes on
        // until 坚果礼盒 has gone.
        assertTrue(Phone.waitUntil { Phone.pass(50); "坚果礼盒" !in texts(products) })
        search.findViewById<View>(R.id.btn_right).performClick()
        val rv = products.findViewById<PullToRefreshView>(R.id.list).recyclerView
        assertFalse(rv.layoutManager is GridLayoutManager)
        assertTrue(shows(products, "高山绿茶"))
        // an empty keyword lists the recommended goods
        keyword.text = ""
        search.findViewById<View>(R.id.btn_search).performClick()
        assertTrue(texts(products).toString(), shows(products, "坚果礼盒", "高山绿茶") && "手工牛肉干" !in texts(products))

        search.findViewById<View>(R.id.menu_store).performClick()
        val stores = fragments.single { it is StoreListFragment }.view!!
        assertTrue(shows(stores, "好味食品店", "易购数码"))
        keyword.text = "数码"
        search.findViewById<View>(R.id.btn_search).performClick()
        // Searching 数码 on the store tab must keep 易购数码 and drop 好味食品店.
        assertTrue(Phone.waitUntil { Phone.pass(50); texts(stores).contains("易购数码") && "好味食品店" !in texts(stores) })
    }

    @Test
    fun searchActivitySearchesByKeyword() {
        val search = start(SearchActivity::class.java)
        val root = search.window.decorView
        assertTrue(shows(root, "坚果礼盒"))
        search.findViewById<TextView>(R.id.keyWord).text = "耳机"
        // The typed keyword alone, with no button press, is expected to update the list once 1600
        // has passed.
        Phone.pass(1600)
        assertTrue(Phone.waitUntil { Phone.pass(50); texts(root).contains("蓝牙耳机") && "坚果礼盒" !in texts(root) })
    }

    @Test
    fun productDetailAddsToCartBuysFavouritesAndShares() {
        val user = Phone.login("13909000001")
        val info = open(ProductInfoActivity::class.java) { ActivityNavigator.openProductInfo(it, "2004") }
        val root = info.window.decorView
        assertTrue(shows(root, "不粘炒锅", "¥129", "Stock 40"))
        info.findViewById<View>(R.id.btn_add_car).performClick()
        // Adding and buying both open a popup committed by its btn_confirm: adding writes a cart
        // row, and buying starts ConfirmOrderActivity with the goods in carItemsJson.
        popup().findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(Phone.waitUntil { cart(user.userId).any { it["goods_id"] == "2004" } })

        info.findViewById<View>(R.id.btn_buy).performClick()
        popup().findViewById<View>(R.id.btn_confirm).performClick()
        val order = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, order.component?.className)
        assertTrue(order.getStringExtra("carItemsJson")!!.contains("2004"))

        val favourite = info.findViewById<View>(R.id.btn_favorite)
        favourite.performClick()
        // Each toggle is checked both on the button's selected state and in the favourites table.
        assertTrue(Phone.waitUntil { favourite.isSelected && favourites(user.userId).any { it["goods_id"] == "2004" } })
        favourite.performClick()
        assertTrue(Phone.waitUntil { !favourite.isSelected && favourites(user.userId).none { it["goods_id"] == "2004" } })

        info.findViewById<View>(R.id.btn_right_text).performClick()
        // The share is read back through Platform.getLastShare, whose url must carry
        // goods_id=2004.
        assertTrue(Platform.getLastShare().url.contains("goods_id=2004"))
    }

    @Test
    fun eventCountDownAndVipGate() {
        // An event covering the whole day with time_id 99, and product 2999 flagged prompt_goods
        // and tied to that event, give the detail page a count-down to show.
        val event = add("events", Shop.M(mapOf("time_id" to "99", "activities_name" to "all day", "begin" to "00:00:00", "end" to "23:59:59")))
        val extra = listOf(goods("2999", "限时样品", "prompt_goods", 1, "time_id", "99"))
        try {
            val info = open(ProductInfoActivity::class.java) { ActivityNavigator.openProductInfo(it, "2999") }
            val root = info.window.decorView
            // clock returns the HH:MM:SS after "Ends at" from the first text that holds it, or
            // null if none does.
            val clock = { texts(root).firstNotNullOfOrNull { Regex("Ends at (\\d\\d:\\d\\d:\\d\\d)").find(it)?.groupValues?.get(1) } }
            assertTrue(Phone.waitUntil { Phone.pass(50); clock().let { it != null && it != "00:00:00" } })
            val first = clock()!!
            Phone.pass(2000)
            // Zero-padded HH:MM:SS strings sort like the times they show (12:00:01 sorts before
            // 12:00:03), so a reading taken after Phone.pass(2000) must compare smaller.
            assertTrue(clock()!! < first)
        } finally {
            remove("products", extra)
            remove("events", listOf(event))
        }
        // Opened with the extra argument 3, product 2004 must refuse the purchase with a dialog
        // asking for 3 days of VIP first.
        val vip = open(ProductInfoActivity::class.java) { ActivityNavigator.openProductInfo(it, "2004", 3) }
        assertTrue(shows(vip.window.decorView, "不粘炒锅"))
        vip.findViewById<View>(R.id.btn_buy).performClick()
        assertTrue(shows(ShadowDialog.getLatestDialog().window!!.decorView, "Buy VIP for 3 days first"))
    }

    @Test
    fun chosenSpecReturnsToTheProduct() {
        val user = Phone.login("13909000002")
        val info = open(ProductInfoActivity::class.java) { ActivityNavigator.openProductInfo(it, "2001") }
        assertTrue(shows(info.window.decorView, "坚果礼盒", "¥88"))
        val gallery = info.findViewById<MarqueeView>(R.id.marquee_ad).viewPager!!.adapter as MarqueeAdapter<*>
        // Product 2001 carries two gallery images.
        assertEquals(2, gallery.getDataCount())
        info.findViewById<View>(R.id.btn_add_car).performClick()
        val popup = popup()
        popup.findViewById<View>(R.id.btn_format).performClick()
        // btn_format starts ProductFormatActivity for a result; the test launches that screen from
        // the same intent and hands its result back to info with receiveResult.
        val request = shadowOf(info).nextStartedActivityForResult
        val format = start(ProductFormatActivity::class.java, request.intent)
        val root = format.window.decorView
        assertTrue(shows(root, "规格", "500克", "1000克"))
        val confirm = format.findViewById<View>(R.id.btn_confirm)
        // Confirm stays disabled until a spec item is picked.
        assertFalse(confirm.isEnabled)
        tap(root, "1000克")
        assertTrue(Phone.waitUntil { Phone.pass(50); confirm.isEnabled })
        confirm.performClick()
        assertTrue(format.isFinishing)
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(format).resultIntent)
        assertTrue(shows(popup, "1000克"))
        popup.findViewById<View>(R.id.btn_confirm).performClick()
        // Picking 1000克 must reach the cart as spec_key 12.
        assertTrue(Phone.waitUntil { cart(user.userId).any { it["goods_id"] == "2001" && it["spec_key"] == "12" } })
    }

    @Test
    fun specNamesComeInFormatOrderAndAnEmptyFormatListConfirms() {
        // Two spec groups, 颜色 (id 5) then 尺码 (id 12), each with one item.
        val two = """[{"id": "5", "name": "颜色", "zjcSpecItemPOList": [{"id": "51", "item": "红色", "spec_id": "5"}]},
            {"id": "12", "name": "尺码", "zjcSpecItemPOList": [{"id": "121", "item": "大号", "spec_id": "12"}]}]"""
        val format = start(ProductFormatActivity::class.java, Intent().putExtra("format", two))
        assertTrue(shows(format.window.decorView, "红色", "大号"))
        tap(format.window.decorView, "大号")
        // The items are tapped in reverse order, yet formatValue follows the order of the groups:
        // 红色|大号.
        tap(format.window.decorView, "红色")
        format.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("红色|大号", shadowOf(format).resultIntent.getStringExtra("formatValue"))
        val none = start(ProductFormatActivity::class.java, Intent().putExtra("format", "[]"))
        // With an empty format list, confirm becomes enabled with nothing picked and returns an
        // empty formatKey.
        assertTrue(Phone.waitUntil { none.findViewById<View>(R.id.btn_confirm).isEnabled })
        none.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("", shadowOf(none).resultIntent.getStringExtra("formatKey"))
    }

    @Test
    fun productCommentsArePaged() {
        // Twelve comments on product 2006, each with eight extra lines, timed 10:00:01 through
        // 10:00:12 through %02d.
        val extra = (1..12).map {
            add("comments", Shop.M(mapOf("comment_id" to "c$it", "goods_id" to "2006", "username" to "买家$it",
                    "content" to "评价内容$it" + "\n好".repeat(8), "add_time" to "2024-01-01 10:00:%02d".format(it))))
        }
        try {
            val info = open(ProductInfoActivity::class.java) { ActivityNavigator.openProductInfo(it, "2006") }
            assertTrue(shows(info.window.decorView, "Comments (12)"))
            info.findViewById<View>(R.id.btn_comment).performClick()
            val comments = start(ProductCommentActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            val root = comments.window.decorView
            // 买家12 must show first; 买家1 is checked only after all 12 rows have loaded and position
            // 11 has been scrolled into view.
            assertTrue(shows(root, "Product reviews", "买家12"))
            val rv = comments.findViewById<PullToRefreshView>(R.id.list).recyclerView
            assertTrue(Phone.waitUntil { Phone.pass(50); rv.scrollBy(0, 5000); count(rv) == 12 })
            rv.scrollToPosition(11)
            assertTrue(shows(root, "买家1"))
            comments.findViewById<View>(R.id.btn_top).performClick()
            Phone.pass(100)
            // btn_top must scroll back so that row 0 is the first visible one.
            assertEquals(0, (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        } finally {
            remove("comments", extra)
        }
    }

    @Test
    fun storePageShowsProductsAndIsFavourited() {
        val user = Phone.login("13909000003")
        val store = open(StoreActivity::class.java) { ActivityNavigator.openStore(it, "1002") }
        val root = store.window.decorView
        assertTrue(shows(root, "安家家居馆", "不粘炒锅", "纯棉四件套"))
        val favourite = store.findViewById<View>(R.id.btn_favorite)
        favourite.performClick()
        // Store 1002, 安家家居馆, is favourited and then unfavourited, with each step checked on the
        // button and in the favourites table by store_id.
        assertTrue(Phone.waitUntil { favourite.isSelected && favourites(user.userId).any { it["store_id"] == "1002" } })
        favourite.performClick()
        assertTrue(Phone.waitUntil { !favourite.isSelected && favourites(user.userId).none { it["store_id"] == "1002" } })
    }

    @Test
    fun nearStoresByDistanceKeywordAndDial() {
        // stub.location is set as a latitude,longitude pair before the screen opens and is cleared
        // in finally.
        System.setProperty("stub.location", "23.1291,113.2644")
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val near = open(NearStoreActivity::class.java) { ActivityNavigator.openNearStore(it) }
            val list = near.supportFragmentManager.fragments.single { it is StoreListFragment }.view!!
            assertTrue(shows(list, "安家家居馆", "易购数码", "好味食品店"))
            val names = texts(list).filter { it in listOf("安家家居馆", "易购数码", "好味食品店") }
            // The stores must be listed in this order, nearest first for that position.
            assertEquals(listOf("安家家居馆", "易购数码", "好味食品店"), names)
            near.findViewById<TextView>(R.id.keyword).text = "数码"
            Phone.pass(1100)
            assertTrue(Phone.waitUntil { Phone.pass(50); texts(list).contains("易购数码") && "安家家居馆" !in texts(list) })
            // Tapping a store's phone number starts ACTION_DIAL with a tel: URI of that number.
            tap(list, "0755-26000003")
            val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:0755-26000003", dial.dataString)
        } finally {
            System.clearProperty("stub.location")
        }
    }

    @Test
    fun imageViewShowsThePicture() {
        val view = open(ImageViewActivity::class.java) {
            ActivityNavigator.openImageView(it, "https://www.mall.example/aosuite/upload/g2001.png")
        }
        assertTrue(shows(view.window.decorView, "Picture"))
        val image = findImage(view.window.decorView)!!
        // A width of 0 stands for no BitmapDrawable yet; the picture counts as loaded only when
        // its bitmap is wider than 1.
        assertTrue(Phone.waitUntil { Phone.pass(50); (image.drawable as? BitmapDrawable)?.bitmap?.width ?: 0 > 1 })
    }

    // ---------------------------------------------------------------- helpers

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get()

    /** Starts the screen as the app's navigator asks for it. */
    private fun <T : Activity> open(type: Class<T>, navigate: (Activity) -> Unit): T {
        // The navigator is called from a bare Activity built just for this call, and only the
        // intent it starts is kept.
        navigate(Robolectric.buildActivity(Activity::class.java).setup().get())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The started screen must be the expected class, and it is then launched with start so
        // that it is also closed after the test.
        assertEquals(type.name, intent.component?.className)
        return start(type, intent)
    }

    /**
     * Returns the content of the most recent popup window shown in the application.
     */
    private fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /**
     * Polls with Phone.pass(50) until every given string is among the view's texts, and returns
     * whatever waitUntil returns.
     */
    private fun shows(v: View, vararg s: String) = Phone.waitUntil { Phone.pass(50); texts(v).containsAll(s.toList()) }

    /**
     * Searches depth-first and returns the first GalsavelImageView in the view tree, or null if
     * there is none.
     */
    private fun findImage(v: View): ImageView? {
        if (v is com.galsavel.core.view.GalsavelImageView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findImage(v.getChildAt(i))?.let { return it }
        return null
    }

    /** Rows in a list, its footer left out. */
    private fun count(rv: RecyclerView) = rv.adapter!!.itemCount - (rv.adapter as com.galsavel.core.adapter.HeaderFooterRecyclerAdapter<*>).footers.size()

    /**
     * Appends the row under MallServer.lock() and returns the same object, so that remove can
     * later find it by identity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun add(table: String, row: Shop.M): Shop.M = synchronized(MallServer.lock()) {
        (MallServer.table(table) as MutableList<Shop.M>).add(row); row
    }

    /**
     * Removes each row by identity (===), so a row with equal content that was already in the
     * table stays.
     */
    private fun remove(table: String, rows: List<Shop.M>) = synchronized(MallServer.lock()) {
        rows.forEach { row -> (MallServer.table(table) as MutableList<*>).removeIf { it === row } }
    }

    /** A product of its own, kept only for one test. */
    private fun goods(id: String, name: String, vararg flags: Any) = add("products", Shop.M(mapOf("goods_id" to id,
            "store_id" to "1003", "cat_id" to "3", "cat_id2" to "32", "goods_name" to name, "market_price" to "0",
            "shop_price" to "10", "store_count" to 10, "sales_sum" to 1) + flags.toList().chunked(2).associate { it[0] as String to it[1] }))

    /**
     * Returns a new list of the user's cart rows, taken under the lock, so later changes to the
     * table do not show in it.
     */
    private fun cart(userId: String?) = synchronized(MallServer.lock()) { MallServer.table("cart").filter { it["user_id"] == userId } }

    private fun favourites(userId: String?) = synchronized(MallServer.lock()) { MallServer.table("favourites").filter { it["user_id"] == userId } }
}
