/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing the clicked view straight through.
 */
package com.zalranex.zhongjunchuang.activity

import android.view.View

class FunctionClickListener2(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = callback(v)
}
