/*
 * Works out RecyclerView gaps for a list of snippet data held by a UniversalAdapter, choosing each
 * position's spacing from the item's type and the types of its neighbours. The public constructor
 * builds seven lambdas that read the adapter's dataSet each time they run, so spacing follows the
 * list's current contents. The private constructor then combines those lambdas into the
 * BaseSpacingConfigurationProvider parameters. Most neighbour lookups use ListUtils2.getOrNull, so
 * a missing previous or next item fails every type check. The horizontal view-holder offset is
 * applied only to holders that implement AttachDetachAware.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import com.application.zomato.partner.dining.R
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type14.V3ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.savings.type2.SavingSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.textbutton.type5.TextButtonSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type4.TicketSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Receives the per-position rules as separate lambdas. Only the secondary constructor below
 * supplies them.
 */
class ZPayDiningCartSpacingConfiguration private constructor(
    defaultHorizontalSpacing: (Int) -> Int,
    shouldApplyTopForDataAtPosition: (Int) -> Boolean,
    shouldApplyBottomForDataAtPosition: (Int) -> Boolean,
    shouldSkipVerticalSpacingForDataAtPosition: (Int) -> Boolean,
    spacingAtPosition: (Int) -> Int,
    extraBottomSpacingForType: (Int) -> Int,
    shouldApplyHorizontalCornersAtViewHolder: (RecyclerView.ViewHolder) -> Boolean,
) : BaseSpacingConfigurationProvider(
    // The sides take the page's side spacing; an item's gap below it is its spacing (unless its
    // vertical spacing is skipped) plus, where bottom spacing applies, its type's extra; a top
    // gap, where it applies, is its spacing too.
    betweenSpacing = defaultHorizontalSpacing,
    shouldApplySecondarySpacing = { shouldApplyTopForDataAtPosition(it) && !shouldSkipVerticalSpacingForDataAtPosition(it) },
    topSpacing = spacingAtPosition,
    bottomSpacing = {
        (if (shouldSkipVerticalSpacingForDataAtPosition(it)) 0 else spacingAtPosition(it)) +
            (if (shouldApplyBottomForDataAtPosition(it)) extraBottomSpacingForType(it) else 0)
    },
    shouldApplyViewHolderOffset = shouldApplyHorizontalCornersAtViewHolder,
) {
    // Top spacing is limited to five snippet types. Bottom spacing is the negation of a long
    // conjunction, so it is true at position 0, for V3ImageTextSnippetDataType14 and for every
    // type the conjunction excludes (for example TextButtonSnippetType5Data or
    // TicketSnippetType4Data). It is also true for a SnippetConfigSeparatorType directly after
    // V3ImageTextSnippetDataType14, MultilineTextSnippetDataType5, ZButtonItemRendererData,
    // TextButtonSnippetType5Data or SavingSnippetDataType2. A separator after a
    // V3ImageTextSnippetDataType22 counts only when the next item is not another
    // V3ImageTextSnippetDataType22.
    constructor(adapter: UniversalAdapter) : this(
    defaultHorizontalSpacing = { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) },
    shouldApplyTopForDataAtPosition = { position ->
        val data = ListUtils2.getOrNull(position, adapter.dataSet)
        data is V3ImageTextSnippetDataType14 || data is TextSnippetType15Data || data is V2ImageTextSnippetType79Data
                || data is V2ImageTextSnippetType66Data
                || data is TextSnippetType3Data
    },
    shouldApplyBottomForDataAtPosition =  { position ->
        val currentItem = ListUtils2.getOrNull(position, adapter.dataSet)
        val previousItem = ListUtils2.getOrNull( position - 1, adapter.dataSet)
        val nextItem = ListUtils2.getOrNull( position + 1, adapter.dataSet)
        !(position != 0 &&
                currentItem !is V3ImageTextSnippetDataType14 &&
                ((currentItem !is SnippetConfigSeparatorType || previousItem !is V3ImageTextSnippetDataType22 || nextItem is V3ImageTextSnippetDataType22) &&
                        (currentItem !is SnippetConfigSeparatorType || previousItem !is V3ImageTextSnippetDataType14) &&
                        (currentItem !is SnippetConfigSeparatorType || previousItem !is MultilineTextSnippetDataType5) &&
                        (currentItem !is SnippetConfigSeparatorType || previousItem !is ZButtonItemRendererData) &&
                        (currentItem !is SnippetConfigSeparatorType || previousItem !is TextButtonSnippetType5Data) &&
                        (currentItem !is SnippetConfigSeparatorType || previousItem !is SavingSnippetDataType2) &&
                        currentItem !is TextSnippetType15Data &&
                        currentItem !is V3ImageTextSnippetDataType22 &&
                        currentItem !is V2ImageTextSnippetType79Data &&
                        currentItem !is V2ImageTextSnippetType66Data &&
                        currentItem !is SnippetHeaderType4DataV2 &&
                        currentItem !is TextButtonSnippetType5Data &&
                        currentItem !is TicketSnippetType4Data &&
                        currentItem !is TextSnippetType3Data &&
                        ((currentItem !is CrystalSnippetDataType1) || previousItem !is V2ImageTextSnippetType66Data)
                        ))
    }
    ,
    shouldSkipVerticalSpacingForDataAtPosition = { position ->
        val previousItem = ListUtils2.getOrNull(position - 1, adapter.dataSet)
        val currentItem = ListUtils2.getOrNull(position, adapter.dataSet)
        val nextItem = ListUtils2.getOrNull(position + 1, adapter.dataSet)
        when {
            // The skip branches are tried in order and the first match wins. An
            // ImageTextSnippetDataType33 as the current or next item skips the base spacing ahead
            // of every later rule, which also turns off the top gap.
            currentItem is ImageTextSnippetDataType33
                    || nextItem is ImageTextSnippetDataType33 -> true
            // A MultilineTextSnippetDataType5 keeps its base spacing whatever follows it, unless
            // the rule above already matched.
            currentItem is MultilineTextSnippetDataType5 -> false
            (currentItem is SnippetConfigSeparatorType && nextItem is V3ImageTextSnippetDataType22)
                    || (currentItem is SnippetConfigSeparatorType && nextItem is SnippetHeaderType4DataV2)
                    || (currentItem is SnippetConfigSeparatorType && nextItem is ZButtonItemRendererData)
                    || (currentItem is V3ImageTextSnippetDataType22 && nextItem is V3ImageTextSnippetDataType22) -> false
            // A TextSnippetType15Data drops its base spacing only when a separator follows; the
            // next branch keeps it in every other case.
            currentItem is TextSnippetType15Data && nextItem is SnippetConfigSeparatorType -> true
            // These types always keep their base spacing once the earlier branches have not
            // matched.
            currentItem is TextSnippetType15Data
                    || currentItem is SavingSnippetDataType2
                    || currentItem is TextButtonSnippetType5Data
                    || currentItem is TicketSnippetType4Data -> false
            (currentItem is V2ImageTextSnippetType66Data && nextItem is CrystalSnippetDataType1)
                    || ((currentItem is V2ImageTextSnippetType66Data && previousItem is V2ImageTextSnippetType66Data) && position == adapter.dataSet.size - 1) -> true
            else -> currentItem !is V2ImageTextSnippetType66Data &&
                    currentItem !is ImageTextSnippetDataType12 &&
                    currentItem !is ZCarouselGalleryRvData
        }
    },
    spacingAtPosition = { position ->
        val currentData = ListUtils2.getOrNull(position, adapter.dataSet)
        val nextData = ListUtils2.getOrNull( position + 1, adapter.dataSet)

        when  {
            // The spacing branches are also first-match. V3ImageTextSnippetDataType22 gets
            // dimen_10 no matter what follows it.
            currentData is V3ImageTextSnippetDataType22 -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_10)
            }
            // A text or title item gets the extra spacing, and this is checked before the next
            // item's type.
            currentData is ZTextViewItemRendererData || currentData is TitleRvData -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }
            // An item placed just before a text or title item gets the loose spacing.
            nextData is ZTextViewItemRendererData || nextData is TitleRvData -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            }

            // A ticket of type 1 or type 2 directly followed by a V2ImageTextSnippetType60Data
            // gets size_32.
            currentData is TicketSnippetType1Data && nextData is V2ImageTextSnippetType60Data -> {
            ResourceUtils.getDimensionPixelOffset(R.dimen.size_32)
        }
            currentData is TicketSnippetType2Data && nextData is V2ImageTextSnippetType60Data -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.size_32)
            }
            // For ImageTextSnippetDataType33 on either side, the skip rule zeroes the base part of
            // the bottom gap, so this micro value never reaches bottomSpacing.
            currentData is ImageTextSnippetDataType33 -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }
            nextData is ImageTextSnippetDataType33 -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }

            // A V2ImageTextSnippetType66Data followed by a TicketSnippetType4Data gets macro
            // spacing.
            currentData is V2ImageTextSnippetType66Data && nextData is TicketSnippetType4Data -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            }

            else -> {
                // Any other pairing falls back to the extra spacing.
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }
        }
    },
    extraBottomSpacingForType = { position ->
        val currentData = ListUtils2.getOrNull(position, adapter.dataSet)
        val previousData = adapter.getDataAtPosition(position - 1)
        val nextData = ListUtils2.getOrNull( position + 1, adapter.dataSet)

        when {
            // This extra is added only where bottom spacing applies. For example, a
            // TextButtonSnippetType5Data that is not followed by a text or title item and not
            // caught by the skip rule gets a bottom gap of extra plus macro.
            currentData is V3ImageTextSnippetDataType22 -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }

            // TextButtonSnippetType5Data is one of the types for which bottom spacing applies, so
            // this macro amount is always added to its bottom gap.
            currentData is TextButtonSnippetType5Data -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            }
            // TicketSnippetType4Data is likewise one of the types with bottom spacing, so it
            // always receives this micro amount.
            currentData is TicketSnippetType4Data -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }
            // A SnippetHeaderType4DataV2 placed between a TextButtonSnippetType5Data and a
            // MultilineTextSnippetDataType2 gets the loose amount. Any other header falls through
            // to the extra amount.
            currentData is SnippetHeaderType4DataV2 && nextData is MultilineTextSnippetDataType2 && previousData is TextButtonSnippetType5Data -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            }
            else -> {
                // This default is the amount added at position 0 and for the qualifying separators
                // when no earlier type matches.
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }
        }
    },
    shouldApplyHorizontalCornersAtViewHolder = { vh -> vh is AttachDetachAware }
)
}
