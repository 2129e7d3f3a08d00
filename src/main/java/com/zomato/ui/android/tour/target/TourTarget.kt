/*
 * Defines the geometry that a spotlight target exposes: its bounds, edges, size and center point.
 */
package com.zomato.ui.android.tour.target

import android.graphics.Point
import android.graphics.Rect

/**
 * A target for spotlight.
 */

interface TourTarget {
    fun getBounds(): Rect
    fun getBottom(): Int
    fun getRight(): Int
    fun getWidth(): Int
    fun getHeight(): Int
    fun getTop(): Int
    fun getCenter(): Point
}
