package com.zomato.ui.atomiclib.utils.video

/** A video view whose sound its host turns on and off. */
interface VideoSoundControl {
    fun setSoundState(soundOn: Boolean)
}
