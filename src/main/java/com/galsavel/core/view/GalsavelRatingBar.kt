package com.galsavel.core.view

import android.content.Context
import android.support.v7.widget.AppCompatRatingBar
import android.util.AttributeSet

/**
 * The rating bar of the comment forms.
 */
class GalsavelRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatRatingBar(context, attrs)
