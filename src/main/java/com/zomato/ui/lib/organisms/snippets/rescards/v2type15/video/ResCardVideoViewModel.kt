/*
 * Video view model that never autoplays and turns each play-state change into a direct play or
 * pause call on playerViewHelper, if one is set.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video

import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM

class ResCardVideoViewModel() : VideoSnippet4VideoVM() {
    override fun isAutoPlayEnabled() = false

    override fun onPlayStateChanged(isPlaying: Boolean) {
        if (isPlaying)
            playerViewHelper?.play()
        else
            playerViewHelper?.pause()
    }
}
