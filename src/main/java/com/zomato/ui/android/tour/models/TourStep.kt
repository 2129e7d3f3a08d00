/*
 * Describes one tour step: the target to highlight, its title and subtitle, a position, and
 * optional eraser settings.
 */
package com.zomato.ui.android.tour.models

import com.zomato.ui.android.tour.target.TourTarget

class TourStep(
    val target: TourTarget,
    val title: String,
    val subtitle: String,
    val position: Int,
    val eraserType: EraserType? = EraserType.DECIDE,
    val eraserSize: Float? = 0f
)
