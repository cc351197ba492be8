/*
 * Wraps a ViewHolder for RecyclerView, using its binding root as item view.
 */
package com.galsavel.core.base

import android.support.v7.widget.RecyclerView

class BindingViewHolder(val holder: ViewHolder) : RecyclerView.ViewHolder(holder.binding.root)
