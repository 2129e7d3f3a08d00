/*
 * Flattens a feed post into the rows a recycler adapter shows. Each child snippet of a
 * FeedPostData is first stamped with the post's identifiers and tracking data, then matched by
 * type. Known types get their padding through LayoutConfigData or a FeedCurationUtil helper and
 * are added in their original order, a few are replaced by derived rows, and unknown types are
 * dropped. Children are changed in place, so the instances that arrive in the post are the ones
 * that end up in the result.
 */
package com.zomato.reviewsFeed.review

import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.data.curator.FeedCurationUtilSpacingConfiguration
import com.zomato.reviewsFeed.feed.data.curator.FeedCurationUtil
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostData
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType12Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType13Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType3Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.ImageCollageSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.TruncatedTextSnippetData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data

/**
 * A singleton that is itself an (Any) -> List<UniversalRvData> function, so it can be passed
 * wherever such a lambda is expected.
 */
internal object FeedPostCurationLambda : Function1<Any, List<UniversalRvData>> {

    override fun invoke(snippetData: Any): List<UniversalRvData> {
        // A FeedPostData whose items are null yields an empty ArrayList.
        return if (snippetData is FeedPostData) {
            ArrayList<UniversalRvData>().apply {
                // Each child is handled on its own. A FeedPostItem child receives the post's
                // postId, reviewId, tracking list, resId and experienceId before the type match
                // below, so those values travel with it into the result.
                snippetData.items?.forEach {
                    (it.snippetData as? FeedPostItem)?.also { item ->
                        item.postId = snippetData.postId
                        item.reviewId = snippetData.reviewId
                        item.feedPostTrackingDataList = snippetData.trackingDataList
                        item.resId = snippetData.resId
                        item.experienceId = snippetData.experienceId
                    }
                    // Tracking children are handed the whole parent post through
                    // extractAndSaveBaseTrackingData, whether or not they were also stamped as a
                    // FeedPostItem above.
                    if (it.snippetData is BaseTrackingData) {
                        (it.snippetData as? BaseTrackingData)?.extractAndSaveBaseTrackingData(snippetData)
                    }
                    // For example, items [FeedSnippetType3Data, an unlisted type, a
                    // SnippetConfigSeparator with null snippetConfigSeparatorType,
                    // FeedSnippetType4Data] produce [the type-3 data, the type-4 data]. The
                    // unlisted type falls to else and the separator adds nothing.
                    when (val data = it.snippetData) {
                        is FeedSnippetType3Data -> {
                            // Assigning layoutConfigData replaces whatever padding the snippet
                            // already carried; the same holds for every branch below that sets it.
                            data.layoutConfigData =
                                LayoutConfigData(
                                    resTopPadding = R.dimen.sushi_spacing_page_side,
                                    resRightPadding = R.dimen.sushi_spacing_page_side,
                                    resBottomPadding = R.dimen.sushi_spacing_base,
                                    resLeftPadding = R.dimen.sushi_spacing_page_side
                                )
                            // Offset and radii come from the child's snippetConfig, with
                            // bottomradius feeding bottomRadius. With no snippetConfig, all three
                            // become null and overwrite earlier values.
                            data.shouldAddOffset = it.snippetConfig?.shouldAddOffset
                            data.topRadius = it.snippetConfig?.topRadius
                            data.bottomRadius = it.snippetConfig?.bottomradius
                            add(data)
                        }
                        is FeedSnippetType4Data -> {
                            data.layoutConfigData = LayoutConfigData(
                                resTopPadding = R.dimen.sushi_spacing_extra,
                                resBottomPadding = R.dimen.sushi_spacing_extra,
                                resLeftPadding = R.dimen.sushi_spacing_page_side,
                                resRightPadding = R.dimen.sushi_spacing_page_side,
                            )
                            add(data)
                        }
                        is FeedSnippetType9Data -> {
                            data.layoutConfigData = LayoutConfigData(
                                resTopPadding = R.dimen.sushi_spacing_femto,
                                resRightPadding = R.dimen.sushi_spacing_page_side,
                                resBottomPadding = R.dimen.sushi_spacing_base,
                                resLeftPadding = R.dimen.sushi_spacing_page_side,
                            )
                            add(data)
                        }
                        is FeedSnippetType11Data -> {
                            // Layout for this type is set by FeedCurationUtil.applyStatusAndLayout
                            // instead of an inline LayoutConfigData.
                            FeedCurationUtil.applyStatusAndLayout(data, 3)
                            add(data)
                        }
                        is SectionHeaderData -> {
                            // The header itself is not added; a new title row built from it by
                            // createSectionTitle takes its place.
                            add(FeedCurationUtil.createSectionTitle(data))
                        }
                        is FeedSnippetType12Data -> {
                            data.layoutConfigData = LayoutConfigData(
                                resTopPadding = R.dimen.sushi_spacing_femto,
                                resBottomPadding = R.dimen.sushi_spacing_femto,
                                resLeftPadding = R.dimen.sushi_spacing_page_side,
                                resRightPadding = R.dimen.sushi_spacing_page_side
                            )
                            add(data)
                        }
                        is FeedSnippetType13Data -> {
                            data.layoutConfigData = LayoutConfigData(
                                resTopPadding = R.dimen.sushi_spacing_femto,
                                resLeftPadding = R.dimen.sushi_spacing_page_side,
                                resBottomPadding = R.dimen.sushi_spacing_page_side,
                                resRightPadding = R.dimen.sushi_spacing_page_side
                            )
                            add(data)
                        }
                        is TruncatedTextSnippetData -> {
                            // Set on every pass, so any earlier value of isTruncated is
                            // overwritten before the row is added.
                            data.isTruncated = true
                            data.layoutConfigData = LayoutConfigData(
                                resTopPadding = R.dimen.sushi_spacing_femto,
                                resBottomPadding = R.dimen.sushi_spacing_extra,
                                resLeftPadding = R.dimen.sushi_spacing_page_side,
                                resRightPadding = R.dimen.sushi_spacing_page_side
                            )
                            add(data)
                        }
                        is HorizontalButtonsSnippetData -> {
                            // Button rows take their layout from FeedCurationUtil rather than from
                            // an inline LayoutConfigData.
                            FeedCurationUtil.applyButtonLayout(data)
                            add(data)
                        }
                        is ImageCollageSnippetData -> {
                            // Unlike the other snippets, the collage uses macro spacing on the
                            // left and right instead of page-side spacing.
                            data.layoutConfigData = LayoutConfigData(
                                resTopPadding = R.dimen.sushi_spacing_femto,
                                resBottomPadding = R.dimen.sushi_spacing_extra,
                                resLeftPadding = R.dimen.sushi_spacing_macro,
                                resRightPadding = R.dimen.sushi_spacing_macro
                            )
                            add(data)
                        }
                        is SnippetConfigSeparator -> { // curate separator snippet
                            // With a null snippetConfigSeparatorType, the safe call skips this
                            // assignment and the separator contributes no row.
                            data.snippetConfigSeparatorType?.spacingConfiguration =
                                FeedCurationUtilSpacingConfiguration()
                            // The inner type object, not the separator wrapper, becomes the row,
                            // carrying the wrapper's bgColor.
                            data.snippetConfigSeparatorType?.also { separatorType ->
                                separatorType.bgColor = data.bgColor
                                add(separatorType)
                            }
                        }
                        is TextSnippetType1Data -> {
                            // The row is rebuilt from its text alone (none without text); the
                            // other fields of the snippet are not carried over.
                            data.text?.let { add(FeedCurationUtil.createTextRendererData(it)) }
                        }
                        else -> {}
                    }
                }
            }
        } else {
            // Input that is not a FeedPostData returns emptyList(), which is immutable, unlike the
            // ArrayList built for a post.
            emptyList()
        }
    }
}
