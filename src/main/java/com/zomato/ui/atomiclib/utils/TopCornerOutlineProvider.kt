package com.zomato.ui.atomiclib.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * An outline whose top corners are rounded by [radius]: its bottom is pushed [radius] below the
 * view so the bottom corners stay square, and its top starts [offset] px down.
 */
class TopCornerOutlineProvider(private val offset: Int, private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, offset, view.width, view.height + radius.toInt(), radius)
    }
}
