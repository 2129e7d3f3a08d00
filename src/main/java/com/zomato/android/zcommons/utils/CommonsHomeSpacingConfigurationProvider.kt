/*
 * Decides RecyclerView spacing for a home-style list held in a UniversalAdapter by passing a set
 * of lambdas to BaseSpacingConfigurationProvider. Each lambda receives an adapter position and
 * reads the item there and its neighbours from adapter.dataList. It then picks a pixel dimension
 * or a Boolean by matching the data classes of that pair or triple in a fixed order, where the
 * first match wins. Items that match no rule fall back to betweenSpacing or to a plain default.
 * AddCardView items keep their bottom spacing on the data object itself: bottomSpacingFunction
 * asks applyBottomSpacing to fill it once, and later calls read the stored value.
 */
package com.zomato.android.zcommons.utils

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.GridItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.getOrNull
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListItemsProvider
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.DecorationTag
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType3
import com.zomato.ui.lib.organisms.snippets.helper.AddCardView
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardDataType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2RestaurantCardDataType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * betweenSpacing is the value the two neighbour-based pixel lambdas return when no pair rule
 * matches. Every lambda captures adapter and reads adapter.dataList and getItem each time it is
 * invoked, not at construction, so it sees the list as it stands at layout time.
 */
class CommonsHomeSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.snippets_between_spacing),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    {
        /**
         * The item at the position is judged together with its previous neighbour (pData) and its
         * next neighbour (cData). If getOrNull gives null past either end, every `is` test on that
         * neighbour fails and the item falls to the later branches.
         */
        val pData = getOrNull(it - 1, adapter.dataList)
        val data = getOrNull(it, adapter.dataList)
        val cData = getOrNull(it + 1, adapter.dataList)
        /**
         * An ImageTextSnippetDataType2 is sized by its own content, whatever its neighbours are:
         * no image2Data gives sushi_spacing_mini, otherwise sushi_spacing_base.
         */
        if (data is ImageTextSnippetDataType2) {
            if (data.image2Data == null) {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            } else {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
        } else if (data is SnippetConfigSeparatorType &&
            data.type == "dashed" && pData is ImageTextSnippetDataType14 && cData is V2ImageTextSnippetDataType23) {
            // Reached only for a separator whose type is exactly "dashed" sitting between an
            // ImageTextSnippetDataType14 and a V2ImageTextSnippetDataType23. A separator of
            // another type, or one between other items, gets the page-side default below.
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        } else {
            // Default for everything else, including a position where no item is found.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        }
    },
    {
        // Returns a Boolean per position. The item must first be an RvItemHelper, a DecorationTag,
        // a TimelineDataType2, or a separator between an ImageTextSnippetDataType14 and a
        // V2ImageTextSnippetDataType23. It must then pass every exclusion that follows, and any
        // single exclusion forces false.
        val pData = getOrNull(it - 1, adapter.dataList)
        // The ImageTextSnippetDataType8 test passes for any item that is not Type8, because the
        // safe cast yields null; a Type8 item passes only when it has no layoutConfigData. A
        // CartDeliveryInstructionData passes only when it has a border. A
        // V2ImageTextSnippetDataType19 fails when it directly follows a
        // V2ImageTextSnippetDataType62.
        val cData = getOrNull(it + 1, adapter.dataList)
        (adapter.getItem(it) is RvItemHelper || (
            adapter.getItem(
                it
            ) is SnippetConfigSeparatorType && pData is ImageTextSnippetDataType14 && cData is V2ImageTextSnippetDataType23
            ) ||
            adapter.getItem(it) is DecorationTag ||
            adapter.getItem(it) is TimelineDataType2) &&
            adapter.getItem(it) !is ImageTextSnippetDataType12 &&
            adapter.getItem(it) !is ImageTextSnippetDataType28 &&
            (adapter.getItem(it) as? ImageTextSnippetDataType8)?.layoutConfigData == null &&
            !(adapter.getItem(it) is CartDeliveryInstructionData &&
                (adapter.getItem(it) as? CartDeliveryInstructionData)?.border == null) &&
            adapter.getItem(it) !is SnippetHeaderType3Data && adapter.getItem(
            it
        ) !is V2ImageTextSnippetDataType62 &&
            (!(pData is V2ImageTextSnippetDataType62 && adapter.getItem(it) is V2ImageTextSnippetDataType19))
    },
    {
        // Returns a Boolean for a position, judged from the item before it (pData) and, in two
        // rules, the item after it (pData2). cData here is the item at the position itself. The
        // when takes the first true branch, so a pair listed early wins over the colour rules
        // further down.
        val cData = getOrNull(it, adapter.dataList)
        val pData = getOrNull(it - 1, adapter.dataList)
        val pData2 = getOrNull(it + 1, adapter.dataList)
        // pDataColorHolder holds the item at this position and cDataColorHolder holds the previous
        // one; each is null when that item is not a ColorDataHolder. The colour rules compare
        // their bgColor values.
        val pDataColorHolder = cData as? ColorDataHolder
        val cDataColorHolder = pData as? ColorDataHolder
        when {
            (cData is SimpleRestaurantCardType1 && pData is SimpleRestaurantCardType1) ||
                (cData is V2RestaurantCardDataType1 && pData is V2RestaurantCardDataType1) ||
                (cData is V2RestaurantCardDataType3 && pData is V2RestaurantCardDataType3) ||
                (cData is ZVideoShowcaseSnippetData && pData is V2RestaurantCardDataType3) ||
                (cData is InfoRailSnippetDataType1 && pData is V2RestaurantCardDataType3) ||
                (cData is V2ImageTextSnippetDataType23 && pData is ImageTextSnippetDataType14) ||
                (
                    cData is ImageTextSnippetDataType14 && cData.bgColor != null && pData is
                        TagLayoutDataType1 && pData.bgColor != null
                    ) ||
                (cData is SectionHeaderVR.Data && pData is ImageTextSnippetDataType3 && pData.isGridItem == true) -> true
            (cData is ImageTextSnippetDataType1) ||
                (cData is ImageTextSnippetDataType3) -> false
            (cData is V2ImageTextSnippetDataType37) -> pData != null
            // Grid items answer true only in their first row. A GridItemData that is not a grid
            // item, or that sits in a later row, gets false here and never reaches the colour
            // rules.
            cData is GridItemData -> cData.isGridItem && cData.isFirstRowItem
            ((cData is V2RestaurantCardDataType1 || cData is V2RestaurantCardDataType3) && pData is HorizontalRvData) -> true
            (cData is TitleRvData && pDataColorHolder != null && (pData is V2RestaurantCardDataType1 || pData is V2RestaurantCardDataType3 || pData is ImageTextSnippetDataType2)) -> true
            (cData is ViewPagerSnippetType6Data) -> false
            // True where this item has a bgColor and the previous one has none (or is not a
            // ColorDataHolder), which is where a coloured block starts. Because this branch comes
            // first, a coloured item of the types in the next branch still gets true when it
            // follows an uncoloured item.
            pDataColorHolder?.bgColor != null && (cDataColorHolder?.bgColor) == null -> true
            cData is BottomImageSubtitleRendererData || cData is ZAccordionSnippetDataType3 -> false
            (cData is SnippetConfigSeparatorType && pData is ZAccordionSnippetDataType3) ||
                (cData is SnippetConfigSeparatorType && pData2 is ZAccordionSnippetDataType3) -> false
            ((cData is SectionHeaderVR.Data) && pData is ZV2ImageTextSnippetDataType27) ||
                (cData is ZCollapsibleButtonRendererData && (pData is ImageTextSnippetDataType1 || pData is ImageTextSnippetDataType3)) ||
                ((cData is SectionHeaderVR.Data) && pData is V2RestaurantCardDataType3 && pData2 is V2RestaurantCardDataType3) ||
                ((cData is SectionHeaderVR.Data) && pData is ImageTextSnippetDataType2) ||
                ((cData is TitleRvData && pData != null && pData is HorizontalListItemsProvider && getOrNull(0, (pData as HorizontalListItemsProvider).horizontalListItems) is ImageTextSnippetDataType13)) ||
                ((cData is SectionHeaderVR.Data && pData != null && pData is HorizontalListItemsProvider && getOrNull(0, pData.horizontalListItems) is ImageTextSnippetDataType13)) -> true
            // A TabSnippetType3Data directly under a SnippetHeaderType3Data gets false and skips
            // the colour check. The else gives true where the previous item has a bgColor and this
            // one has none, so both edges of a coloured block are marked; two uncoloured or two
            // coloured items in a row give false.
            cData is TabSnippetType3Data && pData is SnippetHeaderType3Data -> false
            else -> pDataColorHolder?.bgColor == null && (cDataColorHolder?.bgColor) != null
        }
    },
    {
        // Here the position is paired with the item after it: pData is the item at the position
        // and cData is the next one, so each rule reads as "this item followed by that one". The
        // default is true, and the listed pairs return false.
        val pData = getOrNull(it, adapter.dataList)
        val cData = getOrNull(it + 1, adapter.dataList)
        val cDataColorHolder = cData as? ColorDataHolder
        when {
            // Two ZTextViewItemRendererData in a row give false before any other rule is tried.
            adapter.getItem(it) is ZTextViewItemRendererData && getOrNull(it + 1, adapter.dataList) is ZTextViewItemRendererData -> false
            (pData is HorizontalRvData && (pData as? HorizontalRvData)?.horizontalListItems?.let { items ->
                getOrNull(0, items)
            } is ImageTextSnippetDataType17 && ((pData as? HorizontalRvData)?.horizontalListItems?.let { items ->
                getOrNull(0, items)
            } as? ImageTextSnippetDataType17)?.bgColor == null &&
                cData is TitleRvData) -> true
            (
                pData is HorizontalRvData && (pData as? HorizontalRvData)?.horizontalListItems?.let { items ->
                    getOrNull(0, items)
                } is ImageTextSnippetDataType17 &&
                    ((pData as? HorizontalRvData)?.horizontalListItems?.let { items -> getOrNull(0, items) } as? ImageTextSnippetDataType17)?.bgColor == null &&
                    (cData is V2RestaurantCardDataType1 || cData is V2RestaurantCardDataType3)
                ) -> true
            (pData is ZVideoShowcaseSnippetData && (cData is V2RestaurantCardDataType1 || cData is V2RestaurantCardDataType3)) -> true
            (pData is InfoRailSnippetDataType1 && (cData is V2RestaurantCardDataType1 || cData is V2RestaurantCardDataType3)) -> true
            (pData is SnippetConfigSeparatorType && cData is ViewPagerSnippetType6Data) -> false
            ((pData is ZButtonItemRendererData) && (cData is ImageTextSnippetDataType14 && cData.bgColor != null)) -> true
            // A HorizontalRvData whose first nested item is an ImageTextSnippetDataType17 without
            // a bgColor gives false here. This applies only after the earlier branches have
            // returned true for such a list followed by a TitleRvData or a V2 restaurant card. If
            // horizontalListItems is null, the safe calls give null and none of these list
            // branches match.
            pData is HorizontalRvData && (pData as? HorizontalRvData)?.horizontalListItems?.let { items ->
                getOrNull(0, items)
            } is ImageTextSnippetDataType17 &&
                ((pData as? HorizontalRvData)?.horizontalListItems?.let { items -> getOrNull(0, items) } as? ImageTextSnippetDataType17)?.bgColor == null -> false
            // False whenever the item at the position is an ImageTextSnippetDataType43, a
            // ZAccordionSnippetDataType3 or a SnippetHeaderType3Data, whatever follows. Also false
            // whenever either side is a BottomImageSubtitleRendererData, and for the listed pairs,
            // such as a separator followed by an ImageTextSnippetDataType14. && binds tighter than
            // ||, so the V2ImageTextSnippetDataType62 pair forms one term.
            pData is ImageTextSnippetDataType43 || (pData is SnippetConfigSeparatorType && cData is ImageTextSnippetDataType14) ||
                (pData is BottomImageSubtitleRendererData || cData is BottomImageSubtitleRendererData || pData is ZAccordionSnippetDataType3 ||
                    (pData is SnippetConfigSeparatorType && cData is ZAccordionSnippetDataType3) ||
                    (pData is V2ImageTextSnippetDataType19 && cData is TransactionTabsData)) ||
                pData is V2ImageTextSnippetDataType62 && cData is V2ImageTextSnippetDataType19 ||
                pData is SnippetHeaderType3Data -> false
            else -> true
        }
    },
    {
        // Returns a pixel value for a position, chosen mostly from the item there (cData) and the
        // one after it (nData); pData is read only by the ZButtonItemRendererData rule. Branches
        // are tried top to bottom, the first match wins, and betweenSpacing is the default.
        val pData = getOrNull(it - 1, adapter.dataList)
        val cData = getOrNull(it, adapter.dataList)
        val nData = getOrNull(it + 1, adapter.dataList)
        // NO_POSITION gets sushi_spacing_base before any type rule is tried.
        if (it == RecyclerView.NO_POSITION) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (cData is ImageTextSnippetDataType13 && nData is ImageTextSnippetDataType32) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16)
        } else if (cData is ImageTextSnippetDataType1 && nData != null && nData is HorizontalListItemsProvider &&
            getOrNull(0, (nData as HorizontalListItemsProvider).horizontalListItems) is ImageTextSnippetDataType13
        ) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
        } else if (cData is ImageTextSnippetDataType13 && nData is V2RestaurantCardDataType3) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if (cData is HorizontalRvData && getOrNull(
                0, (cData as HorizontalRvData).horizontalListItems
            ) is V2ImageTextSnippetDataType17 && nData is ImageTextSnippetDataType13 || cData is ImageTextSnippetDataType16 && nData is ZCarouselGalleryRvData
        ) {
            // Zero spacing in two separate cases joined by ||. The first is a horizontal list
            // starting with a V2ImageTextSnippetDataType17 followed by an
            // ImageTextSnippetDataType13. The second is an ImageTextSnippetDataType16 followed by
            // a ZCarouselGalleryRvData. && binds tighter than ||, so each side is a complete pair.
            0
        } else if (cData is TitleRvData || (cData is ImageTextSnippetDataType35)) {
            // Any TitleRvData or ImageTextSnippetDataType35 as the current item stops here,
            // whatever follows. A new rule meant for such an item must go above this branch to
            // take effect.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (cData is TitleRvData || (cData is TagLayoutDataType1)) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
        } else if (cData is ZButtonItemRendererData && (nData is ImageTextSnippetDataType14 || nData is SnippetConfigSeparatorType || nData is UniversalLoadMoreRenderer.LoadMoreRendererData) && pData is V2ImageTextSnippetDataType23) {
            // The only rule here that also looks back. A ZButtonItemRendererData after a
            // V2ImageTextSnippetDataType23, and before an ImageTextSnippetDataType14, a separator
            // or the load-more row, gets sushi_spacing_loose. The same button before a separator
            // without that predecessor falls through to the sushi_spacing_extra rule further down.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if (nData is TitleRvData && cData is HorizontalRvData) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (cData is HorizontalRvData && getOrNull(
                0, (cData as HorizontalRvData).horizontalListItems
            ) is ImageTextSnippetDataType13 && nData is SectionHeaderVR.Data
        ) {
            // A horizontal list whose first nested item is an ImageTextSnippetDataType13, followed
            // by a section header, gets sushi_spacing_macro.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        } else if (cData is HorizontalRvData && getOrNull(
                0, (cData as HorizontalRvData).horizontalListItems
            ) is ImageTextSnippetDataType5 && (nData is V2RestaurantCardDataType1 || nData is V2RestaurantCardDataType3)
        ) {
            // A horizontal list starting with an ImageTextSnippetDataType5 gets
            // sushi_spacing_loose when a V2 restaurant card follows. This narrower rule has to
            // stay above the general Type5 rule further down, which gives sushi_spacing_femto.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if (cData is HorizontalRvData && getOrNull(
                0, (cData as HorizontalRvData).horizontalListItems
            ) is ImageTextSnippetDataType17 && (nData is V2RestaurantCardDataType1 || nData is V2RestaurantCardDataType3)
        ) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if (nData is SnippetConfigSeparatorType && (nData as? SnippetConfigSeparatorType)?.type == "thick" && cData is V2ImageTextSnippetDataType23) {
            // Only a separator whose type is exactly "thick", placed after a
            // V2ImageTextSnippetDataType23, gets sushi_spacing_loose.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if (cData is InfoRailSnippetDataType1 && (nData is V2RestaurantCardDataType1 || nData is V2RestaurantCardDataType3)) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if (cData is ZVideoShowcaseSnippetData && (nData is V2RestaurantCardDataType1 || nData is V2RestaurantCardDataType3)) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if (cData is InfoRailSnippetDataType1 && (nData is V2RestaurantCardDataType1 || nData is V2RestaurantCardDataType3)) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if (cData is ZVideoShowcaseSnippetData && (nData is V2RestaurantCardDataType1 || nData is V2RestaurantCardDataType3)) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if (cData is HorizontalRvData && getOrNull(
                0, (cData as HorizontalRvData).horizontalListItems
            ) is ImageTextSnippetDataType5
        ) {
            // Any other horizontal list whose first nested item is an ImageTextSnippetDataType5
            // gets sushi_spacing_femto, whatever follows it.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else if (cData is ImageTextSnippetDataType2 && nData is ZTvSwitchDataWithEndText) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
        } else if (nData is SectionHeaderType3 || cData is SectionHeaderType3) {
            // A SectionHeaderType3 on either side of the gap gives sushi_spacing_alone, whether it
            // is the current item or the next one.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
        } else if ((cData is ImageTextSnippetDataType13) && nData is HorizontalRvData && getOrNull(
                0, (nData as HorizontalRvData).horizontalListItems
            ) is ImageTextSnippetDataType17
        ) {
            // An ImageTextSnippetDataType13 followed by a horizontal list whose first nested item
            // is an ImageTextSnippetDataType17 gets sushi_spacing_page_side.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        } else if (cData is HorizontalRvData && (cData as? HorizontalRvData)?.horizontalListItems?.let { items ->
                getOrNull(0, items)
            } is ImageTextSnippetDataType17 && nData is TitleRvData
        ) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (cData is HorizontalRvData && (cData as? HorizontalRvData)?.horizontalListItems?.let { items ->
                getOrNull(0, items)
            } is ImageTextSnippetDataType43 && nData is SectionHeaderVR.Data
        ) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
        } else if ((cData is ZResCardBaseData) && (nData is TitleRvData) || ((cData is ZResCardBaseData && nData is HorizontalRvData))) {
            // Any ZResCardBaseData followed by a TitleRvData or a HorizontalRvData gets size_20.
            ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)
        } else if (cData is ZCarouselGalleryRvData && nData is TitleRvData) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if ((cData as? HorizontalRvData)?.horizontalListItems?.let { items -> getOrNull(0, items) } is ZV2ImageTextSnippetDataType16 && nData is ZButtonItemRendererData) {
            // The first nested item is read through a safe cast. A current item that is not a
            // HorizontalRvData therefore yields null, and this rule does not match.
            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
        } else if ((cData is ImageTextSnippetDataType1) && cData.isGridItem == true || cData is ImageTextSnippetDataType3 && cData.isGridItem == true) {
            // Grid items of ImageTextSnippetDataType1 or ImageTextSnippetDataType3 get
            // sushi_spacing_base whatever follows. isGridItem must be exactly true, so a null
            // counts as not a grid item.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (cData is ImageTextSnippetDataType39 && nData is ImageTextSnippetDataType39) {
            // Two consecutive ImageTextSnippetDataType39 items get sushi_spacing_extra between
            // them.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (nData is V2ImageTextSnippetDataType23 && cData is V2ImageTextSnippetDataType23) {
            // size_20 applies when a V2ImageTextSnippetDataType23 follows another Type23; the next
            // branch gives the same value when it follows a separator.
            ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)
        } else if (nData is V2ImageTextSnippetDataType23 && cData is SnippetConfigSeparatorType) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)
        } else if (cData is ZV2ImageTextSnippetDataType22) {
            // Every ZV2ImageTextSnippetDataType22 gets sushi_spacing_extra, whatever follows. The
            // viewHolderBottomSpacing lambda also returns sushi_spacing_extra for a
            // ZV2ImageTextSnippetType22, but matches it by view class rather than by data.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (nData is SnippetConfigSeparatorType && cData is ImageTextSnippetDataType14) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (cData is SnippetConfigSeparatorType && nData is ImageTextSnippetDataType13) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (nData is ImageTextSnippetDataType14 && cData is TagLayoutDataType1) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (cData is ZButtonItemRendererData && nData is SnippetConfigSeparatorType) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (cData is SectionHeaderVR.Data && nData != null && nData is HorizontalListItemsProvider &&
            getOrNull(0, (nData as HorizontalListItemsProvider).horizontalListItems) is ImageTextSnippetDataType13
        ) {
            // A section header before a horizontal list starting with an
            // ImageTextSnippetDataType13 gets sushi_spacing_base. A header before a single
            // ImageTextSnippetDataType13 gets sushi_spacing_micro in the next branch.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (cData is SectionHeaderVR.Data && nData is ImageTextSnippetDataType13) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        } else if (cData is V2ImageTextSnippetDataType62 && nData is TransactionTabsData) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        } else {
            // Default for every pair that no rule above names.
            betweenSpacing
        }
    },
    {
        // Returns a pixel value chosen mainly from the item before the position (pData) and the
        // item at it (cData); nData is used only by the restaurant-card rule. The first match
        // wins, and betweenSpacing is the default.
        val pData = getOrNull(it - 1, adapter.dataList)
        val cData = getOrNull(it, adapter.dataList)
        val nData = getOrNull(it + 1, adapter.dataList)
        // A V2ImageTextSnippetDataType23 right after an ImageTextSnippetDataType14 gets size_20.
        // The Boolean lambda that reads the previous item also returns true for this same pair.
        if ((cData is V2ImageTextSnippetDataType23 && pData is ImageTextSnippetDataType14)) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)
        } else if (cData is SectionHeaderVR.Data && pData is ImageTextSnippetDataType3) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (pData is ImageTextSnippetDataType32 && cData is SectionHeaderVR.Data) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        } else if (cData is ImageTextSnippetDataType14 && cData.bgColor != null && pData is TagLayoutDataType1 && pData.bgColor != null) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        } else if (cData is ZCollapsibleButtonRendererData && pData is ImageTextSnippetDataType1) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        } else if (cData is ZCollapsibleButtonRendererData && pData is ImageTextSnippetDataType3) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        } else if (cData is SectionHeaderVR.Data && pData is V2RestaurantCardDataType3 && nData is V2RestaurantCardDataType3) {
            // Needs three items: a section header between two V2RestaurantCardDataType3 cards gets
            // sushi_spacing_loose.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        } else if ((cData is TitleRvData) && pData != null && pData is HorizontalListItemsProvider && getOrNull(
                0, (pData as HorizontalListItemsProvider).horizontalListItems
            ) is ImageTextSnippetDataType13
        ) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        } else if ((cData is SectionHeaderVR.Data) && pData != null && pData is HorizontalListItemsProvider && getOrNull(
                0, (pData as HorizontalListItemsProvider).horizontalListItems
            ) is ImageTextSnippetDataType13
        ) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        } else if (cData is V2ImageTextSnippetDataType62) {
            // Any V2ImageTextSnippetDataType62 as the current item gets sushi_spacing_femto,
            // whatever precedes it. The TransactionTabsData rule below treats a Type62 only as the
            // previous item, so the two rules never compete.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else if ((cData is TransactionTabsData) && pData is V2ImageTextSnippetDataType62) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        } else {
            betweenSpacing
        }
    },
    shouldApplyViewHolderOffset = { vh ->
        vh is AttachDetachAware
    },
    bottomSpacingFunction = { itemPosition, _, spanGroupCount, bottomSpacingLambda ->
        val data = adapter.getItem(itemPosition) as UniversalRvData?
        if (data is AddCardView) {
            val addCardView: AddCardView = data
            // An AddCardView stores its own bottom spacing. The first call fills it through
            // applyBottomSpacing, which passes spanGroupCount as the group limit, and later calls
            // return the stored bottomSpacing without recomputing it.
            if (!addCardView.isBottomPaddingInit) {
                applyBottomSpacing(adapter, itemPosition, spanGroupCount, bottomSpacingLambda)
            }
            addCardView.bottomSpacing
        } else {
            null
        }
    },
    spacingPairProvider = { item1Position, item1Column, item1numSpan, group1Index, isGridLayout ->
        if (getOrNull(item1Position, adapter.dataList) is ZV2ImageTextSnippetDataType27) {
            // Only a ZV2ImageTextSnippetDataType27 gets custom values. Each result is a Pair built
            // from sushi_spacing_base (spanRowPadding) and pancake_radius (gridRowPadding).
            val spanRowPadding = ResourceUtils.getDimensionPixelOffset(
                R.dimen.sushi_spacing_base
            )
            val gridRowPadding = ResourceUtils.getDimensionPixelOffset(
                R.dimen.pancake_radius
            )
            // Column 0 takes the span padding first, and a column equal to group1Index minus
            // item1numSpan takes it second; any other column takes the grid padding twice. For
            // example, with group1Index 4 and item1numSpan 1, column 0 gives (span, grid), column
            // 3 gives (grid, span), and columns 1 and 2 give (grid, grid). If group1Index equals
            // item1numSpan, column 0 matches both, and the first branch wins.
            when (item1Column) {
                0 -> Pair(spanRowPadding, gridRowPadding)
                group1Index - item1numSpan -> Pair(gridRowPadding, spanRowPadding)
                else -> Pair(gridRowPadding, gridRowPadding)
            }
        } else {
            null
        }
    },
    fallbackTopSpacing = null, viewHolderBottomSpacing = { vh ->
        val view = vh.itemView
        if (view is ZV2ImageTextSnippetType22) {
            // Matched on the view holder's itemView class, not on adapter data, so it applies to
            // any item bound to a ZV2ImageTextSnippetType22 view.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else {
            null
        }
    }
) {
    // Placed in the companion object, applyBottomSpacing can be called from the lambdas passed to
    // the superclass constructor, which cannot reach instance members.
    companion object {
        /**
         * Resolves the bottom spacing of the item at [item1Position]. While the next item is an
         * uninitialised [AddCardView] within [group1Index], the spacing is resolved for the next
         * item first and then copied; otherwise it is computed with [bottomSpacing].
         */
        fun applyBottomSpacing(adapter: UniversalAdapter, item1Position: Int, group1Index: Int, bottomSpacing: (Int) -> Int) {
            // Worked example: AddCardViews at positions 3, 4 and 5, none initialised, with
            // group1Index 5. At 3 the next item is uninitialised and 3 < 5, so the call recurses
            // to 4, and from 4 to 5. At 5 the limit stops the walk, and bottomSpacing(5) is stored
            // on item 5 and flagged. Then 4 copies from 5 and 3 copies from 4, so all three share
            // item 5's value.
            val nextRowData = adapter.getItem(item1Position + 1) as UniversalRvData?
            if (nextRowData is AddCardView && !nextRowData.isBottomPaddingInit && item1Position < group1Index) {
                if (!nextRowData.isBottomPaddingInit) {
                    applyBottomSpacing(adapter, item1Position + 1, group1Index, bottomSpacing)
                }
                val topRowData = adapter.getItem(item1Position) as? AddCardView
                topRowData?.let { rowData ->
                    (adapter.getItem(item1Position + 1) as? AddCardView)?.let {
                        // The copy brings isBottomPaddingInit along too, so bottomSpacingFunction
                        // will not recompute this item. If the item at item1Position is not an
                        // AddCardView, nothing is stored.
                        rowData.bottomSpacing = it.bottomSpacing
                        rowData.isBottomPaddingInit = it.isBottomPaddingInit
                    }
                }
            } else {
                // This local val shadows the bottomSpacing parameter. Inside apply,
                // this.bottomSpacing names the AddCardView property, because a bare bottomSpacing
                // would resolve to this local value.
                val bottomSpacing = bottomSpacing.invoke(item1Position)
                val currectItem = adapter.getItem(item1Position) as? AddCardView
                currectItem?.apply {
                    // Flagging the item lets an earlier item in the run copy from it and stops it
                    // from being computed again.
                    isBottomPaddingInit = true
                    this.bottomSpacing = bottomSpacing
                }
            }

        }
    }
}
