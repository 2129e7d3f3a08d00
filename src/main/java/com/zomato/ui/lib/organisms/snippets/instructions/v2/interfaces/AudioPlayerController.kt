/*
 * Contract for the audio player: loadAudio takes a URL, play, pause, reset and delete control
 * playback, and the LiveData fields publish state, progress, duration and errors.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface AudioPlayerController {
    val playbackState: MutableLiveData<Int>
    val progress: MutableLiveData<Int>
    val duration: MutableLiveData<Int>
    val errorMessage: LiveData<String>

    fun loadAudio(url: String)

    fun play()

    fun pause()

    fun reset()

    fun delete()
}
