/*
 * Maps an adapter position to a pixel offset read from a dimension resource through ResourceUtils,
 * picking the resource from the item at that position and from its previous and next items in
 * adapter.items. The branches are tested top to bottom and the first match wins, so a narrow case
 * must stay above any broader branch that would also match it. A neighbour or nested list head
 * that comes back null fails every is-test, so it can only reach branches that compare against
 * null.
 */
package com.zomato.dining.home

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.GridItemData
import com.zomato.ui.atomiclib.data.interfaces.PositionedData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type31.V3ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardData3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer

/**
 * The adapter's items are read again on each call, so the result follows the list contents at the
 * moment of the call.
 */
internal class DiningHomeSpacingLambda6(
    private val adapter: UniversalAdapter
) : (Int) -> Int {

    override fun invoke(position: Int): Int {
        // All three lookups are nullable, and a null neighbour never satisfies a type test below.
        val currentItem: UniversalRvData? = ListUtils2.safeGet(position, adapter.items)
        val previous: UniversalRvData? = ListUtils2.safeGet(position - 1, adapter.items)
        val next: UniversalRvData? = ListUtils2.safeGet(position + 1, adapter.items)

        // The first two branches give loose spacing in two cases: to an overlay row whose first
        // entry is ZV2ImageTextSnippetDataType16 on a BGLayoutType4Data background that
        // isWhiteBackground does not judge white, and to a ZV2ResCardData3 placed directly after
        // such a row. A null bgLayoutModel fails the check.
        return if (currentItem is HorizontalOverlayRvData && ListUtils2.safeGet(0, currentItem.horizontalListItems) is ZV2ImageTextSnippetDataType16 && !DiningHomeSpacingConfigV2.isWhiteBackground(currentItem) && currentItem.bgLayoutModel?.getBgLayoutData() is BGLayoutType4Data) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if (currentItem is ZV2ResCardData3 && previous is HorizontalOverlayRvData && ListUtils2.safeGet(0, previous.horizontalListItems) is ZV2ImageTextSnippetDataType16 && !DiningHomeSpacingConfigV2.isWhiteBackground(previous) && previous.bgLayoutModel?.getBgLayoutData() is BGLayoutType4Data) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if (previous is ZViewPagerV2Data && (currentItem is V2ImageTextSnippetDataType53 || currentItem is V3ImageTextSnippetDataType31)) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (currentItem is ImageTextSnippetDataType13 && previous is ZV2ResCardData11) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (currentItem is ImageTextSnippetDataType40) {
            // From here on, ImageTextSnippetDataType40 and ZV2ResCardData11 items get a fixed
            // value whatever their neighbours are.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        } else if (currentItem is ZV2ResCardData11) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (previous is SnippetHeaderType4DataV2) {
            // Any item after a SnippetHeaderType4DataV2 stops here with femto, even another
            // header, because this branch comes before the one for the current header.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else if (currentItem is SnippetHeaderType4DataV2) {
            when {
                // For a header, a previous non-white ColorDataHolder outranks the header's own
                // background: if both are non-white, the result is loose, not base.
                previous is ColorDataHolder && !DiningHomeSpacingConfigV2.isWhiteBackground(previous) -> {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                }
                currentItem is ColorDataHolder && !DiningHomeSpacingConfigV2.isWhiteBackground(
                    currentItem
                ) -> {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
                previous is HorizontalPillRvData -> {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                }
                previous is V2ImageTextSnippetDataType59 -> {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                }
                else -> ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_14)
            }
        } else if (currentItem is InfoRailType5Data && position == 0) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else if (currentItem is TabSnippetType3Data && position == 0) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else if (currentItem is V2ImageTextSnippetDataType59 && position == 0 && currentItem.button2Data != null) {
            // At position 0, a V2ImageTextSnippetDataType59 with button2Data gets femto. This
            // check must precede the next one, which would otherwise give it base.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else if (currentItem is V2ImageTextSnippetDataType59 && position == 0) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (currentItem is GridItemData && currentItem.isGridItem && currentItem.isFirstRowItem && currentItem is ImageTextSnippetDataType43 && currentItem.position == 0) {
            // Here position is the item's own property, not the adapter index, so a matching grid
            // item gets mini at any adapter position.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        } else if (currentItem is ZViewPagerV2Data) {
            when (previous) {
                is HorizontalRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                is HorizontalOverlayRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                else -> ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
            }
        } else if (currentItem is ErrorType1Renderer.ErrorType1RVData && position == 0 && next == null) {
            // Only a lone ErrorType1RVData, first in the list with nothing after it, gets size_56.
            // If any item follows, it falls through.
            ResourceUtils.getDimensionPixelOffset(R.dimen.size_56)
        } else if (currentItem is ImageTextSnippetDataType14 && (previous is ImageTextSnippetDataType14 || next is ImageTextSnippetDataType14)) {
            // An ImageTextSnippetDataType14 with a Type14 neighbour on either side gets extra. A
            // lone one falls through to the checks below.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if ((currentItem as? ColorDataHolder)?.bgColor != null) {
            // Any ColorDataHolder with a non-null bgColor stops here, so the later branches only
            // see items not coloured this way.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if ((previous as? ColorDataHolder)?.bgColor != null && (currentItem as? ColorDataHolder)?.bgColor == null) {
            // Covers the item right after a coloured one, when the current item has no bgColor of
            // its own.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (currentItem is HorizontalRvData && currentItem.horizontalListItems?.let { ListUtils2.safeGet(0, it) } is ImageTextSnippetDataType36) {
            // A null horizontalListItems makes let yield null, which is not Type36, so the row
            // falls through.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else if (currentItem is V2ImageTextSnippetType63Data && currentItem.leftContainer?.bgImageData != null) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else if (previous is HorizontalRvData && currentItem is ZVideoShowcaseSnippetData) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if ((currentItem as? GradientDataHolder)?.gradientColorData != null) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if ((previous as? GradientDataHolder)?.gradientColorData != null && ListUtils2.safeGet(
                0, (previous as? HorizontalOverlayRvData)?.horizontalListItems
            ) is V2ImageTextSnippetDataType19 && (currentItem as? GradientDataHolder)?.gradientColorData == null
        ) {
            // This case, a gradient overlay row headed by V2ImageTextSnippetDataType19, must stay
            // above the general gradient-to-plain branch below. Otherwise that branch would give
            // extra instead of loose.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if ((previous as? GradientDataHolder)?.gradientColorData != null && (currentItem as? GradientDataHolder)?.gradientColorData == null) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (previous is TabSnippetType6Data && currentItem is HorizontalPillRvData) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else if (position != 0 && (currentItem as? PositionedData)?.position != 0) {
            // When the item is not PositionedData, the safe call gives null and null != 0 holds.
            // For example, adapter position 3 with such an item gives extra, while a
            // PositionedData whose own position is 0 falls through.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (currentItem is HorizontalPillRvData || currentItem is BaseTabSnippet) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else {
            // Reached only at adapter position 0, or for a PositionedData at its own position 0,
            // when the item is neither a pill row nor a BaseTabSnippet.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        }
    }
}
