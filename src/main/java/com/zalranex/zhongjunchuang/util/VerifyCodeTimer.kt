/*
 * Shared countdown for a verification-code button. bind stores the TextView and context, sets 60
 * seconds and creates the Handler, so it must run before start. start disables the view and posts
 * ticker, which shows the seconds left once a second. When the count reaches zero, reset restores
 * the label, re-enables the view, calls onFinish and cancels any pending tick. release drops the
 * view, context, handler and listener.
 */
package com.zalranex.zhongjunchuang.util

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.zalranex.zhongjunchuang.R

class VerifyCodeTimer {

    interface CutDownListener {
        fun onFinish(cutDownView: View?)

        fun onStart(cutDownView: View?)
    }

    private var textView: TextView? = null
    private var context: Context? = null
    private var running: Boolean = false
    private var secondsLeft: Int = 0
    private var listener: CutDownListener? = null
    private var handler: Handler? = null
    /**
     * Shows the value before decrementing, so a count from 60 displays 60 down to 0, then resets
     * on the tick that shows 0.
     */
    private val ticker = object : Runnable {
        override fun run() {
            if (textView != null) {
                textView!!.text = if (context != null) context!!.getString(R.string.wait_second, secondsLeft) else null
            }
            if (secondsLeft == 0) {
                reset()
                return
            }
            secondsLeft--
            if (handler != null) {
                handler!!.postDelayed(this, 1000L)
            }
        }
    }

    private object VerifyTimerHolder {
        val timer = VerifyCodeTimer()
    }

    fun isRunning(): Boolean {
        return running
    }

    val isRunning
        @JvmName("isRunningValue") get() = running

    companion object {

        val instance: VerifyCodeTimer
            get() = VerifyTimerHolder.timer

        @JvmName("instanceOf") fun getInstance() = instance
        fun instance() = instance
    }

    fun bind(context: Context, textView: TextView): VerifyCodeTimer {
        this.context = context
        this.textView = textView
        this.secondsLeft = 60
        // Handler() binds to the calling thread's Looper, so bind must be called on a thread that
        // has one.
        this.handler = Handler()
        return this
    }

    fun setListener(listener: CutDownListener): VerifyCodeTimer {
        this.listener = listener
        return this
    }

    fun start() {
        if (textView != null) {
            textView!!.isEnabled = false
        }
        this.running = true
        if (listener != null) {
            listener!!.onStart(textView)
        }
        handler?.post(ticker)
    }

    fun reset() {
        if (textView != null) {
            textView!!.setText(R.string.get_verify_code)
        }
        secondsLeft = 60
        if (textView != null) {
            textView!!.isEnabled = true
        }
        running = false
        if (listener != null) {
            listener!!.onFinish(textView)
        }
        // Cancels a pending tick when reset is called from outside in the middle of a count.
        handler?.removeCallbacks(ticker)
    }

    /**
     * Does not remove a pending tick; that tick still runs once but, with handler null, does not
     * post again.
     */
    fun release() {
        textView = null
        context = null
        handler = null
        running = false
        listener = null
    }
}
