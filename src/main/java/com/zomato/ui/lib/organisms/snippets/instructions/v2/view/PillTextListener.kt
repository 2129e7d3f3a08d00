/*
 * Passes each observed text value, including null, to the pill view's listener as a text change.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

internal class PillTextListener(private val pillView: AudioInstructionPillView) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        pillView.listener?.onTextChanged(it)
    }
}
