package com.zalranex.zhongjunchuang.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

/**
 * The app's linear layout manager; open so screens can switch off scrolling in place.
 */
open class ZjcLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
}
