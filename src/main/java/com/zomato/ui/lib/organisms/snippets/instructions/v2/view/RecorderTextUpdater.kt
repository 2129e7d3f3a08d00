/*
 * Copies each observed string into the recorder text view. A null value leaves it empty.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

internal class RecorderTextUpdater(private val pillView: AudioInstructionPillView) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        pillView.recorderTextView?.text = it
    }
}
