package com.zomato.ui.atomiclib.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** An outline with all four corners rounded by [radius], its top starting [offset] px down. */
class AllCornerOutlineProvider(private val offset: Int, private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, offset, view.width, view.height, radius)
    }
}
