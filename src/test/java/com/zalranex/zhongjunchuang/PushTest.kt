/*
 * Checks that payloads handed to PushManager.deliver reach the user. A type 1 message must become
 * a system notification whose tap opens the operation-record screen. A type 2 order message must
 * show in the home screen's ticker, open the product on a tap and hide again after a few seconds.
 * Each test first signs in and builds MainActivity2, so push handling runs with a logged-in user
 * and a live home screen.
 */
package com.zalranex.zhongjunchuang

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.igexin.sdk.PushManager
import com.zalranex.zhongjunchuang.activity.MainActivity2
import com.zalranex.zhongjunchuang.activity.OperateRecordActivity
import com.zalranex.zhongjunchuang.activity.ProductInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Messages from the push service (the Getui stand-in) reaching the user. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() = Phone.backend()

    private fun main(): MainActivity2 {
        Phone.login("13907000101")
        // setup drives the home screen through create, start and resume before any push is
        // delivered.
        val main = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java).putExtra("firstLoad", false)).setup().get()
        Phone.waitUntil { true }
        return main
    }

    @Test
    fun accountNoticeShowsNotificationThatOpensRecords() {
        main()
        PushManager.getInstance().deliver(app, """{"type":1,"title":"积分变动","msg":"到账100积分","typeValue":"3"}""".toByteArray())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is posted asynchronously, so the test polls the shadow manager before
        // reading it; single() then fails if more than one was posted.
        assertTrue(Phone.waitUntil { shadowOf(manager).allNotifications.isNotEmpty() })
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("积分变动", shadowOf(notification).contentTitle)
        assertEquals("到账100积分", shadowOf(notification).contentText)
        // savedIntent is the Intent wrapped in the notification's PendingIntent, which is what a
        // tap would start.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OperateRecordActivity::class.java.name, open.component?.className)
        // Building the records screen from that intent checks that it can be set up with the
        // extras the notification carries.
        Robolectric.buildActivity(OperateRecordActivity::class.java, open).setup()
    }

    @Test
    fun orderNoticeIsQueuedAndReachesTheHomeTicker() {
        val main = main()
        PushManager.getInstance().deliver(app, """{"type":2,"order":{"goods_id":"2001","message":"张三刚刚买了坚果礼盒"}}""".toByteArray())
        val notice = main.findViewById<View>(R.id.notice_layout)
        // Each poll advances the clock by 100 ms so that queued ticker work can run.
        assertTrue(Phone.waitUntil { Phone.pass(100); notice.isShown })
        assertTrue(Phone.find(notice, "张三刚刚买了坚果礼盒") != null)
        notice.performClick()
        val product = shadowOf(app).nextStartedActivity
        assertEquals(ProductInfoActivity::class.java.name, product.component?.className)
        assertEquals("2001", product.getStringExtra("goodsId"))
        // Advancing 3100 ms past the click, with no further delivery, checks that the ticker hides
        // itself within that time.
        Phone.pass(3100)
        assertTrue(!notice.isShown)
    }
}
