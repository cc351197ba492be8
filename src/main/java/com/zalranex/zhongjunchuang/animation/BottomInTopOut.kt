/*
 * Makes a ViewPager page transition look vertical: translationX cancels the normal sideways slide,
 * and translationY moves pages up and down instead. The next page rises from below and fades in,
 * while the leaving page moves up at full opacity.
 */
package com.zalranex.zhongjunchuang.animation

import android.support.v4.view.ViewPager
import android.view.View

/*
 *由BottomInTopOut产生向上滚动的动画,在动画的同时会有Fade的效果
 */
class BottomInTopOut : ViewPager.PageTransformer {
    override fun transformPage(page: View?, position: Float) {
        val pageHeight = page?.height
        val pageWidth = page?.width
//        此page滑出屏幕，设置为不可见
        if (position > 1) {
            page?.alpha = 0f
        }
//        此page在屏幕中间
        else if (position >= 0) {
            // Example: at position 0.25 the page has alpha 0.75 and sits a quarter of its height
            // down, while translationX of -0.25 times its width holds it in place horizontally.
            page?.alpha = 1 - position
            page?.translationY = pageHeight!! * position
            page?.translationX = -position * pageWidth!!
        }
//        此page在屏幕中间
        else if (position >= -1) {
            page?.alpha = 1f
            page?.translationX = -position * pageWidth!!
            page?.translationY = position * pageHeight!!
        }
//            此page不在屏幕中间，设置为不可见
        else if (position < -1) {
            page?.alpha = 0f
        }
    }
}
