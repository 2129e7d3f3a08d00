/*
 * Passes each observed URL to the player's loadAudio. The value must not be null, because it is
 * asserted non-null.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

internal class PlayAudioRequestListener(private val pillView: AudioInstructionPillView) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        pillView.playerController?.loadAudio(it!!)
    }
}
