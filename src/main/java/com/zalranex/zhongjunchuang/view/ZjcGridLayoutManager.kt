package com.zalranex.zhongjunchuang.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager

/**
 * The app's grid layout manager; open so screens can switch off scrolling in place.
 */
open class ZjcGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
