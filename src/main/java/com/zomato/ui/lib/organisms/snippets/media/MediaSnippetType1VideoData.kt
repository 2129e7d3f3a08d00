package com.zomato.ui.lib.organisms.snippets.media

import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data

/** The video of a media snippet: a plain video played without controls. */
open class MediaSnippetType1VideoData() : VideoAllControlsType1Data() {
    constructor(data: NetworkVideoData?) : this() {
        setFrom(data)
    }
}
