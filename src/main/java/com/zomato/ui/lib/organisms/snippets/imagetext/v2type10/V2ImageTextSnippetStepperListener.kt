/*
 * Forwards stepper increments from a ZStepper to the owning snippet's interaction, passing the
 * data currently bound to that snippet; decrements produce no callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

import com.zomato.ui.atomiclib.molecules.ZStepper

class V2ImageTextSnippetStepperListener(private val snippet: ZV2ImageTextSnippetType10) :
    ZStepper.StepperInterface {
    override fun onIncrement() {
        if (snippet.interaction != null) {
            snippet.interaction!!.onV2ImageTextSnippetType10StepperIncrement(snippet.getSnippetData())
        }
    }

    /**
     * Decrements are ignored.
     */
    override fun onDecrement() {
    }
}
