/*
 * Declares how the feedback list is assembled: rating snippet data becomes UniversalRvData items,
 * which are merged with the other feedback items. Implementations also supply the background color
 * and the per-item spacing, which depends on whether an item is first or last.
 */
package com.zomato.reviewsFeed.feedback

import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfiguration

interface FeedbackCurator {
    fun createRatingItems(ratings: List<FeedbackItemRateSnippetData>?): ArrayList<UniversalRvData>?
    fun mergeItems(feedbackItems: List<UniversalRvData>?, ratingItems: List<UniversalRvData>?): ArrayList<UniversalRvData>?
    fun setBgColor(bgColor: ColorData?)
    fun getBgColorData(makeBgWhite: Boolean): ColorData?
    fun getSpacingConfiguration(data: FeedbackItemRateSnippetData, isFirst: Boolean, isLast: Boolean): SpacingConfiguration
}
