/*
 * Gives every row of a chat form bottom sheet list the same betweenSpacing above and below it, and
 * gives the top block base spacing. A line is requested at the top only for position 0 and never
 * at the bottom. Date range pickers and text inputs get no per-position line, and no spacing pair
 * is supplied.
 */
package com.zomato.chatsdk.chatuikit.helpers

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

/**
 * The adapter is queried by position inside each callback, so the type checks use whatever item
 * sits at that position when spacing is computed.
 */
class ChatFormBottomSheetSpacingProvider(
    betweenSpacing: Int = ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_extra),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    topSpacing = { betweenSpacing },
    isLineRequiredAtBottom = { false },
    isLineRequiredAtTop = { it == 0 },
    isLineRequiredForCurrentPosition = {
        val dataType = adapter.getItem(it)
        dataType !is ChatDateRangePickerViewData && dataType !is ChatInputTextViewData
    },
    bottomSpacing = { betweenSpacing },
    topSpacingForTopBlock = {
        ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_base)
    },
    spacingPair = { _, _, _, _, _ ->
        null
    })
