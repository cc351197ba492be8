package com.zalranex.zhongjunchuang

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import backend.MallServer
import backend.Shop
import com.galsavel.core.util.JsonParser
import com.zalranex.zhongjunchuang.activity.BuyCarActivity
import com.zalranex.zhongjunchuang.activity.ConfirmOrderActivity
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.util.LoginManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Test helpers: the backend stand-in, the phone's main looper run until something shows, and what a screen shows. */
object Phone {
    fun backend() {
        MallServer.start()
    }

    /** Signs in an account with this mobile, made at the backend if missing, as the app saves a login. */
    fun login(mobile: String = "13800000001"): LoginUser {
        val user = JsonParser.instance.fromJson(MallServer.signIn(mobile), LoginUser::class.java)
        LoginManager.getInstance().updateLogin(RuntimeEnvironment.getApplication(), user)
        return user
    }

    /** Runs the main looper, HTTP replies included, until [done] holds (10 s at most). */
    fun waitUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Runs the phone (replies, frames) until [done] holds. */
    fun until(done: () -> Boolean) = assertTrue(waitUntil { pass(20); done() })

    /** Moves the phone's clock on, running what falls due. */
    fun pass(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Starts the activity the last one asked for. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        require(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The user's finger drags up across [v]. */
    fun pullUp(v: View) = listOf(MotionEvent.ACTION_DOWN to 0.75f, MotionEvent.ACTION_MOVE to 0.25f, MotionEvent.ACTION_UP to 0.25f)
            .forEach { (action, y) -> v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.width / 2f, v.height * y, 0)) }

    /** [v] and every view under it, in order. */
    fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /** The texts shown in [v], joined by "|". */
    fun text(v: View): String = views(v).filter { it is TextView && it.isShown }.joinToString("|") { (it as TextView).text }

    fun text(a: Activity) = text(a.window.decorView)

    /** The texts the user sees in [v] (with [shown] false, hidden ones too), in order, blank ones left out. */
    fun texts(v: View, shown: Boolean = true): List<String> = when {
        shown && !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text.toString().takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), shown) }
        else -> emptyList()
    }

    fun texts(a: Activity) = texts(a.window.decorView)

    /** The shown text view in [v] that reads [text], or null. */
    fun find(v: View, text: String): View? {
        if (v is TextView && v.isShown && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The latest toast's text (its binding runs as the phone shows it), or "". */
    fun toast(): String = ShadowToast.getLatestToast()?.view?.let {
        DataBindingUtil.findBinding<ViewDataBinding>(it)?.executePendingBindings()
        texts(it, shown = false).joinToString(" ")
    } ?: ""

    /** Does [tap] and gives the text of the toast that follows. */
    fun toastAfter(tap: () -> Unit): String {
        val shown = ShadowToast.shownToastCount()
        tap()
        until { ShadowToast.shownToastCount() > shown }
        return toast()
    }

    /** Taps (or long-presses) the view showing [text], or the nearest one around it that takes the tap. */
    fun tap(root: View, text: String, long: Boolean = false) {
        var v = find(root, text)
        while (v != null && !(if (long) v.isLongClickable else v.hasOnClickListeners())) v = v.parent as? View
        if (long) v!!.performLongClick() else v!!.performClick()
        pass(20)
    }

    fun tap(a: Activity, text: String) = tap(a.window.decorView, text)

    /** Changes a backend table under its lock. */
    @Suppress("UNCHECKED_CAST")
    fun rows(table: String, change: (MutableList<Shop.M>) -> Unit) =
            synchronized(MallServer.lock()) { change(MallServer.table(table) as MutableList<Shop.M>) }

    /** The list row (a RecyclerView's child) that shows [name]. */
    fun row(a: Activity, name: String) = views(a.window.decorView).filter { it.parent is RecyclerView }.first { text(it).contains(name) }
}

/** A test's screens, on the one stack [Till] keeps; the test closes them after each test (Till.close). */
abstract class Screens {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val screens get() = Till.screens

    /** Starts a screen as the phone does: the one below it pauses (its replies no longer reach it). */
    protected fun <T : Activity> open(type: Class<T>, intent: Intent = started()): T = Till.next(type, intent)

    protected fun <T : Activity> open(type: Class<T>, extras: Intent.() -> Unit) = open(type, Intent(app, type).apply(extras))

    protected fun started(): Intent = shadowOf(app).nextStartedActivity
}

/** Helpers of the cart and pay tests: taps on a screen's rows, dialogs, toasts, the password pad. */
object Till {
    /** The open screens, top last. */
    val screens = ArrayList<ActivityController<out Activity>>()

    /** Starts a screen as its launcher or caller would. */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    /** Starts [intent]'s screen, by default the one the top one asked for; the top one pauses, as on a phone. */
    fun <T : Activity> next(type: Class<T>, intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity): T {
        assertEquals(type.name, intent.component?.className)
        screens.lastOrNull()?.pause()
        return start(type, intent)
    }

    /** The top screen has finished: the one under it gets its result and comes back. */
    fun back() {
        val top = screens.removeAt(screens.size - 1)
        val under = screens.last().get()
        assertTrue(top.get().isFinishing)
        top.pause()
        shadowOf(under).nextStartedActivityForResult?.let { shadowOf(under).receiveResult(it.intent, shadowOf(top.get()).resultCode, shadowOf(top.get()).resultIntent) }
        screens.last().resume()
        top.stop().destroy()
        Phone.waitUntil { true }
    }

    /** Closes every screen the test opened, top first. */
    fun close() {
        screens.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        screens.clear()
    }

    /** Taps the view [id] on the cart row that shows [name]. */
    fun tick(a: Activity, name: String, id: Int) {
        Phone.views(a.window.decorView).filter { it.id == R.id.car_list }.flatMap { Phone.views(it).filter { r -> r.parent === it } }
            .first { Phone.text(it).contains(name) }.findViewById<View>(id).performClick()
    }

    fun dialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        Phone.waitUntil { true }
    }

    /** Agrees to the sale terms on the confirm screen (the terms dialog counts down 20 s) and submits the order. */
    fun submit(confirm: Activity) {
        confirm.findViewById<View>(R.id.check_agree).performClick()
        Phone.pass(20_500)
        dialogButton(R.id.btn_yes)
        confirm.findViewById<View>(R.id.btn_commit).performClick()
        dialogButton(R.id.btn_yes)
    }

    /** Types a six-digit pay password on the password pad once it shows. */
    fun password(digits: String) {
        assertTrue(Phone.waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true })
        val grid = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<GridView>(R.id.grid)
        for (d in digits) {
            val at = if (d == '0') 10 else d - '1'
            grid.adapter.getView(at, null, grid).performClick()
        }
    }

    /** Puts the lines in the user's cart, ticks them all in the cart screen and checks them out. */
    fun checkout(mobile: String, vararg lines: Pair<String, Int>): ConfirmOrderActivity {
        cart(mobile, *lines)
        val car = start(BuyCarActivity::class.java)
        Phone.waitUntil { Phone.pass(20); Phone.text(car).contains("|x") }
        Phone.views(car.window.decorView).last { it.id == R.id.btn_check }.performClick()
        Phone.pass(100)
        car.findViewById<View>(R.id.btn_confirm).performClick()
        return next(ConfirmOrderActivity::class.java)
    }

    fun address(mobile: String, consignee: String, default: Boolean) = synchronized(MallServer.lock()) {
        @Suppress("UNCHECKED_CAST") val all = MallServer.table("addresses") as MutableList<Shop.M>
        all.add(Shop.M(mapOf("address_id" to "a$mobile$consignee", "user_id" to MallServer.user(mobile)!!["user_id"], "consignee" to consignee,
            "mobile" to mobile, "province" to "440000", "city" to "440100", "district" to "440106", "address" to "天河路1号",
            "area_info" to "广东省 广州市 天河区", "address_info" to "广东省 广州市 天河区 天河路1号", "is_default" to if (default) 1L else 0L)))
    }

    fun orders(mobile: String) = synchronized(MallServer.lock()) { MallServer.table("orders").filter { it["user_id"] == MallServer.user(mobile)!!["user_id"] } }

    /** Taps [display] in the open pick list once it shows. */
    fun pick(display: String) {
        val app = RuntimeEnvironment.getApplication()
        var row: View? = null
        Phone.waitUntil {
            val popup = shadowOf(app).latestPopupWindow
            val list = popup?.takeIf { it.isShowing }?.let { Phone.views(it.contentView).filterIsInstance<ListView>().firstOrNull() }
            row = list?.let { l -> (0 until l.adapter.count).map { l.adapter.getView(it, null, l) }.firstOrNull { v ->
                DataBindingUtil.findBinding<ViewDataBinding>(v)?.executePendingBindings()
                Phone.views(v).any { it is TextView && it.text.toString() == display } } }
            row != null
        }
        row!!.performClick()
    }

    fun addresses(mobile: String) = synchronized(MallServer.lock()) {
        MallServer.table("addresses").filter { it["mobile"] == mobile }.associate { it["consignee"] to (it["is_default"] as Number).toLong() }
    }

    /** The user's cart lines at the backend as they would stand after adding goods. */
    fun cart(mobile: String, vararg lines: Pair<String, Int>) = synchronized(MallServer.lock()) {
        @Suppress("UNCHECKED_CAST") val cart = MallServer.table("cart") as MutableList<Shop.M>
        val user = MallServer.user(mobile)!!["user_id"]
        cart.removeIf { it["user_id"] == user }
        for ((goods, n) in lines) cart.add(Shop.M(mapOf("id" to "c$user$goods", "user_id" to user, "goods_id" to goods,
            "goods_num" to n.toLong(), "spec_key" to "", "spec_key_name" to "", "add_time" to "2024-01-01 00:00:00")))
    }

    fun cartOf(mobile: String): Map<String, Long> = synchronized(MallServer.lock()) {
        val user = MallServer.user(mobile)!!["user_id"]
        MallServer.table("cart").filter { it["user_id"] == user }.associate { it["goods_id"] as String to (it["goods_num"] as Number).toLong() }
    }

    /** Sets the pay password the user would set on the pay-password screen. */
    fun payPassword(mobile: String, password: String) = synchronized(MallServer.lock()) {
        MallServer.user(mobile)!!["pay_password"] = com.galsavel.core.util.SignUtil.md5(com.zalranex.zhongjunchuang.crypto.PasswordSalt.salt() + password)
    }
}
