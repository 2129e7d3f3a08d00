package com.zomato.ui.atomiclib.data.overflowindicator

import android.graphics.Canvas

/**
 * Drawing contract for indicators. x and centerY place one slot, offset is the row's current
 * scrollOffset, and state is null when no IndicatorState exists.
 */
interface BaseIndicatorProvider2 {
    /**
     * Draws an indicator on canvas
     */
    fun drawIndicator(
        canvas: Canvas,
        x: Float, centerY: Float,
        offset: Int,
        state: Int?,
        size: Int,
        isFilled: Boolean
    )

    /**
     * Draws a custom indicator on canvas
     */
    fun drawCustom(
        canvas: Canvas,
        x: Float, centerY: Float,
        offset: Int,
        state: Int?,
        size: Int,
    )

    /**
     * Gets the default color
     */
    fun getDefaultColor(): Int

    /**
     * Gets the center of Y-axis for the given [maxHeight]
     * @return [Float] value of Y
     */
    fun getCenterY(maxHeight: Int): Float

    /**
     * @return the default spacing between consecutive indicators
     */
    fun getDefaultSpacing(): Int

    /**
     * @return the height of the indicator depending on the [offset]
     */
    fun getHeight(offset: Int): Int

    /**
     * @return `Map` of states and size of the indicator
     */
    fun getStateSizes(): Map<Int, Int>

    /**
     * @return `true` to keep the previous indicator's state when moving forward
     */
    fun isReady(): Boolean

    /**
     * Gets the selected color
     */
    fun getSelectedColor(): Int

    /**
     * Called before the indicators are drawn
     */
    fun prepareDraw()

    fun clear()

    fun refresh()

    object DrawHelper {
        /**
         * Draws an indicator with [drawIndicator] without filling it
         */
        fun BaseIndicatorProvider.drawDefault(
            canvas: Canvas,
            x: Float, y: Float,
            offset: Int,
            state: Int?,
            size: Int
        ) {
            // Always passes isFilled false, so indicators drawn this way are never filled.
            this.drawIndicator(canvas, x, y, offset, state, size, false)
        }
    }
}
