package com.zomato.ui.lib.organisms.snippets.inputtext.type4

/** What the page tells an input text type 4. */
sealed class InputTextType4Event {
    /** The page started or stopped loading: the input is locked and dimmed while it loads. */
    data class ShimmerStateChanged(val isShimmerOn: Boolean) : InputTextType4Event()
}
