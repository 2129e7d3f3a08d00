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
 * Every lambda gets an adapter position and reads its neighbours with getItemOrNull, so at the
 * first or last position the missing neighbour is null and no neighbour-based branch matches.
 */
class DiningHomeSpacingConfigV2(
        betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.snippets_between_spacing),
        adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
        vspacingAboveFunc = {
            val prevVRModel = ListUtils.getItemOrNull(it - 1, adapter.items)
            val vrModel = ListUtils.getItemOrNull(it, adapter.items)
            val nextVrModel = ListUtils.getItemOrNull(it + 1, adapter.items)
            when {

                vrModel is ImageTextSnippetDataType2 ->
                    // Spacing depends on whether a second image is present.
                    if (vrModel.image2Data == null) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                    else ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

                // Dashed separator between a type 14 card and a v2 type 23 snippet
                vrModel is SnippetConfigSeparatorType && vrModel.type == "dashed" &&
                        prevVRModel is ImageTextSnippetDataType14 && nextVrModel is V2ImageTextSnippetDataType23 ->
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                vrModel is V3ImageTextSnippetDataType38 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                // Branches are tried in order, so a type 59 with gradient colour data gets zero
                // top spacing and never reaches the page-side default.
                vrModel is V2ImageTextSnippetDataType59 && vrModel.gradientColorData != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }
        },
        vspacingBelowFunc = {
            val prevVRModel = ListUtils.getItemOrNull(it - 1, adapter.items)
            val vrModel = ListUtils.getItemOrNull(it, adapter.items)
            val nextVrModel = ListUtils.getItemOrNull(it + 1, adapter.items)
            when {
                // These exclusions sit before the broad list below, so these items get no bottom
                // spacing even when they would also match it.
                vrModel is TagLayoutDataType5 -> false
                vrModel is V2ImageTextSnippetDataType59 && vrModel.button2Data != null -> false
                vrModel is StaggeredHorizontalData -> false

                // Info rail carousel
                vrModel is ZCarouselGalleryRvData && vrModel.items?.let { it.firstOrNull() as? ZCarouselGalleryRvDataItem }?.type == "type_8_info_rail" -> true

                // Shimmer placeholders always get bottom spacing so the loading list keeps the
                // gaps of the real cards.
                adapter.getItem(it) is ShimmerSnippetV2ResCardType11 -> true


                // Items in this list get bottom spacing by default. The separator case mirrors the
                // dashed check above but accepts any separator type between a type 14 and a v2
                // type 23.
                vrModel is AccordionSnippetDataType9 || vrModel is RvItemHelper ||
                        vrModel is V2RestaurantCardDataType8 || vrModel is ZV2RestaurantCardType10Data ||
                        vrModel is ZV2ResCardData11 ||
                        (vrModel is SnippetConfigSeparatorType && prevVRModel is ImageTextSnippetDataType14 && nextVrModel is V2ImageTextSnippetDataType23) ||
                        vrModel is ZV2ResCardData14 ||
                        vrModel is ZV2ResCardData15 ||
                        vrModel is DecorationTag || vrModel is TimelineDataType2 ||
                        adapter.getItem(it) is V2ImageTextSnippetDataType56
                        -> when {
                    // Reached only for items that already matched the outer list. These exclusions
                    // then remove their bottom spacing.
                    adapter.getItem(it) is ImageTextSnippetDataType12 ||
                            vrModel is ImageTextSnippetDataType28 ||
                            vrModel is ZRadioButton3Data -> false

                    // A type 32 with its own background colour, or a type 8 with layout config,
                    // gets no bottom spacing.
                    vrModel is ImageTextSnippetDataType32 && vrModel.bgColor != null -> false
                    vrModel is ImageTextSnippetDataType8 && vrModel.layoutConfigData != null -> false
                    vrModel is SnippetHeaderType3Data -> false
                    else -> true
                }

                else -> false

            }
        },
        vspacingAboveSnippetObeysThreeSixtySixRuleFunc = { !isSectionHeader(ListUtils.getItemOrNull(it - 1, adapter.items)) },
        vSpacingBelowSnippetObeysThreeSixtySixRuleFunc = { !isSectionHeader(ListUtils.getItemOrNull(it + 1, adapter.items)) },
        rvSpacingPerVerticalGroupFunc = { ListUtils.getItemOrNull(it, adapter.items) !is SnippetConfigSeparatorType },
        rvSpacingBetweenVerticalGroupFunc = { ListUtils.getItemOrNull(it - 1, adapter.items) !is SnippetConfigSeparatorType },
        sectionSpacingAboveFunc = { null },
        sectionSpacingBelowFunc = { null },
        itemSpacingFunc = {
            if (isSectionHeader(ListUtils.getItemOrNull(it - 1, adapter.items))) null
            else ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        },
        itemSpacingOverrideFunc = { vh ->
            if (vh.itemView is ZV2ImageTextSnippetType22) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            else null
        }
) {

    companion object {
        /**
         * Walks backwards past HeaderData items and returns the nearest earlier non-header. For
         * [A, H1, H2] with i = 2 it returns A. It returns null once i drops below 0, including
         * when every earlier item is a header.
         */
        tailrec fun findLastNonHeaderData(
                i: Int,
                list: ArrayList<UniversalRvData>
        ): UniversalRvData? = when {
            i < 0 -> null
            ListUtils.getItemOrNull(i, list) is HeaderData -> findLastNonHeaderData(i - 1, list)
            else -> ListUtils.getItemOrNull(i, list)
        }

        /**
         * A null holder or a null bgColor counts as white. Only a colour whose type is not "white"
         * returns false.
         */
        fun isWhiteBackground(c: ColorDataHolder?): Boolean {
            c?.bgColor?.let {
                return it.type == "white"
            }
            return true
        }

        /**
         * These header types turn off the 3-6-6 spacing rule on the snippet beside them. They also
         * make itemSpacingFunc return null for the item right after them.
         */
        fun isSectionHeader(item: UniversalRvData?): Boolean {
            return item is SectionHeaderVR.Data ||
                    item is TitleRvData ||
                    item is SnippetHeaderType2Data ||
                    item is SnippetHeaderType3Data
        }
    }
}
