package com.zomato.ui.atomiclib.data.stepper

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Whether a stepper takes taps; a disabled one may say why. */
sealed class StepperState : Serializable {
    object EnabledState : StepperState()
    data class DisabledState(val title: TextData? = null) : StepperState()
}
