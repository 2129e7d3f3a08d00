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

    betweenSpacingConfiguration = {
        betweenSpacing
    },
    noTopSpacingConfiguration = { position ->
        val item = getItemAt(position, adapter.items)
        return@BaseSpacingConfigurationProvider item is TextSnippetType19Data
                || item is ZCarouselGalleryRvData || item is ImageTextSnippetDataType13
                || item is CheckBoxSnippetType4Data
    },
    noBottomSpacingConfiguration = { position ->
        val item = getItemAt(position, adapter.items)
        return@BaseSpacingConfigurationProvider item is HorizontalPillRvData ||
                item is ZCarouselGalleryRvData || item is ImageTextSnippetDataType43
    },
    customSpacingConfiguration = { position ->
        val item = getItemAt(position, adapter.items)
        return@BaseSpacingConfigurationProvider item is CheckBoxSnippetType4Data ||
                item is TextSnippetType19Data
    },
    currentItemCustomSizeConfiguration = { position ->
        val item = getItemAt(position, adapter.items)
        if (item is CheckBoxSnippetType4Data)  ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        else betweenSpacing
    },
    previousItemCustomSizeConfiguration = { position ->
        val currentItem = getItemAt(position, adapter.items)
        val previousItem = getItemAt(position - 1, adapter.items)
        if(currentItem is ZCarouselGalleryRvData) {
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
