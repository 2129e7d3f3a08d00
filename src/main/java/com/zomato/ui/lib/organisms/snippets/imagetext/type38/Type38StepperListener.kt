/*
 * Forwards stepper events from ImageTextSnippetType38View to its interaction, passing whatever
 * snippetData was last bound to the view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type38

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.molecules.ZStepper

class Type38StepperListener(private val view: ImageTextSnippetType38View) : ZStepper.StepperInterface {

    override fun onDecrement() {
        view.interaction?.onType38ItemDecremented(view.snippetData)
    }

    override fun onIncrementFail() {
        view.interaction?.onType38ItemIncrementFailed(view.snippetData)
    }

    /**
     * An increment is reported as a click, and it is tracked as a tap event only when
     * RequestHeaders.provider is set.
     */
    override fun onIncrement() {
        view.interaction?.onType38ItemClicked(view.snippetData)
        val adapter = RequestHeaders.provider
        if (adapter != null) {
            adapter.getTracker()
            TrackingDispatcher.trackEvent(view.snippetData, "tap", null, null, null)
        }
    }
}
