/*
 * Runs the event screens under Robolectric against the in-process MallServer, and each test signs
 * in a user of its own mobile number before opening screens. Server tables are seeded and read
 * inside synchronized(MallServer.lock()). Results on screen are polled with Phone.waitUntil
 * because server replies arrive later than the click that asked for them. Screens are built
 * through open, which records every controller. A screen the app starts is taken from the
 * application's started-activity queue by started and next, so the click that starts it must come
 * before next. close tears everything down after each test, and the group test also calls it
 * between its two users.
 */
package com.zalranex.zhongjunchuang

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.Button
import backend.MallServer
import backend.Shop
import cn.sharesdk.framework.Platform
import com.zalranex.zhongjunchuang.Phone.row
import com.zalranex.zhongjunchuang.Phone.text
import com.zalranex.zhongjunchuang.Phone.views
import com.zalranex.zhongjunchuang.Phone.tap
import com.zalranex.zhongjunchuang.activity.CareInfoActivity
import com.zalranex.zhongjunchuang.activity.ConfirmOrderActivity
import com.zalranex.zhongjunchuang.activity.EventActivity
import com.zalranex.zhongjunchuang.activity.LuckyActivity
import com.zalranex.zhongjunchuang.activity.LuckyListActivity
import com.zalranex.zhongjunchuang.activity.ProductInfoActivity
import com.zalranex.zhongjunchuang.activity.RedBagActivity
import com.zalranex.zhongjunchuang.activity.StoreActivity
import com.zalranex.zhongjunchuang.activity.Tuan2Activity
import com.zalranex.zhongjunchuang.activity.TuanActivity
import com.zalranex.zhongjunchuang.activity.TuanProductInfoActivity
import com.zalranex.zhongjunchuang.activity.VipActivity
import com.zalranex.zhongjunchuang.adapter.EventAdapter
import com.zalranex.zhongjunchuang.util.DialogHelper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.LocalDate
import java.time.LocalTime

/** Flash sale, VIP goods, group buys, lucky draw and red packet, as a signed-in user tries them. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    /**
     * Every controller built by open, in build order, so close can destroy them even when a test
     * fails midway.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Phone.backend runs before each test; each test then signs in its own mobile, so the rows it
     * adds belong to that user only.
     */
    @Before
    fun backend() = Phone.backend()

    /** Leaves no screen registered with the reply handlers and no dialog open for the next test. */
    @After
    fun close() {
        // Clears the server time that the flash-sale test fixes at 14:00:00, so no later test runs
        // on that clock.
        MallServer.clockAt(null)
        DialogHelper.getInstance().dismiss()
        // Newest screen first, each taken from resumed through pause, stop and destroy, the order
        // in which an Activity leaves the foreground; setup in open left it resumed.
        opened.reversed().forEach { it.pause().stop().destroy() }
        // Emptied so that a second call, as when the group test calls close and @After calls it
        // again, does not destroy a controller twice.
        opened.clear()
    }

    @Test
    fun flashSaleCountsDownItsSlotsAndGrabsOnlyInsideOne() {
        Phone.login("13901300001")
        // Pins the server time so that the 12:00 slot is running and the 18:00 slot is still ahead
        // when the page loads.
        MallServer.clockAt("14:00:00")
        val event = open(EventActivity::class.java)
        // The slot tabs are the RecyclerView whose adapter is EventAdapter, not any other list on
        // the page; the 18:00 label shows once the slots have loaded.
        val slots = views(event.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is EventAdapter }
        assertTrue(Phone.waitUntil { text(slots).contains("18:00") })
        val now = LocalTime.parse("14:00:00")
        // the seed's slots of today that have not ended at 14:00 on the server's clock: 12:00-18:00 sells
        // 手工牛肉干 (running), 18:00-23:59:59 sells 快充数据线
        for ((goods, start, end) in listOf(Slot("手工牛肉干", "12:00", "18:00"), Slot("快充数据线", "18:00", "23:59:59"))) {
            // Only direct children of the slot list count, so a nested view whose text also holds
            // the start time is not clicked in place of its row.
            views(slots).first { it.parent === slots && text(it).contains(start) }.performClick()
            assertTrue(Phone.waitUntil { text(event).contains(goods) })
            // single fails unless the page shows exactly one Button, the grab button.
            val grab = views(event.window.decorView).filterIsInstance<Button>().single()
            // Example: 14:00 ≥ 12:00 makes the first slot running with its grab button shown;
            // 14:00 < 18:00 keeps the second slot's button hidden.
            val running = now >= LocalTime.parse(start)
            assertEquals(running, grab.isShown)
            // text joins the page's pieces with '|', so the countdown's hours, colons, minutes and
            // seconds are matched as separate pieces.
            val shown = Regex("Ends in\\|(\\d+)\\|:\\|(\\d+)\\|:\\|(\\d+)").find(text(event))!!.groupValues
            val seconds = shown[1].toInt() * 3600 + shown[2].toInt() * 60 + shown[3].toInt()
            val from = if (running) now else LocalTime.parse(start)
            // A running slot counts down from now to its end; a coming one shows its full length
            // from its start. That gives 18:00 − 14:00 = 14400 s for the first slot and 23:59:59 −
            // 18:00 = 21599 s for the second, with under 5 s allowed for load time.
            assertTrue(Math.abs(LocalTime.parse(end).toSecondOfDay() - from.toSecondOfDay() - seconds) < 5)
            if (running) {
                // After one more second the seconds piece ticks down: 14400 shown becomes (14400 −
                // 1) % 60 = 59, matched as '|:|59'.
                Phone.pass(1000)
                assertTrue(text(event).contains(String.format("|:|%02d", (seconds - 1) % 60)))
                grab.performClick()
                // The grab must have started the confirm screen, and its cart JSON must carry the
                // slot's goods.
                val order = next(ConfirmOrderActivity::class.java)
                assertTrue(order.intent.getStringExtra("carItemsJson")!!.contains(goods))
                assertTrue(Phone.waitUntil { text(order).contains(order.getString(R.string.mixed_price, "19.9", "50")) })
            }
        }
        // The title bar's right-hand text shares the event; Platform.getLastShare gives back what
        // was shared last.
        event.findViewById<View>(R.id.btn_right_text).performClick()
        assertEquals(event.getString(R.string.event_share), Platform.getLastShare().title)
        event.findViewById<View>(R.id.btn_rule).performClick()
        // The rule button opens the rules text in CareInfoActivity.
        val rules = next(CareInfoActivity::class.java)
        assertTrue(Phone.waitUntil { text(rules).contains("限时抢购规则") })
    }

    @Test
    fun vipGoodsShowTheBuyDaysThatGateTheirPurchase() {
        val mobile = "13901300011"
        Phone.login(mobile)
        // Two paid days, today and yesterday, so the page and the buy tip both show a count of 2.
        paidOn(mobile, LocalDate.now(), LocalDate.now().minusDays(1))
        val vip = open(VipActivity::class.java)
        assertTrue(Phone.waitUntil { text(vip).contains("蓝牙耳机") && text(vip).contains("快充数据线") })
        assertTrue(text(vip).contains(vip.getString(R.string.buy_day, 2)))
        vip.findViewById<View>(R.id.btn_go).performClick()
        // The go button opens store 1003, passing the id as the storeId extra.
        assertEquals("1003", next(StoreActivity::class.java).intent.getStringExtra("storeId"))
        row(vip, "蓝牙耳机").performClick()
        val product = next(ProductInfoActivity::class.java)
        assertTrue(Phone.waitUntil { text(product).contains("蓝牙耳机") })
        // Buying from the product page shows a dialog built from vip_tip2 with the same count of 2
        // days.
        product.findViewById<View>(R.id.btn_buy).performClick()
        assertTrue(Phone.waitUntil { dialogText().contains(vip.getString(R.string.vip_tip2, 2)) })
    }

    @Test
    fun groupBuysListByCategoryAndZeroPriceGroups() {
        val tuan = open(TuanActivity::class.java)
        assertTrue(Phone.waitUntil { text(tuan).contains("不粘炒锅") && text(tuan).contains("陶瓷碗套装") })
        tap(tuan, "数码")
        // Until the 数码 reply arrives the 家居 goods are still listed, so replies are let in before
        // the absence check.
        settle()
        assertFalse(text(tuan).contains("不粘炒锅"))
        tap(tuan, "家居")
        assertTrue(Phone.waitUntil { text(tuan).contains("不粘炒锅") && text(tuan).contains("陶瓷碗套装") })

        // The image opens the zero-price group list, which holds 陶瓷碗套装 but not 不粘炒锅.
        tuan.findViewById<View>(R.id.image).performClick()
        val zero = next(Tuan2Activity::class.java)
        assertTrue(Phone.waitUntil { text(zero).contains("陶瓷碗套装") })
        assertFalse(text(zero).contains("不粘炒锅"))
        row(zero, "陶瓷碗套装").performClick()
        // Only the started intent is checked; the group product page is not built.
        assertEquals(TuanProductInfoActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun groupIsStartedAndThenJoinedByAnotherUser() {
        val head = "13901300041"
        val joiner = "13901300042"
        Phone.login(head)
        // Seeded before buying so the confirm screen can fill in its consignee; submit waits for
        // that name.
        address(head)
        val first = groupGood()
        // Starts a group on goods 2004 with this user as its head.
        first.findViewById<View>(R.id.btn_tuan_buy).performClick()
        submit()
        assertTrue(Phone.waitUntil { groups(head).isNotEmpty() })
        val group = groups(head).single()
        // The head's own group row is marked is_head 1.
        assertEquals(1L, group.l("is_head"))

        // Destroys the head's screens and dialog before the second user signs in, so the joiner
        // starts from fresh screens.
        close()
        Phone.login(joiner)
        address(joiner)
        val second = groupGood()
        // The head's open group is listed on the goods page under the head's mobile.
        assertTrue(Phone.waitUntil { text(second).contains(head) })
        // Clicks the first shown view with the btn_join id, skipping hidden views that share the
        // id.
        views(second.window.decorView).first { it.id == R.id.btn_join && it.isShown }.performClick()
        assertTrue(Phone.waitUntil { dialogText().contains(second.getString(R.string.tuan_leader)) })
        // The dialog text is the failure message, so a mismatch shows what was on screen.
        assertTrue(dialogText(), dialogText().contains(second.getString(R.string.join_order_tuan, head)))
        // The join button inside the dialog, not the one on the page, confirms joining the head's
        // group.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_join).performClick()
        submit()
        assertTrue(Phone.waitUntil { groups(joiner).isNotEmpty() })
        // The joiner's group row points back to the head's order through pin_order_id.
        assertEquals(group.s("order_id"), groups(joiner).single().s("pin_order_id"))
    }

    @Test
    fun luckyWheelStopsOnTheDrawnPrizeAndShowsIt() {
        val mobile = "13901300051"
        Phone.login(mobile)
        val lucky = open(LuckyActivity::class.java)
        lucky.findViewById<View>(R.id.bn_start).performClick()
        val wheel = lucky.findViewById<View>(R.id.luck)
        // A 6000 ms duration shows that the draw reply came back and the wheel is spinning to its
        // stop.
        assertTrue(Phone.waitUntil { wheel.animation?.duration == 6000L })
        // Read under the server lock because the server also writes this user's row.
        val points = synchronized(MallServer.lock()) { (MallServer.user(mobile)!!["pay_points"] as Number).toLong() }
        // The drawn prize is the only one whose points, added to 990, equal the new balance.
        val prize = synchronized(MallServer.lock()) { MallServer.table("prizes").map { Shop.M(it) }.single { 990 + it.l("points") == points } }
        // RotateAnimation keeps its end angle in the private field mToDegrees, so it is read by
        // reflection.
        val turned = ReflectionHelpers.getField<Float>(wheel.animation as RotateAnimation, "mToDegrees")
        // Six prizes at 60° each, offset by 30°. Prize 1 needs an end angle ≡ 330 (mod 360); prize
        // 3 needs one ≡ 210, since 210 + 30 + 120 = 360.
        assertEquals(0f, (turned + 30 + 60 * (prize.i("share_prize_id") - 1)) % 360)
        assertTrue(text(lucky).contains(points.toString()))
        // 6100 ms outlasts the 6000 ms spin, and then the result dialog shows. For prize 6 only
        // its close button is checked; for the others the dialog text must hold luck_gift naming
        // the prize.
        Phone.pass(6100)
        if (prize.i("share_prize_id") == 6) assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_close).isShown)
        else assertTrue(dialogText().contains(lucky.getString(R.string.luck_gift, prize.s("share_prize_name"))))
    }

    @Test
    fun myWinsShowTheNewestPageFirst() {
        val mobile = "13901300052"
        val user = Phone.login(mobile).userId
        synchronized(MallServer.lock()) {
            @Suppress("UNCHECKED_CAST") val wins = MallServer.table("wins") as MutableList<Shop.M>
            // Eleven wins for this user with win times one day apart in number order, so 奖品11 is
            // the newest and 奖品1 the oldest.
            for (i in 1..11) wins.add(Shop.M(mapOf("prize_id" to "w$i", "user_id" to user, "share_prize_id" to 5L,
                "share_prize_name" to "奖品$i", "prize_name" to "奖品$i", "win_time" to String.format("2024-05-%02d 10:00:00", i))))
        }
        val list = open(LuckyListActivity::class.java)
        assertTrue(Phone.waitUntil { text(list).contains("奖品11") })
        // text joins each name and time with '|', so the name is checked next to its own time.
        assertTrue(text(list).contains("奖品2|2024-05-02 10:00:00"))
        // With the separator, '奖品1|' cannot match 奖品10 or 奖品11, so this checks that the oldest win
        // is not on the first page.
        assertFalse(text(list).contains("奖品1|"))
    }

    @Test
    fun redPacketPageSharesTheInvitation() {
        val mobile = "13901300061"
        Phone.login(mobile)
        // The unionid is set in the server's user row, and login then runs again so the app's
        // session carries it; the share link must end with it.
        synchronized(MallServer.lock()) { MallServer.user(mobile)!!["unionid"] = "union13061" }
        Phone.login(mobile)
        val page = open(RedBagActivity::class.java)
        assertTrue(Phone.waitUntil { text(page).contains(page.getString(R.string.red_msg, "130****1001")) })
        page.findViewById<View>(R.id.btn_share).performClick()
        assertEquals(page.getString(R.string.reb_bag), Platform.getLastShare().title)
        assertTrue(Platform.getLastShare().url.endsWith("shareId=union13061"))
    }

    /**
     * setup takes the screen through create, start and resume; the controller is kept for close.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** Opens the screen the last one asked for. */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent = started()
        // Fails with both class names if the last started screen is not of the expected type.
        assertEquals(type.name, intent.component?.className)
        // Built from the started intent, so its extras reach the new screen.
        return open(type, intent)
    }

    /** The screen the app asked for last (those asked for before it are dropped). */
    private fun started(): Intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().first()

    /**
     * A flash-sale slot: the goods it sells and its start and end times as the page shows them.
     */
    private data class Slot(val goods: String, val start: String, val end: String)

    /**
     * Text of the most recent dialog; it throws when no dialog has been shown.
     */
    private fun dialogText() = text(ShadowDialog.getLatestDialog().window!!.decorView)

    /** Lets the replies of requests just made arrive. */
    private fun settle() = repeat(20) { Phone.waitUntil { true }; Thread.sleep(50) }

    /**
     * Opens the group product page for goods 2004 and waits until 不粘炒锅 shows.
     */
    private fun groupGood() = open(TuanProductInfoActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TuanProductInfoActivity::class.java).putExtra("goodsId", "2004"))
        .also { assertTrue(Phone.waitUntil { text(it).contains("不粘炒锅") }) }

    /** Confirms the buy popup, then agrees to the sale terms and submits the order on the confirm screen. */
    private fun submit() {
        // The buy popup is the latest popup window, and its confirm button starts the confirm
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.btn_confirm).performClick()
        val confirm = next(ConfirmOrderActivity::class.java)
        assertTrue(Phone.waitUntil { text(confirm).contains("收货人") })
        assertTrue(Phone.waitUntil {
            // Clicked on every poll until some dialog is showing, and that dialog is then taken as
            // the terms dialog; ?. covers the time before any dialog exists.
            confirm.findViewById<View>(R.id.check_agree).performClick()
            ShadowDialog.getLatestDialog()?.isShowing == true
        })
        // Yes on the terms dialog comes before commit; after commit, yes on a second dialog
        // completes the order.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        confirm.findViewById<View>(R.id.btn_commit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
    }

    /** A default delivery address, as the user would have saved it. */
    private fun address(mobile: String) = synchronized(MallServer.lock()) {
        @Suppress("UNCHECKED_CAST") val addresses = MallServer.table("addresses") as MutableList<Shop.M>
        // One row per mobile, with the default flag 1 and the consignee name that submit waits
        // for.
        addresses.add(Shop.M(mapOf("address_id" to "a$mobile", "user_id" to MallServer.user(mobile)!!["user_id"], "is_default" to 1L,
            "consignee" to "收货人", "mobile" to mobile, "province" to "1", "city" to "2", "district" to "3", "address" to "一号",
            "area_info" to "省 市 区", "address_info" to "省 市 区 一号")))
    }

    private fun groups(mobile: String) = synchronized(MallServer.lock()) {
        // Looks up the user's id under the lock and keeps only the tuan rows with that user_id.
        MallServer.table("tuan").filter { it["user_id"] == MallServer.user(mobile)!!["user_id"] }.map { Shop.M(it) }
    }

    /** Orders the user paid on these days, as the VIP buy days count them. */
    private fun paidOn(mobile: String, vararg days: LocalDate) = synchronized(MallServer.lock()) {
        @Suppress("UNCHECKED_CAST") val orders = MallServer.table("orders") as MutableList<Shop.M>
        // One paid order per day, with an id built from mobile and day so the rows stay distinct,
        // and a pay time of 10:00 on that day.
        for (day in days) orders.add(Shop.M(mapOf("order_id" to "v$mobile$day", "user_id" to MallServer.user(mobile)!!["user_id"],
            "order_status" to 1L, "pay_status" to 1L, "pay_time" to "$day 10:00:00", "cash" to "0")))
    }
}
