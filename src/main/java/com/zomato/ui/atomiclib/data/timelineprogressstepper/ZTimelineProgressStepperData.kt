package com.zomato.ui.atomiclib.data.timelineprogressstepper

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A row of steps joined by a line that fills up to the current one. */
data class ZTimelineProgressStepperData(
    val steps: List<Step>? = null,
    val currentStep: Int = 0,
    val progressColor: ColorData? = null,
    val trackColor: ColorData? = null,
) : UniversalRvData, Serializable {
    data class Step(val title: TextData? = null, val subtitle: TextData? = null) : Serializable
}
