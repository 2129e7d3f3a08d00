/*
 * Binds ZTimelineProgressStepperData to the stepper: each step gives its title, in list order, and
 * the data's colours are resolved against the context, with green and light grey used when a
 * colour does not resolve.
 */
package com.zomato.ui.atomiclib.snippets.timelineprogressstepper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** The stepper as a list item: shows the steps of its [ZTimelineProgressStepperData]. */
class TimelineProgressStepperSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TimelineProgressStepper(context, attrs, defStyleAttr), DataBindable<ZTimelineProgressStepperData> {

    override fun setData(data: ZTimelineProgressStepperData?) {
        // Null data leaves the steps already shown unchanged.
        data ?: return
        setSteps(
            data.steps.orEmpty().map { it.title },
            data.currentStep,
            AtomicViewUtils.resolveColor(context, data.progressColor) ?: Color.GREEN,
            AtomicViewUtils.resolveColor(context, data.trackColor) ?: Color.LTGRAY
        )
    }
}
