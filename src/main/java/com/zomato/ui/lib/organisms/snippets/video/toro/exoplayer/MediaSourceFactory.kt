package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

/** The same thing as [MediaSourceBuilder], under the name some players ask for it by. */
typealias MediaSourceFactory = MediaSourceBuilder
