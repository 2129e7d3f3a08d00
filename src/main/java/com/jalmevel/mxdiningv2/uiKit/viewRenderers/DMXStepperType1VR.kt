/*
 * Builds views for DMXStepperType1Data items. Each holder wraps a new DmxStepperView made from the
 * parent's context. The renderer's listener, which may be null, goes to the view through
 * setInteraction, and the same view is passed as both DelegatingViewHolder arguments.
 */
package com.jalmevel.mxdiningv2.uiKit.viewRenderers

import android.view.ViewGroup
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXStepperType1Data
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxStepperView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class DMXStepperType1VR(
    val interaction: DmxStepperView.StepperListener?
) : SnippetViewRenderer<DMXStepperType1Data> (
    DMXStepperType1Data::class.java
){
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<DMXStepperType1Data> {
        val stepperView = DmxStepperView(context = parent.context).apply {
            // The labeled this names the renderer's listener explicitly, because inside apply the
            // receiver is the stepper view.
            setInteraction(this@DMXStepperType1VR.interaction)
        }

        return DelegatingViewHolder(stepperView, stepperView)
    }
}
