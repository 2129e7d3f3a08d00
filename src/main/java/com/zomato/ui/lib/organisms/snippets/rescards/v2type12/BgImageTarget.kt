package com.zomato.ui.lib.organisms.snippets.rescards.v2type12

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Receives a type 12 card's background image once loaded and shows it behind the card. */
class BgImageTarget(private val view: ZV2ResCardType12) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.bgImage.setImageDrawable(resource)
        view.bgImage.visibility = View.VISIBLE
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        view.bgImage.setImageDrawable(placeholder)
    }
}
