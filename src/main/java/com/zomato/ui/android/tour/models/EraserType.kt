package com.zomato.ui.android.tour.models

/**
 * How a tour step's spotlight cuts through the mask; DECIDE leaves the shape to the tour.
 */
enum class EraserType {
    DECIDE
}
