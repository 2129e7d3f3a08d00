/*
 * Collapses the many constructor aliases into thirteen properties once, at construction: each
 * margin and padding takes the first non-zero of its aliases through firstSet, then orZeroDimen.
 * Width and height are copied as given, and gravity, minHeight and maxHeight take firstSet without
 * the dimen fallback, so they stay 0 when unset. Equality, hash and text form all go through
 * values(), so two configs built from different aliases compare equal when they resolve to the
 * same ids.
 */
package com.zomato.ui.atomiclib.data.config

import com.application.zomato.partner.dining.R
import java.io.Serializable

/**
 * Margins, paddings, size and gravity of a view, each a dimension resource id (0: not set; an unset
 * margin or padding is dimen_0). The names after maxHeight are other names for the same values; the
 * first one set counts.
 */
class LayoutConfigData(
    marginStart: Int = 0, marginTop: Int = 0, marginEnd: Int = 0, marginBottom: Int = 0,
    paddingStart: Int = 0, paddingTop: Int = 0, paddingEnd: Int = 0, paddingBottom: Int = 0,
    width: Int = 0, height: Int = 0, gravity: Int = 0, minHeight: Int = 0,
    maxHeight: Int = 0, startMargin: Int = 0, leftMargin: Int = 0, marginLeft: Int = 0,
    marginLeftId: Int = 0, topMargin: Int = 0, marginTopResId: Int = 0, endMargin: Int = 0,
    rightMargin: Int = 0, marginRight: Int = 0, marginRightId: Int = 0, bottomMargin: Int = 0,
    marginBottomResId: Int = 0, marginBottomId: Int = 0, marginBottomDimen: Int = 0, bottomSpacingResId: Int = 0,
    resLeftPadding: Int = 0, paddingLeft: Int = 0, leftPaddingDimen: Int = 0, paddingStartV: Int = 0,
    startPadding: Int = 0, paddingStartR: Int = 0, leftPadding: Int = 0, leftPaddingResId: Int = 0,
    startPaddingDimen: Int = 0, resTopPadding: Int = 0, topPadding: Int = 0, topPaddingDimen: Int = 0,
    paddingTopR: Int = 0, paddingTopV: Int = 0, topPaddingResId: Int = 0, resRightPadding: Int = 0,
    paddingRight: Int = 0, paddingEndR: Int = 0, endPadding: Int = 0, rightPadding: Int = 0,
    paddingEndV: Int = 0, rightPaddingResId: Int = 0, endPaddingDimen: Int = 0, resBottomPadding: Int = 0,
    bottomPadding: Int = 0, bottomPaddingDimen: Int = 0, paddingBottomR: Int = 0, paddingBottomV: Int = 0,
    bottomPaddingResId: Int = 0, layoutGravity: Int = 0, minHeightResId: Int = 0, maxHeightResId: Int = 0,
) : Serializable {
    // Example: marginStart 0, startMargin 0, leftMargin R.dimen.x gives R.dimen.x; all five 0
    // gives R.dimen.dimen_0.
    var marginStart: Int = firstSet(marginStart, startMargin, leftMargin, marginLeft, marginLeftId).orZeroDimen()
    var marginTop: Int = firstSet(marginTop, topMargin, marginTopResId).orZeroDimen()
    var marginEnd: Int = firstSet(marginEnd, endMargin, rightMargin, marginRight, marginRightId).orZeroDimen()
    // Order decides: marginBottom wins over bottomMargin, and bottomSpacingResId counts only when
    // the five before it are all 0.
    var marginBottom: Int = firstSet(marginBottom, bottomMargin, marginBottomResId, marginBottomId, marginBottomDimen, bottomSpacingResId).orZeroDimen()
    var paddingStart: Int = firstSet(paddingStart, resLeftPadding, paddingLeft, leftPaddingDimen, paddingStartV, startPadding, paddingStartR, leftPadding, leftPaddingResId, startPaddingDimen).orZeroDimen()
    var paddingTop: Int = firstSet(paddingTop, resTopPadding, topPadding, topPaddingDimen, paddingTopR, paddingTopV, topPaddingResId).orZeroDimen()
    var paddingEnd: Int = firstSet(paddingEnd, resRightPadding, paddingRight, paddingEndR, endPadding, rightPadding, paddingEndV, rightPaddingResId, endPaddingDimen).orZeroDimen()
    var paddingBottom: Int = firstSet(paddingBottom, resBottomPadding, bottomPadding, bottomPaddingDimen, paddingBottomR, paddingBottomV, bottomPaddingResId).orZeroDimen()
    // No alias and no fallback: 0 stays 0.
    var width: Int = width
    var height: Int = height
    var gravity: Int = firstSet(gravity, layoutGravity)
    var minHeight: Int = firstSet(minHeight, minHeightResId)
    var maxHeight: Int = firstSet(maxHeight, maxHeightResId)

    // Compares the resolved values, not the constructor arguments, and reads the vars at each
    // call, so the result follows any later assignment.
    override fun equals(other: Any?): Boolean =
        other is LayoutConfigData && values() == other.values()

    override fun hashCode(): Int = values().hashCode()

    override fun toString(): String = "LayoutConfigData${values()}"

    private fun values() = listOf(marginStart, marginTop, marginEnd, marginBottom, paddingStart, paddingTop, paddingEnd, paddingBottom, width, height, gravity, minHeight, maxHeight)

    private companion object {
        // Returns 0 when every value is 0 or none is passed.
        fun firstSet(vararg values: Int): Int = values.firstOrNull { it != 0 } ?: 0
        // Only zero is replaced; any non-zero value is kept as it is.
        fun Int.orZeroDimen(): Int = if (this != 0) this else R.dimen.dimen_0
    }
}
