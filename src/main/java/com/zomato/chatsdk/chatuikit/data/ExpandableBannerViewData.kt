package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A banner whose header (title, subtitle) a tap opens to its longer content; it may start open.
 * Its background and separators take its colours.
 */
data class ExpandableBannerViewData(
    val headerTitle: TextData? = null,
    val headerSubtitle: TextData? = null,
    val expandedContent: TextData? = null,
    val isExpanded: Boolean? = null,
    val bgColor: ColorData? = null,
    val borderColor: ColorData? = null,
) : Serializable
