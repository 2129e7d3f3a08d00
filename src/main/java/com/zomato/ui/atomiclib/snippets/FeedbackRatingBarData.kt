package com.zomato.ui.atomiclib.snippets

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import java.io.Serializable

/**
 * How a FeedbackRatingBar looks: the rating it starts at, the size of its stars (and of the
 * selected ones), the space between them, the bar's end margin and the stars' colours.
 */
class FeedbackRatingBarData(
    var rating: Int = 0,
    @DimenRes var starSize: Int? = null,
    @DimenRes var starSpacing: Int? = null,
    @DimenRes var selectedStarSize: Int? = null,
    @DimenRes var marginEnd: Int? = null,
    @ColorRes var starFillColor: Int? = null,
    @ColorInt var starColor: Int? = null,
    @ColorInt var starUnfilledColor: Int? = null
) : Serializable
