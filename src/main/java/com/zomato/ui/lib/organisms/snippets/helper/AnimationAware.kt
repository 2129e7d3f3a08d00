package com.zomato.ui.lib.organisms.snippets.helper

/** A snippet that animates once when first shown. */
interface AnimationAware {
    val isAlreadyAnimated: Boolean?
}
