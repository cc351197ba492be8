/*
 * A TextWatcher installed at construction re-evaluates the condition after every edit, stores it
 * in success and passes it with the view's id to each registered listener.
 */
package com.galsavel.core.view

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

/**
 * An input that re-checks its condition, holding some text, on every change and reports
 * (id, passed) to its listeners.
 */
class ConditionEditTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = android.R.attr.editTextStyle) :
        AppCompatEditText(context, attrs, defStyleAttr) {

    interface ConditionChangeListener {
        fun changeSuccess(viewId: Int, success: Boolean)
    }

    private val listeners = arrayListOf<ConditionChangeListener>()

    /**
     * Stays false until the first change after construction, so text given in the layout does not
     * count yet.
     */
    var success = false
        private set

    init {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                success = !s.isNullOrEmpty()
                // Iterates a copy, so a listener may add listeners during the callback.
                for (listener in ArrayList(listeners)) {
                    listener.changeSuccess(id, success)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Adding a listener already present has no effect, so it is called once per change.
     */
    fun addChangeListener(listener: ConditionChangeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
}
