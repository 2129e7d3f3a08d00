package com.zomato.android.zmediakit.video.model

import java.io.Serializable

/** A video for the media kit's player: its url, the key it is cached under and how it plays. */
class ZBaseVideoData : Serializable {
    var url: String? = null
    var cacheKey: String? = null
    var videoConfig: ZVideoConfig? = null
}
