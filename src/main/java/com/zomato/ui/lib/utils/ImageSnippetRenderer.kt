/*
 * Sets a view to an exact pixel size. For a ZRoundedImageView it also rounds the corners and binds
 * the image; any other view is only sized.
 */
package com.zomato.ui.lib.utils

import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils


/**
 * Draws an image snippet's image into a view of the given size.
 */
object ImageSnippetRenderer {
    @JvmStatic
    fun renderImageSnippet(view: View?, imageData: ImageData?, widthPx: Int, heightPx: Int, cornerRadiusMultiplier: Int) {
        view ?: return
        // The view's existing layout params are resized in place, so settings the parent made on
        // them stay. New plain params are made only when the view has none.
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(widthPx, heightPx)).apply {
            width = widthPx
            height = heightPx
        }
        (view as? ZRoundedImageView)?.let {
            // The radius is a multiple of the sushi_spacing_micro dimension, so a multiplier of 0
            // gives square corners and 2 gives twice that spacing.
            it.setCornerRadius(view.resources.getDimension(R.dimen.sushi_spacing_micro) * cornerRadiusMultiplier)
            AtomicViewUtils.bindImageOrHide(it, imageData, null)
        }
    }
}
