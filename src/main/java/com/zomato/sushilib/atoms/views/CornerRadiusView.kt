package com.zomato.sushilib.atoms.views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** A view whose corners are rounded to [cornerRadius] (px) by clipping it to a rounded outline. */
interface CornerRadiusView {
    var cornerRadius: Float
        get() = ((this as View).outlineProvider as? RoundedOutline)?.radius ?: 0f
        set(value) {
            val view = this as View
            view.outlineProvider = RoundedOutline(value)
            view.clipToOutline = value > 0f
        }

    /** The view's bounds with corners of [radius]. */
    class RoundedOutline(val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
