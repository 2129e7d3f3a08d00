package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.ColorData

/** A card that colours both its separators. */
interface SeparatorColorProvider {
    fun getSeparatorColor(): ColorData?
}
