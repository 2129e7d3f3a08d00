package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

/** The video card of type 11, as the click listeners name it. */
typealias ZV2ResCardVideoType11 = ZV2ResCardVideoView11
