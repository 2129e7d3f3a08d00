/*
 * Shows each observed string on the player title view. A null value leaves the title empty.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

internal class PlayerTitleUpdater(private val pillView: AudioInstructionPillView) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        pillView.playerTitleView?.text = it
    }
}
