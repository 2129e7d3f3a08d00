package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

/** A card with a tag at the bottom right of its image. */
interface ImageBottomRightTagProvider {
    fun getImageBottomRightTag(): TagData?
}
