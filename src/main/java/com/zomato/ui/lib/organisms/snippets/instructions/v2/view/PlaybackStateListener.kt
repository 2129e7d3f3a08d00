/*
 * Sends each playback state first to the player visibility handler and then to the recorder
 * visibility handler. The state must not be null.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

internal class PlaybackStateListener(private val pillView: AudioInstructionPillView) : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        pillView.handlePlayerViewVisibility(it!!)
        pillView.handleRecorderViewVisibility(it)
    }
}
