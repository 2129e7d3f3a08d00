package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.view.View
import androidx.viewpager.widget.ViewPager

/** Gives every carousel page the same alpha: 1 for a live card, 0 to hide the pages of an inactive one. */
class PageTransformer(private val pageAlpha: Float) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = pageAlpha
    }
}
