package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * The stepper of the snippets: it holds a ZStepperV2 and hands it the count, the max count, the
 * listener and the enabled state; its data goes in through AtomicViewUtils.setStepperData.
 */
class ZStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told of each step the user takes. */
    interface StepperInterface {
        fun onIncrement()
        fun onDecrement()
        fun onIncrementFail() {}
        /** A tap while the stepper is below its max that cannot step (at its minimum). */
        fun onDecrementFail() {}
        /** A tap on the stepper's count, the item it stands for. */
        fun onItemClicked() {}
    }

    val stepperV2: ZStepperV2? = ZStepperV2(context)

    /** The size type: 1 normal, 2 small, 3 mini, 4 medium, 5 large. */
    var zStepperSizeType: Int = 1
        private set

    var countType: String? = null

    private var title: CharSequence? = null

    init {
        addView(stepperV2)
    }

    val count: Int get() = stepperV2?.count ?: 0

    fun setStepperInterface(stepperInterface: StepperInterface?) {
        stepperV2?.stepperInterface = stepperInterface
    }

    fun setCount(count: Int) {
        stepperV2?.count = count
    }

    fun setMaxCount(maxCount: Int) {
        stepperV2?.maxCount = maxCount
    }

    fun setZStepperSizeType(type: Int) {
        zStepperSizeType = type
    }

    fun setStepperTitle(title: CharSequence?) {
        this.title = title
        contentDescription = title
    }

    fun setStepperData(data: ZStepperData?) = AtomicViewUtils.setStepperData(this, data)

    fun enable() {
        isEnabled = true
        stepperV2?.setEnabledState(null, true)
    }

    fun disable() {
        isEnabled = false
        stepperV2?.setEnabledState(null, false)
    }

    fun stopAnimation() {
        stepperV2?.animate()?.cancel()
    }

    fun clearInteraction() {
        stepperV2?.stepperInterface = null
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != View.VISIBLE) stopAnimation()
    }

    companion object {
        const val DISABLED_MESSAGE_DEFAULT_TEXT_VIEW_TYPE = 12
        const val DISABLED_MESSAGE_DEFAULT_MAX_LINES = 2
    }
}
