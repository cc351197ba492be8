/*
 * Runs the launch path and the home tab under Robolectric against the in-process MallServer,
 * building screens directly without keeping their controllers. Navigation is checked through the
 * application's started-activity queue with nextIntent. Waits use Phone.waitUntil, with Phone.pass
 * where time must go by. The launch ad travels through the application prefs under launcher, so
 * tests read or write it there. Server settings and version are changed under MallServer.lock()
 * and put back in finally blocks, so later tests see the defaults.
 */
package com.zalranex.zhongjunchuang

import android.app.Activity
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import backend.MallServer
import com.galsavel.core.adapter.HeaderFooterRecyclerAdapter
import com.galsavel.core.util.PrefsManager
import com.zalranex.zhongjunchuang.Phone.texts
import com.zalranex.zhongjunchuang.Phone.tap
import com.zalranex.zhongjunchuang.activity.CategoryProductListActivity
import com.zalranex.zhongjunchuang.activity.EventActivity
import com.zalranex.zhongjunchuang.activity.LoginActivity2
import com.zalranex.zhongjunchuang.activity.MainActivity2
import com.zalranex.zhongjunchuang.activity.NoticeInfoActivity
import com.zalranex.zhongjunchuang.activity.NoticeListActivity
import com.zalranex.zhongjunchuang.activity.ProductInfoActivity
import com.zalranex.zhongjunchuang.activity.RedBagActivity
import com.zalranex.zhongjunchuang.activity.ShareHelpActivity
import com.zalranex.zhongjunchuang.activity.TransitActivity
import com.zalranex.zhongjunchuang.activity.TuanActivity
import com.zalranex.zhongjunchuang.activity.VipActivity
import com.zalranex.zhongjunchuang.activity.WelcomeActivity
import com.zalranex.zhongjunchuang.fragment.CategoryProductFragment
import com.zalranex.zhongjunchuang.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Start, welcome ad, main screen checks and the home tab, as a user meets them from the launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Read on each use, because Robolectric makes the application afresh for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() = Phone.backend()

    @Test
    fun launchAdIsSavedAndItsTapOpensTheEventThenMain() {
        // The transit screen fetches the launch ad and saves it in prefs under launcher; the saved
        // JSON then contains ad4010.
        Robolectric.buildActivity(TransitActivity::class.java).setup()
        assertTrue(Phone.waitUntil { launcher().contains("ad4010") })
        // After 2100 ms the transit screen has started the welcome screen, which is then built
        // from that intent.
        Phone.pass(2100)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, nextIntent(WelcomeActivity::class.java)).setup()
        welcome.get().findViewById<View>(R.id.header).performClick()
        nextIntent(EventActivity::class.java)
        // Once the ad has been tapped, six more seconds start no further screen.
        Phone.pass(6000)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // Coming back to the welcome screen from the event then starts the main screen with
        // firstLoad true.
        welcome.pause().stop().restart().start().resume()
        assertEquals(true, nextIntent(MainActivity2::class.java).getBooleanExtra("firstLoad", false))
    }

    @Test
    fun welcomeAdOpensItsTarget() {
        val article = "https://www.mall.example/aosuite/notokenapi/app/v1/articleDetail.jhtml"
        val notice = "https://www.mall.example/aosuite/notokenapi/app/v1/systemMsgDetail.jhtml"
        val jumps = listOf(1 to ProductInfoActivity::class.java, 2 to NoticeInfoActivity::class.java,
                4 to EventActivity::class.java, 5 to NoticeInfoActivity::class.java)
        // Jump types 1, 2, 4 and 5 each open a screen of the app. Type 1 passes relation_id as
        // goodsId, 2 passes the article detail URL, 5 passes the notice detail URL, and 4 opens
        // the event screen with no extra checked.
        for ((type, target) in jumps) {
            // A saved ad JSON in prefs is what the welcome screen shows and acts on.
            prefs().set("launcher", """{"ad_id":"9","jump_type":$type,"relation_id":"2001","ad_code":"https://www.mall.example/aosuite/upload/a.png"}""")
            val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java)).setup().get()
            welcome.findViewById<View>(R.id.header).performClick()
            val intent = nextIntent(target)
            if (type == 1) assertEquals("2001", intent.getStringExtra("goodsId"))
            if (type == 2 || type == 5) assertEquals(if (type == 2) article else notice, intent.getStringExtra("url"))
        }
        // Type 3 leaves the app: it starts a VIEW intent for ad_link.
        prefs().set("launcher", """{"ad_id":"9","jump_type":3,"ad_link":"https://www.example.com/a"}""")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java)).setup().get()
        welcome.findViewById<View>(R.id.header).performClick()
        val link = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://www.example.com/a", link.dataString)
    }

    @Test
    fun welcomeWithoutSavedAdShowsDefaultPictureAndSavesOne() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java)).setup().get()
        val header = welcome.findViewById<ImageView>(R.id.header)
        // A default picture shows while the ad is fetched and saved; Phone.pass(100) runs on each
        // poll.
        assertTrue(Phone.waitUntil { Phone.pass(100); header.drawable != null && launcher().contains("ad4010") })
    }

    @Test
    fun firstRunShowsRedPacketOnceThenTheSystemAlert() {
        val main = Robolectric.buildActivity(MainActivity2::class.java, mainIntent()).setup()
        // One poll lets the startup replies land before the dialogs are examined.
        Phone.waitUntil { true }
        // The red-packet dialog is the showing one with a share button; single fails if there are
        // none or two.
        val red = ShadowDialog.getShownDialogs().single { it.isShowing && it.findViewById<View>(R.id.btn_share) != null }
        // The system alert is held back until the red packet is closed.
        assertTrue(alert() == null)
        red.findViewById<View>(R.id.btn_close).performClick()
        // The alert is a WebView, and the HTML loaded into it contains the registration gift text.
        assertTrue(Phone.waitUntil { alert()?.contains("注册即送1000积分") == true })
        // Pausing and resuming the main screen must not show the red packet again.
        main.pause().resume()
        Phone.waitUntil { true }
        // getShownDialogs keeps closed dialogs too, so a count of one means no second red packet
        // was made.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.btn_share) != null })
    }

    @Test
    fun signedInStartSendsClientIdAndOffersAnUpdateOnlyWhenNewer() {
        val mobile = "13907000001"
        Phone.login(mobile)
        Robolectric.buildActivity(MainActivity2::class.java, mainIntent()).setup()
        // With a user signed in, the push client id reaches both the user row and the clients
        // table.
        assertTrue(Phone.waitUntil { MallServer.user(mobile)["clientid"] == "stub-getui-client-id" })
        assertTrue(Phone.waitUntil { synchronized(MallServer.lock()) { MallServer.table("clients").any { it["clientid"] == "stub-getui-client-id" } } })
        assertTrue(Phone.waitUntil { alert() != null })
        // No update dialog shows while the server reports version 1.
        assertTrue(update() == null)

        // Raising the server's version code to 2, under the lock, makes the next main screen offer
        // an update.
        synchronized(MallServer.lock()) { MallServer.version()["app_verson"] = 2; MallServer.version()["app_verson_name"] = "2.0" }
        try {
            Robolectric.buildActivity(MainActivity2::class.java, mainIntent()).setup()
            assertTrue(Phone.waitUntil { update() != null })
            // The dialog shows the new version name together with 首个版本.
            assertTrue(update()!!.containsAll(listOf("Update to 2.0", "首个版本")))
        } finally {
            // Restored even on failure, so later tests see no update.
            synchronized(MallServer.lock()) { MallServer.version()["app_verson"] = 1; MallServer.version()["app_verson_name"] = "1.0" }
        }
    }

    @Test
    fun homeIndexShowsBannerNoticesFunctionsAndPagedProducts() {
        // A page size of 3 makes the first home page hold 3 products, so scrolling later has a
        // next page to load.
        synchronized(MallServer.lock()) { MallServer.settings()["page_size"] = 3 }
        try {
            val main = Robolectric.buildActivity(MainActivity2::class.java, mainIntent(false)).setup().get()
            val list = main.findViewById<RecyclerView>(R.id.list)
            val products = list.adapter as HeaderFooterRecyclerAdapter<*>
            assertTrue(Phone.waitUntil { products.items.size == 3 })
            val ticker = main.findViewById<View>(R.id.marquee_notice)
            assertTrue(Phone.waitUntil { texts(ticker).contains("新用户红包") })

            // The banner pager is the first child of the advertisement holder.
            val banner = (main.findViewById<ViewGroup>(R.id.marquee_advertisement).getChildAt(0) as ViewPager)
            assertTrue(Phone.waitUntil { banner.childCount > 0 })
            banner.currentItem = 1
            Phone.waitUntil { true }
            // Each banner page is clicked and the started screen is taken with its goodsId or id
            // extra. The results are compared as a set because pager children need not be in ad
            // order.
            val opened = (0 until banner.childCount).map { banner.getChildAt(it).performClick(); shadowOf(app).nextStartedActivity }
                    .map { it.component!!.className to (it.getStringExtra("goodsId") ?: it.getStringExtra("id")) }
            assertEquals(setOf(ProductInfoActivity::class.java.name to "2001", EventActivity::class.java.name to null,
                    NoticeInfoActivity::class.java.name to "1261"), opened.toSet())

            // Nobody is signed in during this test, and here the lucky button opens
            // LoginActivity2.
            val buttons = listOf(R.id.btn_notice_more to NoticeListActivity::class.java, R.id.btn_event to EventActivity::class.java,
                    R.id.btn_luck to LoginActivity2::class.java, R.id.btn_free to CategoryProductListActivity::class.java,
                    R.id.btn_sale to CategoryProductListActivity::class.java, R.id.btn_recommend to CategoryProductListActivity::class.java,
                    R.id.btn_red_bag to RedBagActivity::class.java, R.id.btn_pin to TuanActivity::class.java,
                    R.id.btn_share to ShareHelpActivity::class.java, R.id.btn_vip to VipActivity::class.java)
            assertTrue(texts(list).containsAll(listOf("Red packet", "Group buy", "Share to earn", "VIP zone")))
            for ((id, screen) in buttons) {
                main.findViewById<View>(id).performClick()
                // Each click must have started its screen, and nextIntent also takes it off the
                // queue before the next click.
                nextIntent(screen)
            }

            // Scrolling to the end loads the next page: 3 + 1 = 4 items.
            list.smoothScrollToPosition(products.itemCount - 1)
            assertTrue(Phone.waitUntil { Phone.pass(100); products.items.size == 4 })
        } finally {
            // Restores the server's page size of 10 for later tests.
            synchronized(MallServer.lock()) { MallServer.settings()["page_size"] = 10 }
        }
    }

    @Test
    fun categoryPageListsItsProductsAndSubMenuSwitchesThem() {
        val main = Robolectric.buildActivity(MainActivity2::class.java, mainIntent(false)).setup().get()
        // The home tab is found among the activity's fragments; its menu and pager live in its
        // view.
        val home = main.supportFragmentManager.fragments.single { it is HomeFragment }
        val menu = home.view!!.findViewById<RecyclerView>(R.id.menu_tab)
        // Home plus three categories, matching the pager's four pages.
        assertTrue(Phone.waitUntil { texts(menu) == listOf("Home", "食品", "家居", "数码") })
        val pager = home.view!!.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(4, pager.adapter!!.count)
        tap(menu, "食品")
        Phone.waitUntil { true }
        // 食品 is the second tab, so the pager moves to page 1.
        assertEquals(1, pager.currentItem)
        val page = home.childFragmentManager.fragments
                .single { it is CategoryProductFragment && it.userVisibleHint }
        val view = page.view!!
        assertTrue(Phone.waitUntil { texts(view).containsAll(listOf("坚果礼盒", "高山绿茶", "手工牛肉干")) })
        tap(view.findViewById(R.id.menu_list), "零食")
        // 零食 keeps its two goods and drops 高山绿茶.
        assertTrue(Phone.waitUntil { texts(view).containsAll(listOf("坚果礼盒", "手工牛肉干")) && "高山绿茶" !in texts(view) })
        // a page still on its way for the sub-category left behind stays out of the next one's list
        synchronized(MallServer.lock()) { tap(view.findViewById(R.id.menu_list), "茶叶"); tap(view.findViewById(R.id.menu_list), "零食") }
        assertTrue(Phone.waitUntil { texts(view).containsAll(listOf("坚果礼盒", "手工牛肉干")) })
        // 300 ms plus Phone.pass(50) give a late 茶叶 reply time to land before the check.
        Thread.sleep(300)
        Phone.pass(50)
        assertTrue("高山绿茶" !in texts(view))
    }

    /** The system alert's text, when its dialog shows. */
    private fun alert() = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { d ->
        d.findViewById<WebView>(R.id.content)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } }

    /** The texts of the update dialog, when it shows. */
    private fun update() = ShadowDialog.getShownDialogs().map { texts(it.window!!.decorView, false) }
            .firstOrNull { t -> t.any { it.startsWith("Update to") } }

    /**
     * firstLoad defaults to true, the value the launch test sees the welcome screen send.
     */
    private fun mainIntent(firstLoad: Boolean = true) = Intent(app, MainActivity2::class.java).putExtra("firstLoad", firstLoad)

    /**
     * The prefs file named application, where the launch ad is kept.
     */
    private fun prefs() = PrefsManager.instance.init(app, "application")

    /**
     * The saved launch ad JSON, or empty when none is saved.
     */
    private fun launcher() = prefs()["launcher", ""] as String

    private fun nextIntent(type: Class<out Activity>): Intent {
        // Takes the next started intent off the application's queue.
        val intent = shadowOf(app).nextStartedActivity
        // ?. turns a missing intent into a failed assertion instead of a null pointer.
        assertEquals(type.name, intent?.component?.className)
        return intent
    }
}
