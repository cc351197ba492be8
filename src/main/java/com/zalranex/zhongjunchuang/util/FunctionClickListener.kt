/*
 * Adapts a Kotlin lambda to View.OnClickListener, handing it the clicked view.
 */
package com.zalranex.zhongjunchuang.util

import android.view.View

internal class FunctionClickListener(private val clickHandler: (View) -> Unit) : View.OnClickListener {

    override fun onClick(view: View) {
        clickHandler.invoke(view)
    }
}
