package com.zomato.ui.lib.organisms.snippets.video.data

/** Video data that says whether its controls hide by themselves after a while. */
interface AutoHideVideoData {
    val autoHideControls: Boolean
}
