/*
 * Shows a PopupWindow below an anchor view, choosing the platform call by SDK level, and hands out
 * one shared instance through Factory.getInstance.
 */
package com.zalranex.zhongjunchuang.util

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

class PopupHelper {

    fun showPopupAt(popupWindow: PopupWindow, view: View, xOffset: Int, yOffset: Int){
        if(Build.VERSION.SDK_INT < 24){
            popupWindow.showAsDropDown(view, xOffset, yOffset)
        }else{
            // Place the popup just below the anchor, using its screen coordinates
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + xOffset, location[1] + view.height + yOffset)
        }
    }

    /**
     * Kotlin initializes this object on first access, so the single helper is created on the first
     * getInstance call and reused afterwards.
     */
    private object SingletonHolder {
        private var helper = PopupHelper()
        fun getHelper() = helper
    }

    companion object Factory {
        fun getInstance() = SingletonHolder.getHelper()
    }
}
