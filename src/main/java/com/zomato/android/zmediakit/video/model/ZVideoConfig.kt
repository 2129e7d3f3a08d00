package com.zomato.android.zmediakit.video.model

import java.io.Serializable

/** How the media kit's player shows a video: its controls' colour and whether it starts on its own. */
data class ZVideoConfig(val controlsColor: Int, val autoPlay: Boolean) : Serializable
