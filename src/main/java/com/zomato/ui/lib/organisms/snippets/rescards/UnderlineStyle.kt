package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

/** A card whose subtitles run side by side in one line, the underlined ones as links. */
interface UnderlineStyle {
    fun getHorizontalSubtitles(): List<TextData>?
}
