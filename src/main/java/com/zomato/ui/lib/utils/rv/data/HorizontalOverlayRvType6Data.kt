package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A horizontal overlay list drawn over a type 6 background layout.
 */
class HorizontalOverlayRvType6Data(
    odsBgColor: ColorData?,
    items: List<UniversalRvData?>?,
    bgColor: ColorData?,
    boostDecorationData: Any?,
    boostTagData: Any?,
    bgGradientColorData: GradientColorData?,
    visibleCards: Float?,
    sectionCount: Int?,
    shouldRemoveOffset: Boolean?,
    title: TextData?,
    subtitle: TextData?,
    bgImage: ImageData?,
    paddingData: Any?,
    posterSize: Any?,
    renderers: List<Any>?,
    showAsSingleSnippet: Boolean?
) : HorizontalOverlayRvData(
    boostDecorationData, boostTagData, items, bgColor, bgGradientColorData, odsBgColor, visibleCards, paddingData,
    posterSize, sectionCount, shouldRemoveOffset, renderers, subtitle, title, bgImage, showAsSingleSnippet
)
