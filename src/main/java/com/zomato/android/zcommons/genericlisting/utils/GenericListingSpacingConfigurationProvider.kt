/*
 * Gives the base spacing provider six per-position lambdas for the listing adapter. Each lambda
 * reads the adapter item at that position and branches on its snippet type. Three lambdas return
 * pixel spacings and three return Boolean flags. When the default arguments are not passed, they
 * are read from AtomicLibInit.context at construction time.
 */
package com.zomato.android.zcommons.genericlisting.utils

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.ZTextSnippetType11Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class GenericListingSpacingConfigurationProvider(
    betweenSpacing: Int = AtomicLibInit.context.resources
        .getDimensionPixelOffset(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter,
    conditionalBottomSpacing: Int = AtomicLibInit.context.resources
        .getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
) : BaseSpacingConfigurationProvider(
    { currentPos ->
        val data = adapter.getItem(currentPos) as? UniversalRvData
        /**
         * The safe cast sends an item that is not UniversalRvData to else, so it gets
         * betweenSpacing.
         */
        val spacing = when(data) {
            is TitleRvData -> {
                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_femto)
            }
            is VideoSnippetDataType7 -> {
                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_femto)
            }
            is V2ImageTextSnippetDataType13 -> {
                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_micro)
            }
            is ZTextSnippetType9Data -> {
                ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_18)
            }
            else -> betweenSpacing
        }
        spacing
    },
    { currentPos ->
        val currentData = adapter.getItem(currentPos)
        // Only ZTextSnippetType11Data and SnippetHeaderType4DataV2 items return false; an item of
        // any other type returns true.
        when (currentData) {
            is ZTextSnippetType11Data, is SnippetHeaderType4DataV2 -> {
                false
            }
            else -> true
        }
    },
    { currentPos ->
        val currentData = adapter.getItem(currentPos) as? UniversalRvData
        // Video type 7 and empty snippets are the only types for which this flag is false.
        when (currentData) {
            is VideoSnippetDataType7, is EmptySnippetData -> {
                false
            }
            else -> true
        }
    },
    { currentPos ->
        val currentData = adapter.getItem(currentPos) as? UniversalRvData
        when {
            // The last position returns true whatever its type, because this check runs first.
            // EmptySnippetData and V2 type 13 items return false, the same as any other unlisted
            // type.
            currentPos == adapter.getItemCount() - 1
                    || currentData is ImageTextSnippetDataType13
                    || currentData is ImageTextSnippetDataType35
                    || currentData is SnippetHeaderType4DataV2 -> {
                true
            }
            currentData is EmptySnippetData
                    || currentData is V2ImageTextSnippetDataType13 -> {
                false
            }
            else -> {
                false
            }
        }
    },
    { currentPos ->
        val currentData = adapter.getItem(currentPos) as? UniversalRvData
        // Type-4 headers get the base spacing dimension; every other item gets
        // conditionalBottomSpacing, which defaults to the loose spacing dimension.
        when (currentData) {
            is SnippetHeaderType4DataV2 -> {
                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base)
            }
            else -> conditionalBottomSpacing
        }
    },
    { currentPos ->
        val currentData = adapter.getItem(currentPos) as? UniversalRvData
        when (currentData) {
            is SnippetHeaderType4DataV2 -> {
                // A type-4 header at position 0 gets base spacing, and one at any later position
                // gets the alone spacing dimension.
                if (currentPos == 0)
                    ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base)
                else
                    ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_alone)
            }
            is V2ImageTextSnippetDataType13 -> {
                ResourceUtils.getDimensionPixelOffset2(R.dimen.size_3)
            }
            else -> betweenSpacing
        }
    }
)
