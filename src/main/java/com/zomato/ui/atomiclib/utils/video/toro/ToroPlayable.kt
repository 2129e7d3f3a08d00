package com.zomato.ui.atomiclib.utils.video.toro

/** A list item that plays a video when its Container picks it. */
interface ToroPlayable {
    fun play() {}
    fun pause() {}
    fun isPlaying(): Boolean = false

    /** Whether it may play now, e.g. whether enough of it shows. */
    fun wantsToPlay(): Boolean = true

    /** Its place among the players of its list (its adapter position). */
    fun getPlayerOrder(): Int = 0
}
