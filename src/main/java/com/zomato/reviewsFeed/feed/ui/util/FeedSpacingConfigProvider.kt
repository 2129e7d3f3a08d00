/*
 * Answers layout questions for each position in a feed list by checking the data type of the item
 * there and, for most rules, the type of the item after it. The first lambda gives a fixed
 * page-side dimension, the next three return booleans, and the last returns a gap in pixels.
 * Inside each when, the first matching branch wins, so a broad rule placed early hides narrower
 * rules below it.
 */
package com.zomato.reviewsFeed.feed.ui.util

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType12Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType3Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalTagsSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.ImageCollageSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.TruncatedTextSnippetData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Every position lambda reads this same adapter when it is called, so its answers follow the
 * adapter's current items; betweenSpacing is only used as the last lambda's fallback.
 */
class FeedSpacingConfigProvider(
    adapter: UniversalAdapter,
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
) : BaseSpacingConfigurationProvider(
    { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) },
    { position ->
        val currentData = adapter.getItemOrNull(position)
        (currentData as? BorderHolder)?.shouldAddOffset == true ||
                (currentData !is HorizontalRvData &&
                        currentData !is BaseViewPagerSnippetData &&
                        currentData !is TitleRvData &&
                        currentData !is FeedPostItem &&
                        (currentData !is SnippetConfigSeparatorType || currentData.bgColor != null) &&
                        currentData !is InfoRailSnippetDataType1 &&
                        currentData !is FeedSnippetType11Data &&
                        currentData !is RestaurantRatingViewRendererData)
    },
    { position ->
        val currentData = adapter.getItemOrNull(position)
        // If nextData is null, no check on it matches, so only rules about the current item can
        // apply.
        val nextData = adapter.getItemOrNull(position + 1)

        val bgColor = (currentData as? ColorDataHolder)?.bgColor

        // A colored item with a top radius, such as bgColor set and topRadius 8f, yields true; a
        // missing CornerRadiusData2 or radius counts as 0.0f and fails this test.
        if (bgColor != null && ((currentData as? CornerRadiusData2)?.topRadius ?: 0.0f) > 0) {
            true
        } else position != 0 && currentData is TitleRvData && nextData is HorizontalRvData
    },
    { position ->
        val currentData = adapter.getItemOrNull(position)
        val nextData = adapter.getItemOrNull(position + 1)
        // These cases return true before any false rule below; HorizontalRvData and
        // FeedSnippetType12Data return true whatever follows them.
        when {
            currentData is HorizontalRvData ||
            currentData is FeedSnippetType12Data ||
            (currentData is FeedSnippetType3Data && nextData is HorizontalTagsSnippetData) ||
            (currentData is FeedSnippetType11Data && nextData is FeedSnippetType11Data) ||
            (currentData is FeedSnippetType3Data && nextData is TruncatedTextSnippetData) ||
            (currentData is FeedSnippetType12Data && nextData is TruncatedTextSnippetData) ||
            (currentData is FeedSnippetType11Data && nextData is FeedSnippetType9Data) -> true
            currentData is HorizontalTagsSnippetData -> false
            // A FeedSnippetType3Data as the next item gives false here, unless the current item
            // already matched a true rule above, such as HorizontalRvData.
            nextData is FeedSnippetType3Data || (currentData is FeedSnippetType3Data && nextData is SnippetConfigSeparatorType) -> false
            // This comes before the separator rule below, so a separator followed by
            // FeedSnippetType4Data gives false, while one followed by FeedSnippetType9Data gives
            // true.
            currentData is SnippetConfigSeparatorType && nextData is FeedSnippetType4Data -> false
            currentData is TitleRvData && nextData is FeedSnippetType3Data -> false
            (currentData is HorizontalButtonsSnippetData && nextData is FeedSnippetType9Data) ||
            (currentData is SnippetConfigSeparatorType && nextData is FeedSnippetType9Data) -> true
            (currentData is HorizontalButtonsSnippetData && nextData is SnippetConfigSeparatorType) ||
            currentData is FeedSnippetType4Data || currentData is FeedSnippetType9Data || nextData is HorizontalButtonsSnippetData || currentData is TruncatedTextSnippetData -> false
            // This is reached only if no earlier rule matched; for example,
            // V2ImageTextSnippetDataType37 followed by HorizontalButtonsSnippetData has already
            // returned false above.
            currentData is V2ImageTextSnippetDataType37 -> true
            nextData is FeedSnippetType9Data -> false
            // A ZTextViewItemRendererData followed by FeedSnippetType9Data has already returned
            // false on the previous branch, so this covers its other neighbours.
            currentData is ZTextViewItemRendererData || nextData is ZTextViewItemRendererData -> true
            // Only items that matched nothing above reach this; every other pair falls through to
            // true.
            nextData is UniversalOverlayData -> false
            else -> true
        }
    },
    { position ->
        val currentData = adapter.getItemOrNull(position)
        val nextData = adapter.getItemOrNull(position + 1)
        // The first branch matches on the current item alone, so ImageTextSnippetDataType17 and
        // InfoRailSnippetDataType1 get loose spacing whatever follows them.
        when {
            currentData is ImageTextSnippetDataType17 || currentData is InfoRailSnippetDataType1 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            currentData is SnippetConfigSeparatorType && nextData is FeedSnippetType9Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            (currentData is FeedSnippetType11Data && nextData is FeedSnippetType11Data) ->  ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            (nextData is ZTextViewItemRendererData) -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            (currentData is ZTextViewItemRendererData) -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            // The ZTextViewItemRendererData checks above win over every rule from here down; for
            // example, FeedSnippetType12Data followed by ZTextViewItemRendererData gets mini, not
            // macro.
            currentData is FeedSnippetType3Data && nextData is HorizontalTagsSnippetData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            currentData is FeedSnippetType3Data && nextData is TruncatedTextSnippetData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            currentData is FeedSnippetType12Data && nextData is TruncatedTextSnippetData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            // Any other FeedSnippetType12Data, such as one followed by HorizontalTagsSnippetData,
            // gets macro; the pair above must stay first or it would never match.
            currentData is FeedSnippetType12Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            currentData is FeedSnippetType11Data && nextData is FeedSnippetType9Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            currentData is ImageCollageSnippetData && nextData is SnippetConfigSeparatorType -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            currentData is V2ImageTextSnippetDataType37 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            // A next overlay gets alone spacing unless an earlier rule matched; for example,
            // V2ImageTextSnippetDataType37 before an overlay keeps macro.
            nextData is UniversalOverlayData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
            // A HorizontalRvData followed by FeedSnippetType3Data skips this branch and the next
            // one, so it ends on betweenSpacing.
            currentData is HorizontalRvData && nextData !is FeedSnippetType3Data  -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
            // Pairs that fail this and every earlier branch take betweenSpacing, which is the
            // extra dimension unless the constructor is given another value.
            currentData is FeedSnippetType3Data && nextData is FeedSnippetType12Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            else -> betweenSpacing
        }
    },
)
