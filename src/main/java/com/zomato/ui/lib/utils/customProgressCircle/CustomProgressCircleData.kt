/*
 * Serializable holder for a single progress value, which defaults to zero.
 */
package com.zomato.ui.lib.utils.customProgressCircle

import java.io.Serializable

data class CustomProgressCircleData(
    var progress: Float = 0f
) : Serializable
