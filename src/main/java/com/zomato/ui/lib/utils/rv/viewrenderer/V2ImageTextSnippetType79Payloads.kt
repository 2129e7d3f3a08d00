package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData

// Partial updates of a ZV2ImageTextSnippetType79 row, applied by V2ImageTextSnippetType79VR.

/** New stepper count and right title of the row. */
data class StepperTitlePayload(val count: Int, val title: String? = null)

/**
 * New title of the row, with the gradient to draw behind it (null keeps the row's own) and the id
 * of the timer state it belongs to.
 */
data class SnippetTitleUpdatePayload(
    val title: TextData? = null,
    val gradientColorData: GradientColorData? = null,
    val id: String? = null
)

/** Starts the row's timer when it has one that is not running. */
object StartTimerForV2Type79

/** Shows or hides the row's timer from its current data. */
object UpdateTimerVisibilityPayload

/** Shows the row's right button (showButton) or its loader in the button's place. */
data class RightButtonLoadingPayload(val showButton: Boolean)
