/*
 * Scales sizes from a design canvas, 1080x1920 by default, to the real screen by one uniform
 * factor. Set the design width and height before init, since init computes the factor once from
 * the display metrics; until init runs, the factor is 1.
 */
package com.galsavel.core.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * screen adapter
 */
class ScreenAdapter {
    private var designWidth = 1080f
    private var designHeight = 1920f

    private var scale = 1f

    var screenWidth = 1080
        private set
    private var screenHeight = 1920
    private var density = 1f


    fun scaleInt(v: Int): Int {
        // Math.round rounds half up; for example, 15 at scale 0.5 gives 7.5, which becomes 8.
        return Math.round(v * scale)
    }

    /**
     * Each alias returns scaleInt unchanged.
     */
    fun scale(v: Int) = scaleInt(v)
    fun scaleSize(v: Int) = scaleInt(v)
    fun getSize(v: Int) = scaleInt(v)
    fun dp(v: Int) = scaleInt(v)
    fun dp2px(v: Int) = scaleInt(v)
    fun toPx(v: Int) = scaleInt(v)
    fun adaptSize(v: Int) = scaleInt(v)

    fun scaleFloat(v: Float): Float {
        return v * scale
    }

    fun setDesignWidth(designWidth: Float): ScreenAdapter {
        this.designWidth = designWidth
        return this
    }

    fun init(context: Context) {
        val metric = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metric)
        screenWidth = metric.widthPixels
        screenHeight = metric.heightPixels
        density = metric.density

        // Taking the smaller ratio keeps scaled layouts inside both axes; for example, 720x1280
        // gives 0.667 for each, so scaleInt(30) is 20, while 1080x2160 gives min(1.0, 1.125) =
        // 1.0.
        scale = Math.min(screenWidth / designWidth, screenHeight / designHeight)
    }

    fun setDesignHeight(designHeight: Float): ScreenAdapter {
        this.designHeight = designHeight
        return this
    }

    private object Holder {
        private val instance = ScreenAdapter()

        fun getInstance(): ScreenAdapter {
            return instance
        }
    }

    companion object {
        val instance: ScreenAdapter
            @JvmName("holderInstance") get() = Holder.getInstance()

        fun getInstance() = instance
        fun instance() = instance
        fun get() = instance
    }

}
