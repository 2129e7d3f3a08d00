/*
 * A video view model for the cached type-11 cards. It reports no video id, and it maps full-screen
 * changes to enter or exit calls on the player view helper when one exists.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM

class VideoCardViewModel : VideoSnippet4VideoVM() {
    override fun onFullScreenChanged(isFullScreen: Boolean) {
        if (isFullScreen) {
            playerViewHelper?.enterFullScreen()
        } else {
            playerViewHelper?.exitFullScreen()
        }
    }

    override fun getVideoId(): String? {
        return null
    }
}
