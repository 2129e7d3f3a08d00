/*
 * Ignores the observed value and forwards each emission to the pill view's callbacks as a play
 * click.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

internal class PlayClickListener(private val pillView: AudioInstructionPillView) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        pillView.callbacks?.onPlayClicked()
    }
}
