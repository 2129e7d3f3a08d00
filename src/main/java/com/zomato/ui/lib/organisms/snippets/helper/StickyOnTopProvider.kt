package com.zomato.ui.lib.organisms.snippets.helper

/** A snippet that may stick to the top of its page once scrolled past. */
interface StickyOnTopProvider {
    val shouldStickOnTop: Boolean?
}
