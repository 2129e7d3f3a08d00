/*
 * Switches the play button's icon glyph and its label between pause and play, based on the
 * playback state.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import com.application.zomato.partner.dining.R

internal class PlayerButtonTextUpdater(private val pillView: AudioInstructionPillView) : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        // State 1 means the audio is playing
        pillView.playIconView?.text = if (it == 1) {
            pillView.resources.getString(R.string.icon_font_mer_pause)
        } else {
            pillView.resources.getString(R.string.icon_font_play)
        }
        // The label uses the same test as the icon, so the two always match.
        pillView.playTextView?.text = if (it == 1) {
            pillView.resources.getString(R.string.pause)
        } else {
            pillView.resources.getString(R.string.play)
        }
    }
}
