package com.zomato.ui.lib.organisms.snippets.imagetext.v3type51

import com.zomato.ui.atomiclib.molecules.ZStepper

/** Passes the dish stepper of an image text v3 type 51 snippet to its interaction, with the snippet's data. */
class StepperListener(private val view: ZV3ImageTextSnippetType51) : ZStepper.StepperInterface {
    override fun onIncrement() {
        view.data?.let { view.interaction?.onV3Type51StepperIncrementClicked(it, false) }
    }

    override fun onDecrement() {
        view.data?.let { view.interaction?.onV3Type51StepperDecrementClicked(it) }
    }

    override fun onIncrementFail() {
        view.data?.let { view.interaction?.onV3Type51StepperIncrementFailedClicked(it) }
    }
}
