package com.zomato.ui.lib.organisms.snippets.videoSnippets

/** A view in a pager whose video the pager starts and stops as pages come and go. */
interface VideoSnippetPlayer {
    fun play()

    fun pause()
}
