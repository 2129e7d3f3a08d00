/*
 * Holds a list row built in code. Several optional constructor arguments are folded into fixed
 * properties when the row is created.
 */
package com.zomato.ui.lib.data.ztextview

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A list row of one text, with an optional second text under it, on containerColor.
 */
class ZTextViewItemRendererData(
    textViewItemData: ZTextViewItemData? = null,
    bottomData: ZTextViewItemData? = null,
    topData: ZTextViewItemData? = null,
    listData: ZTextViewItemData? = null,
    val containerColor: ColorData? = null,
    var spacingConfiguration: SpacingConfiguration? = null,
    var topRadius: Float? = null,
    val id: String? = null,
    val clickAction: ActionItemData? = null,
    val rightBgColor: ZColorData? = null,
    val comparisonHash: String? = null,
    val identificationData: IdentificationData? = null
) : UniversalRvData, Serializable {
    /**
     * The first non-null of textViewItemData, topData and listData wins, with an empty
     * ZTextViewItemData as the fallback, so this is never null. For example, passing only listData
     * makes it the main text.
     */
    val textViewItemData: ZTextViewItemData = textViewItemData ?: topData ?: listData ?: ZTextViewItemData()
    val subtitleTextViewItemData: ZTextViewItemData? = bottomData
    /**
     * bgColor is just another name for containerColor, recomputed on each read.
     */
    val bgColor: ColorData?
        get() = containerColor
}
