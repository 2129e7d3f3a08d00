package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the card to a rounded rectangle with the snippet's corner radius. */
class ImageTextOutlineProvider(private val snippetView: ImageTextSnippetType16View) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = snippetView.resources.getDimension(com.application.zomato.partner.dining.R.dimen.sushi_spacing_base)
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
