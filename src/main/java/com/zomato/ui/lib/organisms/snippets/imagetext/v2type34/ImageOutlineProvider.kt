package com.zomato.ui.lib.organisms.snippets.imagetext.v2type34

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips the image inside the card's border: inset by the border width, with the left corners
 * rounded by the given radius.
 */
class ImageOutlineProvider(private val borderWidth: Int, private val leftCornerRadius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The rectangle runs past the right edge by the radius so only the left corners show rounded.
        outline.setRoundRect(
            borderWidth, borderWidth,
            view.width + leftCornerRadius.toInt(), view.height - borderWidth,
            leftCornerRadius
        )
    }
}
