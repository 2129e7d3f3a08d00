package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A stepper as a server model gives it; a model overrides what it carries. ZStepperData is built
 * from it.
 */
interface StepperData {
    val count: Int? get() = null
    val size: String? get() = null
    val title: TextData? get() = null
    val clickAction: ActionItemData? get() = null
    val activeState: StepperState? get() = null
    val limitConfigData: ZStepperData.LimitConfigData? get() = null
    val countType: String? get() = null
}
