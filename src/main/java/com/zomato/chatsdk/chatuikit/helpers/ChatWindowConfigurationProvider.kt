/*
 * Computes spacing and line rules for each position of a chat window list by reading the adapter
 * item there and, for several rules, the items at position minus and plus one. Every lambda casts
 * items to UniversalRvData, so an item that fails the cast is treated like an absent one.
 * ChatWindowData items get the tightest gaps and no side pair, while separators borrow side
 * spacing from a neighbour.
 */
package com.zomato.chatsdk.chatuikit.helpers

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.ChatWindowData
import com.zomato.chatsdk.chatuikit.data.SeparatorMessageType1Data
import com.zomato.chatsdk.chatuikit.data.TypingBubbleData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5

/**
 * betweenSpacing, which defaults to the page side spacing, is used only as top spacing for items
 * that are not ChatWindowData. Bottom spacing is chosen case by case below.
 */
class ChatWindowConfigurationProvider(
    betweenSpacing: Int = ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    topSpacing = {
        val dataType = (adapter.getItem(it) as? UniversalRvData)
        if (dataType is ChatWindowData) {
            // ChatWindowData items sit almost flush with the item above.
            ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_femto)
        } else {
            betweenSpacing
        }
    },
    isLineRequiredAtBottom = {
        val dataType = (adapter.getItem(it) as? UniversalRvData)
        dataType !is TypingBubbleData
    },
    isLineRequiredAtTop = {
        val dataType = (adapter.getItem(it) as? UniversalRvData)
        (dataType is SeparatorMessageType1Data || dataType !is ChatWindowData)
    },
    isLineRequiredForCurrentPosition = {
        val dataType = (adapter.getItem(it) as? UniversalRvData)
        (dataType !is ChatWindowData && dataType !is EmptySnippetData)
    },
    bottomSpacing = {
        val dataType = (adapter.getItem(it) as? UniversalRvData)
        val nextDataType = ListUtils2.getItemOrNull((it + 1), adapter.items) as? UniversalRvData

        if (dataType is ZCollapsibleButtonRendererData && (nextDataType is ChatWindowData || nextDataType == null)) {
            // A collapsible button followed by a ChatWindowData or by nothing gets extra spacing.
            // This check runs before the when, so the size_26 branch never reaches it.
            ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_extra)
        } else if (dataType is TagLayoutDataType5 && (nextDataType is ChatWindowData || nextDataType == null)) {
            // A type-5 tag layout in the same ending position gets base spacing instead.
            ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_base)
        } else {
            when {
                // Any other item followed by a ChatWindowData, or by no UniversalRvData item, gets
                // size_26.
                nextDataType is ChatWindowData || nextDataType == null -> {
                    ChatUiKit.getDimensionOffset(R.dimen.size_26)
                }
                dataType is ZCollapsibleButtonRendererData -> {
                    // The button's bottom radius picks the gap. A radius above 0 gets extra
                    // spacing, and a square button, or one that is not CornerRadiusData2, gets
                    // micro.
                    if ((dataType as? CornerRadiusData2)?.bottomRadius?.let { it > 0 } == true) {
                        ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_extra)
                    } else {
                        ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_micro)
                    }
                }
                else -> {
                    // A separator directly above a collapsible button stays tight, and this is
                    // checked before the corner-radius rule.
                    if (dataType is SnippetConfigSeparatorType && nextDataType is ZCollapsibleButtonRendererData) {
                        ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_micro)
                    } else if ((dataType as? CornerRadiusData2)?.bottomRadius
                            ?.let { it > 0 } == true
                    ) {
                        ChatUiKit.getDimensionOffset(R.dimen.size22)
                    } else {
                        // Square-bottomed items, and items without CornerRadiusData2, fall back to
                        // base spacing.
                        ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_base)
                    }
                }
            }
        }
    },
    topSpacingForTopBlock = {
        val dataType = (adapter.getItem(it) as? UniversalRvData)
        if (dataType is SeparatorMessageType1Data && it == 0) {
            // Only a separator at position 0 takes this path. A separator elsewhere goes through
            // the neighbour and radius checks.
            ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_base)
        } else {
            val previousDataType = ListUtils2.getItemOrNull((it - 1), adapter.items) as? UniversalRvData
            // The first non-ChatWindowData item after a ChatWindowData gets base top spacing.
            if (previousDataType is ChatWindowData && dataType !is ChatWindowData) {
                ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_base)
            } else if ((dataType as? CornerRadiusData2)?.topRadius.let { (it ?: 0f) > 0f } == true) {
                // A null topRadius becomes 0f inside the let, so only a real radius above 0 gets
                // base spacing here.
                ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_base)
            } else {
                // Everything else, including consecutive ChatWindowData items, keeps the femto
                // gap.
                ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_femto)
            }
        }
    },
    // Separators take the side spacing of a neighbouring item, inset by the base spacing
    spacingPair = { index, _, _, _, _ ->

        val currentRvData = (adapter.getItem(index) as? UniversalRvData)
        val previousRvData = ListUtils2.getItemOrNull((index - 1), adapter.items) as? UniversalRvData
        val nextRvData = ListUtils2.getItemOrNull(index + 1, adapter.items) as? UniversalRvData

        if (currentRvData is ChatWindowData || currentRvData is TypingBubbleData) {
            // ChatWindowData and TypingBubbleData get the same null pair as items without a
            // SpacingConfigurationHolder.
            null
        } else {
            if (currentRvData is SnippetConfigSeparatorType) {
                // The previous item is preferred over the next one. For example, a previous left
                // spacing of 40 with a base spacing of 16 gives the separator 24. A null
                // spacingConfiguration counts as 0, which gives minus the base spacing.
                if (previousRvData is SpacingConfigurationHolder) {
                    Pair(
                        (previousRvData.spacingConfiguration?.getLeftSpacing() ?: 0) - ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_base),
                        (previousRvData.spacingConfiguration?.getRightSpacing() ?: 0) - ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_base)
                    )
                } else if (nextRvData is SpacingConfigurationHolder) {
                    Pair(
                        (nextRvData.spacingConfiguration?.getLeftSpacing() ?: 0) - ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_base),
                        (nextRvData.spacingConfiguration?.getRightSpacing() ?: 0) - ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_base)
                    )
                } else {
                    // A separator with neither neighbour holding a configuration gets no pair.
                    null
                }
            } else {
                if (currentRvData is SpacingConfigurationHolder) {
                    // Ordinary items keep their own left and right spacing, and a missing
                    // configuration gives 0 on both sides.
                    Pair((currentRvData.spacingConfiguration?.getLeftSpacing() ?: 0), (currentRvData.spacingConfiguration?.getRightSpacing() ?: 0))
                } else {
                    null
                }
            }
        }
    }
)
