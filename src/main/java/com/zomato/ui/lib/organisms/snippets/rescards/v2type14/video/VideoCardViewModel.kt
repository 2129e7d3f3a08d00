/*
 * Card view model that returns false from isNotRvV2Type11 and plays or pauses its playerHelper as
 * host visibility changes. A null helper is skipped.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM

class VideoCardViewModel : VideoSnippet4VideoVM() {

    override fun isNotRvV2Type11(): Boolean = false

    override fun setHostVisible(isVisible: Boolean) {
        if (isVisible) {
            playerHelper?.play()
        } else {
            playerHelper?.pause()
        }
    }
}
