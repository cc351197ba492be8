/*
 * Sets up the backend with Phone.backend(), then drives the app through Robolectric from
 * TransitActivity to WelcomeActivity to MainActivity2, passing each screen to show. Before taking
 * the next activity from Phone.next, each step lets time pass through Phone.pass or
 * Phone.waitUntil. The tab loop clicks the five tab views in a fixed order, so the numbered screen
 * names follow the order of the visits.
 */
package com.zalranex.zhongjunchuang

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.zalranex.zhongjunchuang.activity.MainActivity2
import com.zalranex.zhongjunchuang.activity.TransitActivity
import com.zalranex.zhongjunchuang.activity.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command (mvn -B test -Dtest=AppStart): the backend stand-in, then the app from
 * its launcher through to the main screen and its five tabs, printing what each screen shows and
 * writing a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        Phone.backend()
        val transit = Robolectric.buildActivity(TransitActivity::class.java).setup().get()
        // The condition runs Phone.pass(500) on every check and holds only once the transit screen
        // is finishing.
        Phone.waitUntil { false.also { Phone.pass(500) } || transit.isFinishing }
        show("1-transit", transit)
        val welcome = Phone.next(WelcomeActivity::class.java)
        Phone.waitUntil { true }
        show("2-welcome", welcome)
        Phone.pass(5100)
        val main = Phone.next(MainActivity2::class.java)
        // Names run from 3-main-tab1 for tab_index (i = 0) to 7-main-tab5 for tab_center (i = 4).
        val tabs = listOf(R.id.tab_index, R.id.tab_message, R.id.tab_search, R.id.tab_buy_car, R.id.tab_center)
        for ((i, tab) in tabs.withIndex()) {
            main.findViewById<View>(tab).performClick()
            // This condition is always false, so each check only runs Phone.pass(300); the result
            // of waitUntil is not used.
            Phone.waitUntil { false.also { Phone.pass(300) } }
            show("${3 + i}-main-tab${i + 1}", main)
        }
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        println("== $name (${activity.javaClass.simpleName}): ${Phone.texts(root).joinToString(" | ")}")
        // Width and height are raised to at least 1 because Bitmap.createBitmap rejects a zero
        // size, which a view not yet laid out would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
