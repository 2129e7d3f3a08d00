package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

/** A card with tags along its bottom. */
interface BottomTagsProvider {
    val bottomTags: List<TagData>?
}
