package com.zalranex.zhongjunchuang

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.MallServer
import com.galsavel.core.util.JsonParser
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.util.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.time.Duration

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

    /** The shown text view in [v] that reads [text], or null. */
    fun find(v: View, text: String): View? {
        if (v is TextView && v.isShown && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The list row (a RecyclerView's child) that shows [name]. */
    fun row(a: Activity, name: String) = views(a.window.decorView).filter { it.parent is RecyclerView }.first { text(it).contains(name) }
}

/** A test's screens, stacked as the phone stacks them; the test closes [screens] after each test. */
abstract class Screens {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val screens = ArrayList<ActivityController<out Activity>>()

    /** Starts a screen as the phone does: the one below it pauses (its replies no longer reach it). */
    protected fun <T : Activity> open(type: Class<T>, intent: Intent = started()): T {
        assertEquals(type.name, intent.component?.className)
        screens.lastOrNull()?.pause()
        return Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()
    }

    protected fun <T : Activity> open(type: Class<T>, extras: Intent.() -> Unit) = open(type, Intent(app, type).apply(extras))

    protected fun started(): Intent = shadowOf(app).nextStartedActivity
}
