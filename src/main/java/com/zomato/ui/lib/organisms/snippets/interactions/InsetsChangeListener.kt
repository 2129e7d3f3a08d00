package com.zomato.ui.lib.organisms.snippets.interactions

/** Told when the window insets (and so the page's margins) have changed. */
interface InsetsChangeListener {
    fun onInsetsChanged()
}
