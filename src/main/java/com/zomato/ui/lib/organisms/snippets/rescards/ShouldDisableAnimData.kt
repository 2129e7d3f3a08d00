package com.zomato.ui.lib.organisms.snippets.rescards

/** A card that may ask for its bottom container not to switch items by itself. */
interface ShouldDisableAnimData {
    val shouldDisableBottomResAnim: Boolean?
}
