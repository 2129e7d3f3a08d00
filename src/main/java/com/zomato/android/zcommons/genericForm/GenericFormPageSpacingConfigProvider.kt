package com.zomato.android.zcommons.genericForm

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.getItemAt
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.textsnippet.type19.TextSnippetType19Data

/**
 * Spacing rules for generic form rows, decided by the item type at each position in adapter.items.
 * betweenSpacing defaults to sushi_spacing_base and is also the custom size for every current item
 * except the type 4 checkbox.
 */
class GenericFormPageSpacingConfigProvider(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter,
) : BaseSpacingConfigurationProvider(

    // The form's rules, in the base provider's terms: a row gets the gap above it unless it is a
    // no-top row that takes no custom spacing, and below it unless it is a no-bottom row; a row with
    // custom spacing takes the custom sizes (above: after the previous item, below: its own), any
    // other row the between spacing.
    betweenSpacing = {
        betweenSpacing
    },
    shouldApplySecondarySpacing = { position ->
        val item = getItemAt(position, adapter.items)
        !(item is TextSnippetType19Data
                || item is ZCarouselGalleryRvData || item is ImageTextSnippetDataType13
                || item is CheckBoxSnippetType4Data) || hasCustomSpacing(item)
    },
    shouldApplyBottomSpacing = { position ->
        val item = getItemAt(position, adapter.items)
        !(item is HorizontalPillRvData ||
                item is ZCarouselGalleryRvData || item is ImageTextSnippetDataType43)
    },
    bottomSpacing = { position ->
        val item = getItemAt(position, adapter.items)
        if (!hasCustomSpacing(item)) betweenSpacing
        else if (item is CheckBoxSnippetType4Data)  ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        else betweenSpacing
    },
    topSpacing = { position ->
        val currentItem = getItemAt(position, adapter.items)
        val previousItem = getItemAt(position - 1, adapter.items)
        if (!hasCustomSpacing(currentItem)) betweenSpacing
        else if(currentItem is ZCarouselGalleryRvData) {
            // A carousel right after a pill row gets size_28 above it. The pill row itself is in
            // noBottomSpacingConfiguration, so this gap is the only space between them.
            if(previousItem is HorizontalPillRvData) ResourceUtils.getDimensionPixelOffset(R.dimen.size_28)
            else ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }
        else if (currentItem is ImageTextSnippetDataType43) {
            // Type 43 image-text items get sushi_spacing_alone above them, whatever comes before.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
        } else {
            // All other types, including the checkbox and type 19 text items, get
            // sushi_spacing_extra.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }
    },
)
{
    companion object {
        /** The rows whose gaps take the custom sizes. */
        private fun hasCustomSpacing(item: Any?): Boolean =
            item is CheckBoxSnippetType4Data ||
                item is TextSnippetType19Data ||
                item is ZCarouselGalleryRvData ||
                item is ImageTextSnippetDataType43
    }
}
