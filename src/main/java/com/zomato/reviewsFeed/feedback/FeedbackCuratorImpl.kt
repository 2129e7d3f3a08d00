/*
 * Builds the feedback page's list from the page's rows plus its items to rate, and holds the page
 * background. Spacing for each item to rate is worked out from dimension resources alone.
 */
package com.zomato.reviewsFeed.feedback

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingSnippetData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfiguration

/**
 * Builds the feedback page's list: the items to rate go right under the page's rating row (at the
 * end when it has none); the page keeps one background colour.
 */
class FeedbackCuratorImpl : FeedbackCurator {

    /**
     * Null until setBgColor is first called.
     */
    private var bgColor: ColorData? = null

    /**
     * A null or empty list gives null, not an empty list.
     */
    override fun createRatingItems(ratings: List<FeedbackItemRateSnippetData>?): ArrayList<UniversalRvData>? =
        ratings?.takeIf { it.isNotEmpty() }?.let { ArrayList<UniversalRvData>(it) }

    override fun mergeItems(feedbackItems: List<UniversalRvData>?, ratingItems: List<UniversalRvData>?): ArrayList<UniversalRvData>? {
        // The result is null only when both inputs are null. A single null side counts as empty,
        // so feedback rows alone, or rating items alone, still give a list.
        if (feedbackItems == null && ratingItems == null) return null
        val merged = ArrayList<UniversalRvData>(feedbackItems.orEmpty())
        val ratingRow = merged.indexOfFirst { it is FeedbackRatingSnippetData }
        // Rating items go right after the first rating row. For example, [A, R, B] with [x, y]
        // gives [A, R, x, y, B]. With no rating row, [A, B] gives [A, B, x, y].
        merged.addAll(if (ratingRow >= 0) ratingRow + 1 else merged.size, ratingItems.orEmpty())
        return merged
    }

    override fun setBgColor(bgColor: ColorData?) {
        this.bgColor = bgColor
    }

    /**
     * When white is asked for, a new white colour is returned in place of the stored one.
     */
    override fun getBgColorData(makeBgWhite: Boolean): ColorData? = if (makeBgWhite) ColorData("white") else bgColor

    /** Page-side margins; the first item keeps a loose gap above, the last one below. */
    override fun getSpacingConfiguration(data: FeedbackItemRateSnippetData, isFirst: Boolean, isLast: Boolean): SpacingConfiguration {
        val side = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        // The dimensions are read once here, and the returned object gives back the same values on
        // every call.
        val top = ResourceUtils.getDimensionPixelOffset(if (isFirst) R.dimen.sushi_spacing_loose else R.dimen.sushi_spacing_base)
        val bottom = if (isLast) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose) else 0
        return object : SpacingConfiguration {
            override fun getLeftSpacing() = side
            override fun getTopSpacing() = top
            override fun getRightSpacing() = side
            override fun getBottomSpacing() = bottom
        }
    }
}
