package com.zomato.ui.lib.organisms.snippets.video.data

/** Video data that says whether it plays full screen (and so with the full screen config). */
interface VideoViewFullscreenData {
    val isFullscreen: Boolean
}
