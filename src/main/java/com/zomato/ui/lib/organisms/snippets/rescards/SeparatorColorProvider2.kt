package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.ColorData

/** A card that colours its first separator. */
interface SeparatorColorProvider2 {
    fun getSeparatorColor(): ColorData?
}
