package com.zomato.ui.lib.organisms.snippets.stepper

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.interfaces.StepperData
import com.zomato.ui.atomiclib.data.stepper.StepperPayload
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.molecules.ZStepper

/**
 * Binds the stepper of a snippet (the first ZStepper inside [root]): shows its data (hidden when
 * there is none) and reports increments and decrements, with the snippet's data, to a listener
 * that is a [StepperListener]; a tap on the stepper runs onStepperClick.
 */
class StepperHelper(private val root: View) {

    /** What a snippet's interaction hears from its stepper. */
    interface StepperListener {
        fun onStepperIncrement(data: Any?)
        fun onStepperDecrement(data: Any?)
        fun onStepperIncrementFail(data: Any?) {}
    }

    val stepper: ZStepper? by lazy { find(root) }

    fun bind(data: Any?, extraData: ZStepperData?, listener: Any?, onStepperClick: (() -> Unit)? = null) =
        bindData(data, extraData, listener, null, onStepperClick)

    fun bindStepper(data: Any?, stepperData: Any?, interaction: Any?, vararg colors: Any?) =
        bindData(data, toZStepperData(stepperData), interaction, colors.firstOrNull(), null)

    fun setupStepperInteraction(data: Any?, stepperData: Any?, interaction: Any?) =
        bindData(data, toZStepperData(stepperData), interaction, null, null)

    /** Shows [stepperData] on the stepper and wires its callbacks; colors are the snippet's stepper colours, if any. */
    fun bindData(data: Any?, stepperData: ZStepperData?, interaction: Any?, colors: Any? = null, onClick: (() -> Unit)? = null) {
        val view = stepper ?: return
        if (stepperData == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.setStepperData(stepperData)
        val listener = interaction as? StepperListener
        view.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onIncrement() {
                stepperData.count = stepperData.count + 1
                listener?.onStepperIncrement(data)
            }

            override fun onDecrement() {
                stepperData.count = (stepperData.count - 1).coerceAtLeast(0)
                listener?.onStepperDecrement(data)
            }

            override fun onIncrementFail() {
                listener?.onStepperIncrementFail(data)
            }
        })
        view.setOnClickListener(onClick?.let { click -> View.OnClickListener { click() } })
    }

    /** A count change for the snippet's stepper: the stepper shows the payload's count. */
    fun handleStepperPayload(payload: StepperPayload) {
        stepper?.setCount(payload.count)
    }

    private fun toZStepperData(value: Any?): ZStepperData? = when (value) {
        is ZStepperData -> value
        is StepperData -> ZStepperData.create(value)
        else -> null
    }

    private fun find(view: View): ZStepper? {
        if (view is ZStepper) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
}
