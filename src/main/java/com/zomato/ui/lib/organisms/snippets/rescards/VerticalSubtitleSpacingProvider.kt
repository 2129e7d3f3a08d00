package com.zomato.ui.lib.organisms.snippets.rescards

/** A card that sets the spacing of its vertical subtitles and the size of their images. */
interface VerticalSubtitleSpacingProvider {
    fun getVerticalSubtitleSpacing(): Int?

    fun getDefaultSubtitlePrefixImageSize(): Int? = null
}
