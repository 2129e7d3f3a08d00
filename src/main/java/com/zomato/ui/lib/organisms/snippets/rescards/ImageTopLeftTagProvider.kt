package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

/** A card with a tag at the top left of its image. */
interface ImageTopLeftTagProvider {
    fun getImageTopLeftTag(): TagData?
}
