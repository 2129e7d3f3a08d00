package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import com.zomato.ui.lib.utils.ViewBinder

/**
 * Pre-built views for autoplay cards. poolIndex is the next unused entry and moves forward on each
 * reuse.
 */
object CarouselViewPool : ViewBinder<VideoCardView> {
    @JvmField
    val pool: ArrayList<VideoCardView> = ArrayList<VideoCardView>()

    @JvmField
    var poolIndex: Int = 0
}
