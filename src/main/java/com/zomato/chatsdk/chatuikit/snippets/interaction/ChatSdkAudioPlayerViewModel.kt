package com.zomato.chatsdk.chatuikit.snippets.interaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel

/**
 * Plays a chat's voice notes (the commons player): a tap on a note plays it, pauses it while it
 * plays, and loads it first when another note (or none) is loaded. A list row's player is built
 * on its own ([isUsedInRecyclerView]), outside any screen's view models.
 */
class ChatSdkAudioPlayerViewModel(val isUsedInRecyclerView: Boolean = false) : AudioPlayerViewModel() {

    /** The url or file of the note loaded, null with none. */
    var audioSource: String? = null
        private set

    /** Loads [uri] (unless it is the note already loaded) and plays it once loaded when [autoPlay]. */
    fun setAudioSource(uri: String, autoPlay: Boolean) {
        if (uri != audioSource) {
            audioSource = uri
            loadAudio(uri)
        }
        if (autoPlay) play()
    }

    fun audioClicked(url: String?) {
        url ?: return
        if (url != audioSource) {
            setAudioSource(url, true)
            return
        }
        togglePlayPause()
    }

    /** Pauses the loaded note while it plays, else plays it. */
    fun togglePlayPause() {
        if (playbackState.value == STATE_PLAYING) pause() else play()
    }

    /** Makes the chat's players, flagged as a list row's or a screen's. */
    class Builder(private val isUsedInRecyclerView: Boolean) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatSdkAudioPlayerViewModel(isUsedInRecyclerView) as T

        fun <T : ViewModel> build(modelClass: Class<T>): T = create(modelClass)
    }
}
