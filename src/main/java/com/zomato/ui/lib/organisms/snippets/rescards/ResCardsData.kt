package com.zomato.ui.lib.organisms.snippets.rescards

/** A card whose bottom container shows these items one after the other. */
interface ResCardsData {
    val bottomImageSubtitle: List<ResBottomContainer?>?
}
