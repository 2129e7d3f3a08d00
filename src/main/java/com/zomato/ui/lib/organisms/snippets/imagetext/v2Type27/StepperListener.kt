/*
 * Forwards presses on the card's ZStepper to the card's InteractionListener, first writing an
 * action identifier into the bound stepper's clickAction so the host can tell increases from
 * decreases. Increments also send a "tap" tracking event for the stepper data when a
 * request-header provider exists.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.molecules.ZStepper

class StepperListener(private val owner: ImageTextSnippetType27View) : ZStepper.StepperInterface {
    override fun onDecrement() {
        // 2 marks a decrease action
        owner.currentData?.stepper?.clickAction?.actionIdentifier = 2
        // The current model is forwarded even when it is null.
        owner.interaction?.onZV2ImageTextSnippetType27StepperDecrease(owner.currentData)
    }

    fun onStepperCancel() {
    }

    override fun onIncrement() {
        // 1 marks an increase action
        owner.currentData?.stepper?.clickAction?.actionIdentifier = 1
        owner.currentData?.stepper?.let { stepperData ->
            RequestHeaders.provider?.let {
                it.getTracker()
                TrackingDispatcher.trackEvent(stepperData, "tap", null, null, null)
            }
        }
        owner.interaction?.onZV2ImageTextSnippetType27StepperIncrease(owner.currentData)
    }
}
