/*
 * The static loaders, visible to Java as static methods, hand URLs to Picasso or set a resource
 * directly. The overloads differ in their placeholder and error drawables and in an optional fixed
 * size.
 */
package com.galsavel.core.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.widget.ImageView
import com.squareup.picasso.Picasso

/**
 * An image view whose bindings load pictures by URL, with a placeholder while loading and an
 * error picture when the URL is empty or fails.
 */
open class GalsavelImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatImageView(context, attrs) {

    companion object {
        @JvmStatic
        fun loadImage(view: ImageView, url: String?) {
            // An empty or null URL leaves the current picture untouched.
            if (url.isNullOrEmpty()) return
            Picasso.get().load(url).into(view)
        }

        @JvmStatic
        fun loadImage(view: ImageView, resId: Int) {
            view.setImageResource(resId)
        }

        @JvmStatic
        fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
            // Here an empty URL shows the error drawable at once, or clears the image when that
            // drawable is null.
            if (url.isNullOrEmpty()) {
                view.setImageDrawable(error)
                return
            }
            val request = Picasso.get().load(url)
            // A null drawable is simply not set.
            placeholder?.let { request.placeholder(it) }
            error?.let { request.error(it) }
            request.into(view)
        }

        @JvmStatic
        fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?, width: Int, height: Int) {
            if (url.isNullOrEmpty()) {
                view.setImageDrawable(error)
                return
            }
            // The picture is scaled to fill width by height, and the overflow is cropped from its
            // centre.
            val request = Picasso.get().load(url).resize(width, height).centerCrop()
            placeholder?.let { request.placeholder(it) }
            error?.let { request.error(it) }
            request.into(view)
        }
    }
}
