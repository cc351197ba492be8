/*
 * Inflates a data-bound item layout, adapts it, and stores the holder in the root's bind_tag so
 * list adapters can recover it from a recycled view.
 */
package com.galsavel.core.base

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsavel.core.R
import com.galsavel.core.util.ViewHelper

/**
 * ViewHolder模式 Item
 */
class ViewHolder {
    companion object {
        /**
         * Returns the holder tagged on convertView, or builds a new one when convertView is null;
         * a reused holder keeps the position it was created with.
         */
        fun obtain(context: Context, convertView: View?, parent: ViewGroup?, layoutRes: Int, position: Int): ViewHolder {
            return convertView?.run {
                getTag(R.id.bind_tag) as ViewHolder
            } ?: ViewHolder(context, parent, layoutRes, position)
        }
    }

    val binding: ViewDataBinding
    private var position: Int = 0

    constructor(context: Context, parent: ViewGroup?, layoutRes: Int, position: Int) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, parent, false)
        ViewHelper.adapt(binding.root)
        this.position = position
        binding.root.setTag(R.id.bind_tag, this)
    }

    /**
     * Variant that lets the caller attach to parent and leaves position at 0.
     */
    constructor(context: Context, parent: ViewGroup?, layoutRes: Int, attachToRoot: Boolean) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, parent, attachToRoot)
        ViewHelper.adapt(binding.root)
        binding.root.setTag(R.id.bind_tag, this)
    }

}
