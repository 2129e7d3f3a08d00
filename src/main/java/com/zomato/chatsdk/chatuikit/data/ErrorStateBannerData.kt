package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A banner above the chat input that says why messages cannot be sent; of several, the one of
 * highest priority shows.
 */
data class ErrorStateBannerData(
    val priority: Int,
    val bannerText: TextData?,
    val leftIconData: IconData?,
    val rightButtonData: ButtonData?,
    val backgroundColor: ColorData?
)
