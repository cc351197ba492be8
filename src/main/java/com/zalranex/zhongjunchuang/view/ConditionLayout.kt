package com.zalranex.zhongjunchuang.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galsavel.core.view.ConditionEditTextView

/**
 * A form: collects the ConditionEditTextViews inside it and reports each field's state and
 * whether all of them pass.
 */
class ConditionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs), ConditionEditTextView.ConditionChangeListener {

    interface ChangeListener {
        fun onConditionChanged(layout: ConditionLayout, id: Int, valid: Boolean)

        fun onValidationChanged(valid: Boolean)
    }

    private val fields = arrayListOf<ConditionEditTextView>()
    private var listener: ChangeListener? = null

    /**
     * True when every field passes its condition.
     */
    val success: Boolean
        get() = fields.all { it.success }

    /**
     * Call once the children are in place (after inflation).
     */
    fun init(): ConditionLayout {
        fields.clear()
        collect(this)
        return this
    }

    fun setListener(listener: ChangeListener) {
        this.listener = listener
    }

    private fun collect(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ConditionEditTextView) {
                fields.add(child)
                child.addChangeListener(this)
            } else if (child is ViewGroup) {
                collect(child)
            }
        }
    }

    override fun changeSuccess(viewId: Int, success: Boolean) {
        listener?.onConditionChanged(this, viewId, success)
        listener?.onValidationChanged(this.success)
    }
}
