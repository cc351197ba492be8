/*
 * Checks under Robolectric, on a 360 by 640 dp mdpi screen, that ScreenAdapter scales a size from
 * a 1080 by 1920 design down to the device after init.
 */
package com.zalranex.zhongjunchuang

import com.galsavel.core.util.ScreenAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The base library's rules the screens rest on: sizes scale. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun screenScalesFromTheDesign() {
        ScreenAdapter.instance.setDesignWidth(1080f).setDesignHeight(1920f).init(RuntimeEnvironment.getApplication())
        // The expected 120 is 360 × 360 / 1080: the mdpi screen is 360 px wide against the
        // 1080-wide design.
        assertEquals(120, ScreenAdapter.instance.scaleInt(360))
    }
}
