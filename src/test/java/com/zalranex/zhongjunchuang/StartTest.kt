/*
 * Robolectric tests of the app's start. The transit screen is expected to hand over to the welcome
 * screen and then to the main screen. On the main screen, each of the five tabs selects its own
 * pager page and shows exactly one fragment. While signed out, the records tab must start only the
 * sign-in screen. Phone.backend() runs before each test.
 */
package com.zalranex.zhongjunchuang

import android.support.v4.view.ViewPager
import com.zalranex.zhongjunchuang.activity.LoginActivity2
import com.zalranex.zhongjunchuang.activity.MainActivity2
import com.zalranex.zhongjunchuang.activity.TransitActivity
import com.zalranex.zhongjunchuang.activity.WelcomeActivity
import com.zalranex.zhongjunchuang.fragment.CarFragment
import com.zalranex.zhongjunchuang.fragment.CategoryFragment
import com.zalranex.zhongjunchuang.fragment.CenterFragment
import com.zalranex.zhongjunchuang.fragment.HomeFragment
import com.zalranex.zhongjunchuang.fragment.OperateLogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun backend() = Phone.backend()

    @Test
    fun launcherLeadsToMainScreenWithFiveTabs() {
        Robolectric.buildActivity(TransitActivity::class.java).setup()
        Phone.pass(2100)
        val welcome = Phone.next(WelcomeActivity::class.java)
        Phone.pass(5100)
        val main = Phone.next(MainActivity2::class.java)
        // The welcome screen is expected to be finishing once the main screen has started.
        assertTrue(welcome.isFinishing)

        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        val tabs = listOf(R.id.tab_index to HomeFragment::class.java, R.id.tab_message to OperateLogFragment::class.java,
                R.id.tab_search to CategoryFragment::class.java, R.id.tab_buy_car to CarFragment::class.java,
                R.id.tab_center to CenterFragment::class.java)
        // Tabs are clicked from last to first, so index i maps to page 4 - i: i = 0 is tab_center
        // on page 4, and i = 4 is tab_index on page 0.
        for ((i, tab) in tabs.reversed().withIndex()) {
            main.findViewById<android.view.View>(tab.first).performClick()
            // The condition holds at once, so this call is used only for what waitUntil does
            // around its first check.
            Phone.waitUntil { true }
            assertEquals(4 - i, pager.currentItem)
            // single fails when no attached fragment, or more than one, is both visible and marked
            // user-visible.
            val shown = main.supportFragmentManager.fragments.single { it.isVisible && it.userVisibleHint }
            assertEquals(tab.second, shown.javaClass)
        }
    }

    @Test
    fun recordsTabWhileSignedOutOpensOneSignInChooser() {
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        // Drains the started-activity queue (generateSequence stops at the first null) and returns
        // the class names.
        val started = { generateSequence { shadowOf(main.application).nextStartedActivity }.map { it.component?.className }.toList() }
        // Discards what setup started, so the next call sees only the tab click's starts.
        started()
        main.findViewById<android.view.View>(R.id.tab_message).performClick()
        // Comparing whole lists requires exactly one start, so a second sign-in screen would fail.
        assertEquals(listOf(LoginActivity2::class.java.name), started())
    }
}
