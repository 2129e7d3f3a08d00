/*
 * Supplies the spacing setup for an adapter-backed list of dining home items by handing a fixed
 * between-item gap, plus several rule and lambda objects, to BaseSpacingConfigurationProvider.
 * Four of those objects are built around the same UniversalAdapter, so they all see one shared
 * list of items. The companion object holds stateless helpers: a backward search for the nearest
 * item that is not a HeaderData, a check on whether a color holder counts as white, and a check on
 * whether an item is one of four section-header data types.
 */
package com.zomato.dining.home

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.HeaderData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.DecorationTag
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.shimmers.ShimmerSnippetV2ResCardType11
import com.zomato.ui.lib.organisms.snippets.accordion.type9.AccordionSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.ZV2ResCardData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.ZV2ResCardData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.organisms.snippets.staggered_horizontal.StaggeredHorizontalData
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * The default betweenSpacing is read from a dimension resource once, when the object is built, and
 * is wrapped in a lambda that returns that same value on every call. DiningHomeSpacingLambda7 and
 * DiningHomeSpacingLambda8 are passed as they stand, without the adapter.
 */
class DiningHomeSpacingConfigV2(
        betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.snippets_between_spacing),
        adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
        betweenSpacing = { betweenSpacing },
        shouldApplySecondarySpacing = DiningHomeSpacingRule3(adapter),
        shouldApplyBottomSpacing = DiningHomeSpacingRule4(adapter),
        topSpacing = DiningHomeSpacingLambda6(adapter),
        shouldApplyViewHolderOffset = DiningHomeSpacingLambda7,
        bottomSpacingFunction = DiningHomeSpacingLambda8,
        spacingPairProvider = DiningHomeSpacingLambda9(adapter)
) {

    companion object {
        /**
         * Walks toward the start of the list from index i, skipping HeaderData items. With the
         * list [A, H1, H2] and i = 2, H2 and H1 are skipped and A is returned. Because the
         * function is tailrec, it compiles to a loop, so a long run of headers does not deepen the
         * stack.
         */
        tailrec fun findLastNonHeaderData(
                i: Int,
                list: ArrayList<UniversalRvData>
        ): UniversalRvData? = when {
            // Ends the search with null once the walk passes the start, for example when every
            // item up to i is a header.
            i < 0 -> null
            ListUtils.getItemOrNull(i, list) is HeaderData -> findLastNonHeaderData(i - 1, list)
            else -> ListUtils.getItemOrNull(i, list)
        }

        /**
         * Counts a holder as white when there is no holder or it has no bgColor. Only a bgColor
         * that is present decides the result.
         */
        fun isWhiteBackground(holder: ColorDataHolder?): Boolean {
            holder?.bgColor?.let {
                // This is an exact, case-sensitive match on the type string.
                return it.type == "white"
            }
            return true
        }

        /**
         * A null item returns false, because an is check never matches null.
         */
        fun isSectionHeader(item: UniversalRvData?): Boolean {
            return item is SectionHeaderVR.Data ||
                    item is TitleRvData ||
                    item is SnippetHeaderType2Data ||
                    item is SnippetHeaderType3Data
        }
    }
}
