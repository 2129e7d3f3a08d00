package com.zomato.ui.android.collectionViews

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.application.zomato.partner.dining.R

/** Clips the photo row's count, laid over its last photo, to that photo's rounded corners. */
class CountOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = view.resources.getDimensionPixelOffset(R.dimen.corner_radius_small).toFloat()
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
