package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

/** A card with a second subtitle. */
interface Subtitle2Provider {
    fun getSubtitle2(): TextData?
}
