package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

/** A card with tags over the top of its image. */
interface TopTagsProvider {
    fun getTopTags(): List<TagData>?
}
