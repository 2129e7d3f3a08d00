/*
 * Renders ZTimelineProgressStepperData with a TimelineProgressStepperSnippet built from the
 * parent's context and wrapped in a one-argument DelegatingViewHolder; it takes no span count and
 * passes only the data class to SnippetViewRenderer.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.snippets.timelineprogressstepper.TimelineProgressStepperSnippet
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class TimelineProgressStepperVR :
    SnippetViewRenderer<ZTimelineProgressStepperData>(
        ZTimelineProgressStepperData::class.java
    ) {

    override fun createViewHolder(
        parent: ViewGroup
    ): DelegatingViewHolder<ZTimelineProgressStepperData> {
        val timelineProgressStepperSnippet = TimelineProgressStepperSnippet(parent.context)
        return DelegatingViewHolder(timelineProgressStepperSnippet)
    }
}
