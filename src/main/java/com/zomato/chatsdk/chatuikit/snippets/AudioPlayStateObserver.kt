/*
 * Restyles an audio bubble's controls for each observed playback state, picking the action icon
 * glyph and toggling the loading spinner and overlay, then hands the state to a fresh seek bar
 * touch listener.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.init.AtomicLibInit

class AudioPlayStateObserver<T>(val bubble: AudioBubbleView) : Observer<T> {
    override fun onChanged(value: T) {
        val state = value as Int?
        // Update the player controls for the new playback state
        when (state) {
            // State 1 shows a pause glyph and tells the interaction callback that this audio was
            // played.
            1 -> {
                bubble.actionIcon?.text = AtomicLibInit.getString(R.string.icon_font_mer_pause)
                bubble.audioData?.let { bubble.interaction?.onAudioPlayed(it) }
                bubble.actionIcon?.visibility = View.VISIBLE
                bubble.loadingView?.visibility = View.GONE
                bubble.loadingOverlay?.visibility = View.GONE
            }

            -2 -> {
                // State -2 offers a download glyph.
                bubble.actionIcon?.text = AtomicLibInit.getString(R.string.icon_font_download)
                bubble.actionIcon?.visibility = View.VISIBLE
                bubble.loadingView?.visibility = View.GONE
                bubble.loadingOverlay?.visibility = View.GONE
            }

            // State 99 hides the action icon and shows the loading spinner and overlay.
            99 -> {
                bubble.actionIcon?.text = AtomicLibInit.getString(R.string.icon_font_square_box)
                bubble.actionIcon?.visibility = View.GONE
                bubble.loadingView?.visibility = View.VISIBLE
                bubble.loadingOverlay?.visibility = View.VISIBLE
            }

            else -> {
                // Any other value, including null, falls back to the play glyph.
                bubble.actionIcon?.text = AtomicLibInit.getString(R.string.icon_font_play)
                bubble.actionIcon?.visibility = View.VISIBLE
                bubble.loadingView?.visibility = View.GONE
                bubble.loadingOverlay?.visibility = View.GONE
            }
        }
        // Replaced on each change so touch handling follows the current state.
        bubble.seekBar?.setOnTouchListener(AudioTouchListener(state))
    }
}
