package com.zomato.ui.lib.organisms.snippets.rescards

/** A card with a strip of text across it. */
interface TextStripProvider {
    fun getTextStripData(): TextStripData?
}
