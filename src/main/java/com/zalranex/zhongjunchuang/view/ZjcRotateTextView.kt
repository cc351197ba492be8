package com.zalranex.zhongjunchuang.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView

/**
 * A corner label: its text is drawn turned 45 degrees anticlockwise about the view's centre.
 */
class ZjcRotateTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        TextView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.rotate(-45f, width / 2f, height / 2f)
        super.onDraw(canvas)
        canvas.restore()
    }
}
