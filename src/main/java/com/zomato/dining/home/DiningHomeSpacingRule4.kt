/*
 * Computes a Boolean for one position of the adapter's list from the item there and its immediate
 * neighbours. Each of the three entries is read with ListUtils.getOrNull and safe-cast to
 * UniversalRvData, so an entry that is not a UniversalRvData becomes null and fails every type
 * check. Conditions run in a fixed order and the first match returns, so an earlier check
 * overrides any later one. An item that matches no check yields true.
 */
package com.zomato.dining.home

import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardData11
import com.zomato.ui.lib.organisms.snippets.staggered_horizontal.StaggeredHorizontalData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.ticket.type5.ZTicketSnippetType5Data
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data

/**
 * Spacing predicate for the dining home list.
 *
 * Decides the flag for the item at the given position from the item itself and its
 * previous and next items in the adapter.
 *
 * @param adapter The UniversalAdapter containing all items
 */
internal class DiningHomeSpacingRule4(private val adapter: UniversalAdapter) : Function1<Int, Boolean> {

    /**
     * At index 0, prevItem is null. Condition 3 relies on this to return false for a tab snippet
     * in the first position.
     */
    override fun invoke(currentIndex: Int): Boolean {
        val prevItem = ListUtils.getOrNull(currentIndex - 1, adapter.items) as? UniversalRvData
        val item = ListUtils.getOrNull(currentIndex, adapter.items) as? UniversalRvData
        val nextItem = ListUtils.getOrNull(currentIndex + 1, adapter.items) as? UniversalRvData

        // Condition 1: ImageText type13 followed by a ZV2ResCard
        if (item is ImageTextSnippetDataType13 && nextItem is ZV2ResCardData11) return true

        // Same for ImageText type40
        if (item is ImageTextSnippetDataType40 && nextItem is ZV2ResCardData11) return true

        // Condition 2: Accordion type3
        if (item is ZAccordionSnippetDataType3) {
            // Accordion type3 is settled before every other check. A separator placed just before
            // one also gets false in Condition 3.
            return false
        }

        // Condition 3: Type63 with left background image, separators, and tab/pill combinations
        if (item is V2ImageTextSnippetType63Data && item.leftContainer?.bgImageData != null ||
            (item is SnippetConfigSeparatorType && item.type == "triangle") ||
            (item is SnippetConfigSeparatorType && nextItem is V2ImageTextSnippetType79Data) ||
            item is SnippetConfigSeparatorType && nextItem is ZAccordionSnippetDataType3 ||
            (prevItem == null && item is TabSnippetType6Data) ||
            (prevItem is TabSnippetType6Data && item is HorizontalPillRvData)
        ) {
            // Because && binds tighter than ||, the first clause is a type63 that has a left
            // background image. A type63 without one falls through to the later checks. The tab
            // clause also matches when the previous entry exists but is not a UniversalRvData,
            // since the cast leaves prevItem null.
            return false
        }

        // Condition 4: Horizontal overlays, by their first item and by the next item
        if (item is HorizontalOverlayRvData &&
            ListUtils.getOrNull(
                0,
                item.horizontalListItems
            ) is V2ImageTextSnippetDataType69
        ) {
            // The overlay checks are keyed on the first horizontal item. A first item of type69
            // gives false, type19 gives true and type1 gives true.
            return false
        }

        if (item is HorizontalOverlayRvData &&
            ListUtils.getOrNull(
                0,
                item.horizontalListItems
            ) is V2ImageTextSnippetDataType19
        ) {
            return true
        }

        if (item is HorizontalOverlayRvData &&
            ListUtils.getOrNull(
                0,
                item.horizontalListItems
            ) is V2ImageTextSnippetDataType1) {
            return true
        }

        if (item is HorizontalOverlayRvData && nextItem is HorizontalOverlayRvData) {
            // This check is reached only by an overlay whose first item is none of the three types
            // above. Such an overlay gets false when another overlay follows it.
            return false
        }

        if (item is SnippetHeaderType3Data) {
            // Header type3 always gets false here, whatever its neighbours are.
            return false
        }

        if ((item is StaggeredHorizontalData && nextItem is StaggeredHorizontalData) ||
            (item is HorizontalRvData &&
                    nextItem is FooterSnippetType2Data) ||
            item is AccordionSnippetDataType7) {
            // Three cases give false: a staggered snippet followed by another, a HorizontalRvData
            // followed by a footer type2, and any accordion type7.
            return false
        }

        // Condition 5: Ticket type5 and tag layout type5
        if (item is ZTicketSnippetType5Data && nextItem is TagLayoutDataType5) return true

        // Ticket type5 is checked first, so [ticket5, tag5] gives true. Any other item before a
        // tag layout, such as [footer, tag5], gives false.
        if (nextItem is TagLayoutDataType5) return false

        // Condition 6: Empty snippet after a HorizontalRvData with a non-white background
        if (item is EmptySnippetData && prevItem is HorizontalRvData) {
            // The bgColor check on the safe cast runs first. A non-null result proves prevItem is
            // a ColorDataHolder, so the hard cast passed to isWhiteBackground cannot throw.
            if (((prevItem as? ColorDataHolder)?.bgColor != null )&& !DiningHomeSpacingConfigV2.isWhiteBackground(prevItem as ColorDataHolder)) {
                // The same ordering guards the hard cast of nextItem.
                if (nextItem is HorizontalOverlayRvData && ((nextItem as? ColorDataHolder)?.bgColor != null )) {
                    // The result of this check does not affect the returned value
                    DiningHomeSpacingConfigV2.isWhiteBackground(nextItem as ColorDataHolder)
                }
            }
        }

        // An index past the end reaches this line with item and nextItem both null, because every
        // earlier check fails on them. It therefore yields true.
        return true
    }

}
