/*
 * Exercises share-to-earn. A user shares a good, friends open the shared link against MallServer's
 * landing page to help, and the app's screens then show points, helpers, invitees and the exchange
 * of a won good. Sharing goes through the sharing library's Platform, and the tests read its last
 * share to get the link and check the title, URL and image. Helpers sign in a WeChat-bound user,
 * fetch a good's share link, simulate a friend's visit and add table rows under the server lock.
 * Each test starts from Phone.backend, and Till.close ends its screens.
 */
package com.zalranex.zhongjunchuang

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import backend.MallServer
import backend.Shop
import cn.sharesdk.framework.Platform
import com.zalranex.zhongjunchuang.Phone.find
import com.zalranex.zhongjunchuang.Phone.until
import com.zalranex.zhongjunchuang.Phone.text
import com.zalranex.zhongjunchuang.Phone.tap
import com.zalranex.zhongjunchuang.Phone.toastAfter
import com.zalranex.zhongjunchuang.activity.BaseZjcActivity
import com.zalranex.zhongjunchuang.activity.ManageAddressActivity
import com.zalranex.zhongjunchuang.activity.MyQrCodeActivity
import com.zalranex.zhongjunchuang.activity.MyShareActivity
import com.zalranex.zhongjunchuang.activity.MyWebQrCodeActivity
import com.zalranex.zhongjunchuang.activity.NewsListActivity
import com.zalranex.zhongjunchuang.activity.NoticeListActivity
import com.zalranex.zhongjunchuang.activity.OrderCenterActivity
import com.zalranex.zhongjunchuang.activity.ShareBuyActivity
import com.zalranex.zhongjunchuang.activity.ShareFriendActivity
import com.zalranex.zhongjunchuang.activity.ShareHelpActivity
import com.zalranex.zhongjunchuang.activity.ShareProductActivity
import com.zalranex.zhongjunchuang.activity.ShareProductInfoActivity
import com.zalranex.zhongjunchuang.activity.ShareScoreActivity
import com.zalranex.zhongjunchuang.crypto.PasswordSalt
import com.zalranex.zhongjunchuang.fragment.FindFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** Share-to-earn, invitations and QR pages, tried as a logged-in user against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShareTest : Screens() {
    @Before
    fun backend() = Phone.backend()

    @After
    fun closeScreens() = Till.close()

    /**
     * Polls until the screen's text contains the given text.
     */
    private fun shows(screen: Activity, text: String) = until { text(screen.window.decorView).contains(text) }

    private fun click(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        // Advances the clock 20 ms so work posted by the click can run.
        Phone.pass(20)
    }

    /** Signs in an account bound to WeChat as [unionid] (sharing needs it). */
    private fun wechatUser(mobile: String, unionid: String) {
        Phone.login(mobile)
        synchronized(MallServer.lock()) { MallServer.user(mobile)["unionid"] = unionid }
        // Signing in again after unionid is set lets the session carry the bound account.
        Phone.login(mobile)
    }

    /** The link the signed-in user's share button on the good's screen sends. */
    private fun sharedLink(goodsId: String): String {
        // Opens the good's screen and taps share; the screen is then closed so it does not stay on
        // the stack for the caller.
        click(open(ShareProductInfoActivity::class.java) { putExtra("goodsId", goodsId) }, R.id.btn_right_text)
        screens.removeAt(screens.size - 1).pause().stop().destroy()
        // The link is read from the last share that Platform recorded.
        return Platform.getLastShare().url
    }

    /** A friend opens the shared [link] in a browser: the backend's own landing page. */
    private fun friendHelps(link: String, friend: String) = URL("$link&open_id=$friend&nickname=$friend").readText()

    /**
     * The table is cast to a mutable list of maps so a row can be added, holding the server lock
     * during the add.
     */
    private fun row(table: String, vararg values: Pair<String, Any?>) = synchronized(MallServer.lock()) {
        @Suppress("UNCHECKED_CAST")
        (MallServer.table(table) as MutableList<Map<String, Any?>>).add(Shop.M(mapOf(*values)))
    }

    @Test
    fun hubShowsGoodsAndBannerAndJoiningAGoodNarrowsTheBanner() {
        Phone.login("13901400001")
        val hub = open(ShareHelpActivity::class.java) {}
        shows(hub, "快充数据线")
        shows(hub, "陶瓷碗套装")
        // Before joining, the banner's exchange line reads 150; once 快充数据线 is joined, it must
        // narrow to that good and read 80.
        shows(hub, app.getString(R.string.join_exchange, "150"))
        tap(hub, "快充数据线")
        val info = open(ShareProductInfoActivity::class.java)
        shows(info, "80 points")
        // btn_share_invite joins this good.
        info.findViewById<View>(R.id.btn_share_invite).performClick()
        Till.back() // the hub below resumes at once, before the narrowed banner's reply comes in
        val banner = hub.findViewById<View>(R.id.marquee_share)
        // Polling covers the delay until the narrowed banner arrives.
        until { text(banner).contains("快充数据线") && !text(banner).contains("陶瓷碗套装") }
        shows(hub, app.getString(R.string.join_exchange, "80"))
    }

    @Test
    fun myGoodsShowPointsAndAFullGoodIsSharedWithFriendsAndBuyOpen() {
        wechatUser("13901400002", "union-14-b")
        // One help on 2006 earns 50 (checked in the next test), so three helpers reach its 150 and
        // it shows as full; one help on 2008 gives 20 of its 80.
        sharedLink("2006").let { link -> listOf("a", "b", "c").forEach { friendHelps(link, "friend14b$it") } }
        friendHelps(sharedLink("2008"), "friend14bd")
        val mine = open(ShareProductActivity::class.java) {}
        shows(mine, "20/80")
        shows(mine, app.getString(R.string.share_full))
        // Tapping the unfinished good only shows the not-enough toast.
        assertEquals(app.getString(R.string.share_not_enough), toastAfter { tap(mine, "快充数据线") })
        tap(mine, "陶瓷碗套装")
        val info = open(ShareProductInfoActivity::class.java)
        shows(info, "150 points")
        // A full good no longer offers the invite button.
        assertFalse(info.findViewById<View>(R.id.btn_share_invite).isShown)
        click(info, R.id.btn_right_text)
        assertEquals("陶瓷碗套装", Platform.getLastShare().title)
        // The share link carries the good's id and the user's unionid as shareId.
        assertTrue(Platform.getLastShare().url.contains("initShareDetail.jhtml?goods_id=2006&shareId=union-14-b&"))
        click(info, R.id.btn_friend)
        assertEquals("2006", open(ShareFriendActivity::class.java).intent.getStringExtra("goodsId"))
        info.findViewById<View>(R.id.btn_buy).performClick()
        // Buy starts ShareBuyActivity, passing the product as a string extra that holds its name.
        assertTrue(started().let { it.component!!.className == ShareBuyActivity::class.java.name && it.getStringExtra("product")!!.contains("陶瓷碗套装") })
    }

    @Test
    fun friendsWhoHelpedAndSharePointsWithUsersGained() {
        wechatUser("13901400003", "union-14-c")
        // The friend helps once on 2008 and the second friend once on 2006; a repeat visit by the
        // same friend gets the already-helped page.
        friendHelps(sharedLink("2008"), "friend14ca")
        val link = sharedLink("2006")
        friendHelps(link, "friend14cb")
        assertTrue(friendHelps(link, "friend14cb").contains("您已助力过"))
        val friends = open(ShareFriendActivity::class.java) { putExtra("goodsId", "2006") }
        // The helpers list for 2006 shows only that good's helper, with 50 earned.
        shows(friends, "friend14cb|" + app.getString(R.string.share_money, "50"))
        assertFalse(text(friends.window.decorView).contains("friend14ca"))
        val score = open(ShareScoreActivity::class.java) {}
        // The score screen totals both goods: 20 from 2008 plus 50 from 2006 gives 70.
        shows(score, app.getString(R.string.share_score, "70"))
        shows(score, "friend14ca")
        shows(score, "friend14cb")
    }

    @Test
    fun wonGoodIsClaimedToChosenAddressAndShowsInMyOrders() {
        wechatUser("13901400004", "union-14-d")
        // Four helps on 2008, at 20 each, fill its 80 points and make the good claimable.
        sharedLink("2008").let { link -> listOf("a", "b", "c", "d").forEach { friendHelps(link, "friend14d$it") } }
        // A default address row for this user gives the address book an entry to pick.
        row("addresses", "address_id" to "1400401", "user_id" to MallServer.user("13901400004")["user_id"], "consignee" to "Li Si",
                "mobile" to "13901400004", "address" to "Road 14", "area_info" to "Futian", "address_info" to "Futian Road 14", "is_default" to 1)
        // canBuy true opens the good's screen in the state where buying is offered.
        val info = open(ShareProductInfoActivity::class.java) { putExtra("goodsId", "2008"); putExtra("canBuy", true) }
        shows(info, "快充数据线")
        click(info, R.id.btn_buy)
        val buy = open(ShareBuyActivity::class.java)
        click(buy, R.id.btn_select)
        val book = open(ManageAddressActivity::class.java)
        shows(book, "Li Si")
        tap(book, "Li Si")
        // Going back after the pick returns the chosen address to the buy screen.
        Till.back()
        shows(buy, "Futian Road 14")
        assertEquals("兑换成功", toastAfter { click(buy, R.id.btn_commit) })
        // After the exchange, the buy screen finishes itself and the order appears under order
        // status 1.
        assertTrue(buy.isFinishing)
        val orders = open(OrderCenterActivity::class.java) { putExtra("orderStatus", 1) }
        shows(orders, "快充数据线")
    }

    @Test
    fun myInviteesAllQualifiedAndUnqualifiedWithCounts() {
        val me = Phone.login("13901400005")
        // Both users become invitees by having first_leader set to this user's id; only the second
        // gets a paid order.
        for (mobile in listOf("13901400006", "13901400008")) {
            Phone.login(mobile)
            synchronized(MallServer.lock()) { MallServer.user(mobile)["first_leader"] = me.userId }
        }
        row("orders", "order_id" to "1400801", "user_id" to MallServer.user("13901400008")["user_id"], "pay_status" to 1)
        // Signs back in as the inviter before opening the list.
        Phone.login("13901400005")
        val share = open(MyShareActivity::class.java) {}
        shows(share, "13901400006")
        shows(share, "13901400008")
        click(share, R.id.qualified)
        // The qualified filter shows only the invitee with the paid order; the unqualified filter
        // shows only the other.
        until { text(share.findViewById(R.id.list)).let { it.contains("13901400008") && !it.contains("13901400006") } }
        click(share, R.id.unqualified)
        until { text(share.findViewById(R.id.list)).let { it.contains("13901400006") && !it.contains("13901400008") } }
        // Every run of non-digits becomes one space, leaving the counts for all, qualified and
        // unqualified: 2, 1 and 1.
        assertTrue(text(share.findViewById(R.id.select_group)).replace(Regex("\\D+"), " ").trim() == "2 1 1")
    }

    @Test
    fun invitationPageScreenshotIsSharedAndQrCodeShowsForUrl() {
        val me = Phone.login("13901400007")
        val page = open(MyWebQrCodeActivity::class.java) {}
        val web = page.findViewById<WebView>(R.id.content)
        val url = "https://www.mall.example/aosuite/wxact/invite.jhtml?shareId=${me.userId}"
        until { shadowOf(web).lastLoadedUrl == url }
        click(page, R.id.btn_right_text)
        // The share is read after the second tap, once onReceivedTitle has supplied "Invite",
        // which starts the share title.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Invite")
        click(page, R.id.btn_right_text)
        val shared = Platform.getLastShare()
        assertEquals("Invite," + app.getString(R.string.share_message, "13901400007"), shared.title)
        assertEquals(url, shared.url)
        // The screenshot is saved in the image dir, named by the user id plus .jpg, and must be
        // non-empty.
        assertEquals(PasswordSalt.SignKeys.getImageDir() + me.userId + ".jpg", shared.imagePath)
        assertTrue(File(shared.imagePath).length() > 0)
        val qr = open(MyQrCodeActivity::class.java) { putExtra("title", "Invite QR"); putExtra("url", url) }
        // The QR image is drawn asynchronously, so the test waits for the drawable; the title
        // extra becomes the screen title.
        until { qr.findViewById<ImageView>(R.id.my_qr_code).drawable != null }
        assertEquals("Invite QR", qr.title)
    }

    /** A screen of the app's kind to host the 'more' page, which no screen of the app hosts. */
    class FindHost : BaseZjcActivity() {
        /**
         * initViews adds nothing, so the fragment added below fills android.R.id.content on its
         * own.
         */
        override fun initViews() {}
    }

    @Test
    fun morePageOpensNoticesNewsWebsiteAndSharesTheApp() {
        val host = open(FindHost::class.java) {}
        val find = FindFragment()
        // commitNow attaches the fragment at once, so its view exists for the steps that follow.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, find).commitNow()
        until { text(find.view!!).contains(app.getString(R.string.find)) }
        find.view!!.findViewById<View>(R.id.btn_notice).performClick()
        shows(open(NoticeListActivity::class.java), "新用户红包")
        find.view!!.findViewById<View>(R.id.btn_news).performClick()
        shows(open(NewsListActivity::class.java), "夏季上新")
        find.view!!.findViewById<View>(R.id.btn_website).performClick()
        // The website button starts a view intent for the site address.
        assertEquals(Uri.parse("http://www.site.example"), started().data)
        find.view!!.findViewById<View>(R.id.btn_share).performClick()
        assertEquals(app.getString(R.string.app_name2), Platform.getLastShare().title)
        // The app share uses the file at PasswordSalt.SignKeys.key as its image, which must exist
        // and be non-empty.
        assertEquals(PasswordSalt.SignKeys.key, Platform.getLastShare().imagePath)
        assertTrue(File(PasswordSalt.SignKeys.key).length() > 0)
    }
}
