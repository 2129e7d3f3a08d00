package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

/** The video card of type 14, as the click listeners name it. */
typealias ZV2ResCardVideoView14 = V2ResCardVideoView
