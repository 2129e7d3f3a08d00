package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import com.zomato.ui.atomiclib.molecules.ZStepper

/** Passes the stepper of an image text v3 type 32 snippet to its listener, with the snippet's data. */
class StepperInterfaceListener(private val view: ZV3ImageTextSnippetType32) : ZStepper.StepperInterface {
    override fun onIncrement() {
        view.interaction?.onV3ImageTextSnippetType32StepperIncrease(view.currentData)
    }

    override fun onDecrement() {
        view.interaction?.onV3ImageTextSnippetType32StepperDecrease(view.currentData)
    }

    override fun onIncrementFail() {
        view.interaction?.onV3ImageTextSnippetType32StepperIncrementFail(view.currentData)
    }
}
