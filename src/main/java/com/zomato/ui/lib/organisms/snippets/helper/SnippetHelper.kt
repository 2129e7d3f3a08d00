package com.zomato.ui.lib.organisms.snippets.helper

/** A snippet view that starts and stops its own work (animations, video) with its window. */
interface SnippetHelper {
    fun onAttachToWindow()

    fun onDetachFromWindow()
}
