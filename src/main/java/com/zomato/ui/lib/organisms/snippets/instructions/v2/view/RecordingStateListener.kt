/*
 * Passes each recording state, null included, to the pill view's listener as a state change.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

internal class RecordingStateListener(private val pillView: AudioInstructionPillView) : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        pillView.listener?.onStateChanged(it)
    }
}
