package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Receives the image of an image text v2 type 70 snippet loaded at its optimised size (on older
 * Android versions) and shows it in the snippet's image view.
 */
class OptimizedBitmapTarget(private val view: ImageTextSnippetType70View) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.image?.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        view.image?.setImageDrawable(placeholder)
    }
}
