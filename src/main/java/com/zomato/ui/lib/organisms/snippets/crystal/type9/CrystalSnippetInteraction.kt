package com.zomato.ui.lib.organisms.snippets.crystal.type9

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Taps on a crystal type 9 card: a star rating picked, its button, and the card itself. */
interface CrystalSnippetInteraction {
    fun onCrystalSnippetType9RatingClicked(rating: Int, clickAction: ActionItemData?)

    fun onCrystalSnippetType9ButtonClicked(clickAction: ActionItemData?)

    fun onCrystalSnippetType9Clicked(clickAction: ActionItemData?)
}
