package com.core.media.image.loader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads images into views through Glide. */
object ImageLoader {
    /**
     * Returns the object itself.
     */
    val loader: ImageLoader
        get() = this

    /** Loads a drawable resource with rounded corners of [radius] pixels. */
    fun loadInto(view: ImageView, resId: Int, radius: Int) {
        // Glide.with(view) ties the request to the view's lifecycle; RoundedCorners rejects a
        // radius that is not above 0.
        Glide.with(view).load(resId).transform(RoundedCorners(radius)).into(view)
    }
}
