package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

/** A card with a short text at the right of its info row. */
interface RightInfoTitleProvider {
    fun getRightInfoTitle(): TextData?
}
