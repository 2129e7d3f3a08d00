package com.zomato.ui.atomiclib.data.zbutton

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A "see more / see less" row that expands or collapses the items above it; isSelected says
 * whether they are expanded now.
 */
class ZCollapsibleButtonRendererData(
    var bgColor: ColorData? = null,
    var borderColor: ColorData? = null,
    var clickAction: ActionItemData? = null,
    var expandedText: TextData? = TextData(),
    var collapsedText: TextData? = TextData(),
    var isSelected: Boolean = false,
) : BaseTrackingData(), UniversalRvData
