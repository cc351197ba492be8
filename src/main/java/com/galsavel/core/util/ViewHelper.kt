/*
 * Rescales a view hierarchy's pixel sizes through ScreenAdapter: text size, padding, layout sizes,
 * margins and minimum sizes. scaleViewTree applies scaleView to a view and then recurses into
 * every child, and scaleView calls scaleLayoutParams for the view's own params. Each call scales
 * the current values, so adapting the same view twice scales it twice. Compound drawable bounds
 * are handled separately and set to fixed sizes rather than scaled.
 */
package com.galsavel.core.util

import android.annotation.SuppressLint
import android.graphics.drawable.NinePatchDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object ViewHelper {

    fun adapt(view: View?) = scaleViewTree(view)

    fun adapt(params: ViewGroup.LayoutParams?) = scaleLayoutParams(params)

    @SuppressLint("DiscouragedPrivateApi")
    fun scaleViewTree(view: View?) {
        if (view == null) {
            return
        }
        scaleView(view)
        if (view is ViewGroup) {
            // walks the raw child array, empty slots included
            val mChildren = ViewGroup::class.java.getDeclaredField("mChildren")
            mChildren.isAccessible = true
            // The raw array may be longer than childCount. Its unused slots are null and end at
            // the null check at the top of the recursive call.
            val children = mChildren[view] as Array<View>
            for (child in children) {
                scaleViewTree(child)
            }
        }
    }


    /**
     * Sets every non-null compound drawable of a TextView to width by height px and re-applies
     * them so the view uses the new bounds. ViewGroups are walked from the last child to the
     * first, and other views are left unchanged.
     */
    fun scaleCompoundDrawables(view: View, width: Int, height: Int) {
        if (view is TextView) {
            val drawables = view.compoundDrawables
            for (drawable in drawables.filterNotNull()) {
                drawable.setBounds(0, 0, width, height)
            }
            view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
        } else if (view is ViewGroup) {
            for (i in view.childCount downTo 1) {
                val child = view.getChildAt(i - 1)
                scaleCompoundDrawables(child, width, height)
            }
        }
    }

    fun scaleLayoutParams(params: ViewGroup.LayoutParams?) {
        if (params == null) {
            return
        }
        // Only positive sizes are scaled. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 stay as they
        // are.
        if (params.width > 0) {
            params.width = ScreenAdapter.instance.scaleInt(params.width)
        }
        if (params.height > 0) {
            params.height = ScreenAdapter.instance.scaleInt(params.height)
        }
        // Margins follow the same rule, so negative and zero margins are left unscaled.
        if (params is ViewGroup.MarginLayoutParams) {
            if (params.leftMargin > 0) {
                params.leftMargin = ScreenAdapter.instance.scaleInt(params.leftMargin)
            }
            if (params.rightMargin > 0) {
                params.rightMargin = ScreenAdapter.instance.scaleInt(params.rightMargin)
            }
            if (params.topMargin > 0) {
                params.topMargin = ScreenAdapter.instance.scaleInt(params.topMargin)
            }
            if (params.bottomMargin > 0) {
                params.bottomMargin = ScreenAdapter.instance.scaleInt(params.bottomMargin)
            }
        }
    }

    /**
     * textSize is already in pixels, so the scaled value is set in px units to avoid a second
     * density conversion.
     */
    fun scaleTextSize(view: TextView) {
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ScreenAdapter.instance.scaleFloat(view.textSize)
        )
    }

    /**
     * Scale view.
     *
     * @param view  the view
     */
    fun scaleView(view: View?) {
        if (view == null) {
            return
        }
        if (view is TextView) {
            scaleTextSize(view)
        }
        val background = view.background
        // A nine-patch background supplies its own padding to the view, so that padding is not
        // scaled.
        if (background !is NinePatchDrawable) {
            val left: Int = ScreenAdapter.instance.scaleInt(view.paddingLeft)
            val right: Int = ScreenAdapter.instance.scaleInt(view.paddingRight)
            val top: Int = ScreenAdapter.instance.scaleInt(view.paddingTop)
            val bottom: Int = ScreenAdapter.instance.scaleInt(view.paddingBottom)
            // setPadding takes its arguments in the order left, top, right, bottom.
            view.setPadding(left, top, right, bottom)
        }
        scaleLayoutParams(view.layoutParams)
        // Zero minimum sizes stay zero. Only positive ones are scaled.
        if (view.minimumHeight > 0) {
            view.minimumHeight = ScreenAdapter.instance.scaleInt(view.minimumHeight)
        }
        if (view.minimumWidth > 0) {
            view.minimumWidth = ScreenAdapter.instance.scaleInt(view.minimumWidth)
        }
    }
}
