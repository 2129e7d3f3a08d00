package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

/** A card with a subtitle at its bottom. */
interface BottomSubtitleProvider {
    fun getBottomSubtitle(): TextData?
}
