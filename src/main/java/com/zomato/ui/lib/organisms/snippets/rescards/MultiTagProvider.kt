package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

/** A card with a row of tags shown side by side. */
interface MultiTagProvider {
    fun getMultiTagData(): List<TagData>?
}
