/*
 * Holds the state of a counter control: a mutable count, its title, its enabled or disabled state
 * and its count limits. It is built from a server StepperData through create or one of create's
 * three aliases.
 */
package com.zomato.ui.atomiclib.data.stepper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A stepper ready for a ZStepper: its count, title, state, size ("small", "medium", …) and the
 * limits on its count.
 */
class ZStepperData(
    var count: Int = 0,
    val title: TextData? = null,
    val activeState: StepperState = StepperState.EnabledState,
    val size: String? = null,
    val clickAction: ActionItemData? = null,
    val limitConfigData: LimitConfigData? = null,
    val countType: String? = null,
    val disabledMessageTextViewType: Int? = null,
    val orientation: String? = null,
) : Serializable {

    val sizeType: String? get() = size

    /**
     * A null count resets the stepper to 0.
     */
    fun setCount(count: Int?) {
        this.count = count ?: 0
    }

    /** The least and most a stepper can count to, and the action to run past the most. */
    data class LimitConfigData(
        @Expose @SerializedName("min_quantity") val minQuantity: Int? = null,
        @Expose @SerializedName("max_quantity") val maxQuantity: Int? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    companion object {
        @JvmStatic
        fun create(data: StepperData?): ZStepperData? = data?.let {
            // A null StepperData gives null. A null count becomes 0 and a null state becomes
            // EnabledState. disabledMessageTextViewType and orientation are not read here, so they
            // keep null.
            ZStepperData(
                count = it.count ?: 0,
                title = it.title,
                activeState = it.activeState ?: StepperState.EnabledState,
                size = it.size,
                clickAction = it.clickAction,
                limitConfigData = it.limitConfigData,
                countType = it.countType,
            )
        }

        /**
         * build, fromStepperData and from each return exactly what create returns.
         */
        @JvmStatic fun build(stepperData: StepperData?) = create(stepperData)
        @JvmStatic fun fromStepperData(stepperData: StepperData?) = create(stepperData)
        @JvmStatic fun from(stepperData: StepperData?) = create(stepperData)
    }
}
