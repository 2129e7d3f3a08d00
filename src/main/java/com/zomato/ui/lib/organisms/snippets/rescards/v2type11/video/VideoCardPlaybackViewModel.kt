/*
 * A video view model that always hides player controls and turns full-screen changes into enter or
 * exit calls on the player view helper, doing nothing when that helper is null.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM

class VideoCardPlaybackViewModel : VideoSnippet4VideoVM() {
    override fun onFullScreenChanged(isFullScreen: Boolean) {
        if (isFullScreen) {
            playerViewHelper?.enterFullScreen()
        } else {
            playerViewHelper?.exitFullScreen()
        }
    }

    override fun shouldShowControls(): Boolean {
        return false
    }
}
