/*
 * Counts down on the main thread in 100 ms steps. setTime fixes the total and start restarts from
 * it. Each step lowers the remaining time, redraws the ring and reports the whole seconds left,
 * and the last step reports finish instead. stop only cancels the pending step and leaves the
 * remaining time as it is.
 */
package com.galsavel.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.util.TypedValue

/**
 * A skip button with a ring that empties over the given time; at the end it reports onFinish.
 */
class CutDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatTextView(context, attrs) {

    interface CountDownListener {
        fun onTick(time: Int)
        fun onFinish()
    }

    var onFinishListener: CountDownListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6f }
    private val handler = Handler(Looper.getMainLooper())
    private var time = 0L
    private var left = 0L

    private val tick = object : Runnable {
        override fun run() {
            left -= STEP
            invalidate()
            if (left <= 0) {
                onFinishListener?.onFinish()
            } else {
                // Rounds up: 4900 ms left reports 5, 1000 reports 1 and 100 also reports 1.
                onFinishListener?.onTick(((left + 999) / 1000).toInt())
                handler.postDelayed(this, STEP)
            }
        }
    }

    fun setProgressColor(color: Int) {
        paint.color = color
    }

    fun setTextSize(size: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    fun setTime(time: Long) {
        this.time = time
        left = time
    }

    fun start() {
        // Cancels any pending step first, so calling start twice does not run two countdowns at
        // double speed.
        stop()
        left = time
        handler.postDelayed(tick, STEP)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (time > 0) {
            val inset = paint.strokeWidth
            // The ring starts at the top, and with 2500 of 5000 ms left it sweeps 180 degrees. The
            // inset keeps the stroke inside the view.
            canvas.drawArc(RectF(inset, inset, width - inset, height - inset), -90f,
                    360f * left / time, false, paint)
        }
    }

    companion object {
        private const val STEP = 100L
    }
}
