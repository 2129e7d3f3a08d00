package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

/** The video card of type 14, as the pool and the renderer name it. */
typealias VideoCardView = V2ResCardVideoView
