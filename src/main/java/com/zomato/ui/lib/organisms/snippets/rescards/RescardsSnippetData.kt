package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * A card with a bookmark-like toggle animated by a lottie: the toggle, and the state its
 * animation was left in (0 idle, 2 ended, 3 running) so a rebind shows the same.
 */
interface RescardsSnippetData {
    var currentAnimationState: Int?
    val rightToggleButton: ToggleButtonData?
}
