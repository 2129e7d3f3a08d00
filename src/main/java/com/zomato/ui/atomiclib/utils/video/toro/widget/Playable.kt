package com.zomato.ui.atomiclib.utils.video.toro.widget

/** A view (or holder) of a Container that can be played and paused. */
interface Playable {
    fun play() {}
    fun pause() {}
}
