package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet

/**
 * A ZStepperV2 that can also stand as a single add switch (BINARY: its count is 0 or 1). Its
 * listener hears taps on the stepper itself.
 */
class ZStepperV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZStepperV2(context, attrs, defStyleAttr) {

    enum class StepperType { DEFAULT, BINARY }

    /** Hears a tap on the stepper. */
    interface StepperClickListener {
        fun onStepperClick()
    }

    var type: StepperType = StepperType.DEFAULT
        set(value) {
            field = value
            if (value == StepperType.BINARY) maxCount = 1
        }

    var listener: StepperClickListener? = null
        set(value) {
            field = value
            setOnClickListener { if (type != StepperType.BINARY || count != 0) listener?.onStepperClick() }
        }
}
