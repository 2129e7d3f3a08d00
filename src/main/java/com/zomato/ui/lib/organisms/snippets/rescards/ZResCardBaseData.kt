package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * What every restaurant card gives the shared card binder (ZResCardBaseHelper): its texts, image,
 * rating, colours, toggle and actions. Each is absent unless the card has it.
 */
interface ZResCardBaseData : UniversalRvData {
    val title: TextData? get() = null
    val subtitle: TextData? get() = null
    val infoTitle: TextData? get() = null
    val rating: RatingData? get() = null
    val imageData: ImageData? get() = null
    val rightBottomFeatureImage: ImageData? get() = null
    val ratingSnippetItemData: List<RatingSnippetItemData>? get() = null
    val rightToggleButton: ToggleButtonData? get() = null
    val clickAction: ActionItemData? get() = null
    val secondaryClickAction: ActionItemData? get() = null
    val isAd: Boolean? get() = null
    val isInActive: Boolean? get() = null

    var bgColor: ColorData?
        get() = null
        set(_) {}

    var borderColor: ColorData?
        get() = null
        set(_) {}

    var layoutConfigData: LayoutConfigData
        get() = LayoutConfigData()
        set(_) {}

    /** Whether the card sits in a grid (spacing differs there). */
    var isGridItem: Boolean?
        get() = null
        set(_) {}
}
