/*
 * Supplies per-position colors, radii, gradients and highlights to the list's BaseDecoration. It
 * looks up the adapter item at each position and reads it only if it implements the matching data
 * interface. Items without that interface get null for the property, except background color,
 * which falls back to transparent. Config, corner-radius data, decoration data and shouldDecorate
 * return null for every position, and reset does nothing.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class SnippetHelperCallbacks(private val sheet: BaseGenericBottomSheet) : BaseDecoration.ColorProvider {
    override fun getBackgroundColor(position: Int): Int? {
        // Transparent is used whenever the item is not a ColorDataHolder or has no bgColor;
        // otherwise the color is resolved with alpha against the sheet's context.
        return if ((ListUtils2.getItem(position, sheet.adapter?.items) as UniversalRvData? as? ColorDataHolder)?.bgColor != null) {
            val bgColor = (ListUtils2.getItem(position, sheet.adapter?.items) as UniversalRvData? as? ColorDataHolder)?.bgColor
            sheet.context?.let { context ->
                AtomicViewUtils.resolveColorWithAlpha(context, bgColor)
            }!!
        } else {
            ResourceUtils.getColor(R.color.color_transparent)
        }
    }

    override fun getBottomRadius(position: Int): Float? {
        // Top and bottom radius come from the same CornerRadiusData2 item, so both are null
        // together for items that lack it.
        return (ListUtils2.getItem(position, sheet.adapter?.items) as? CornerRadiusData2)?.bottomRadius
    }

    override fun getDecorationConfig(): BaseDecoration.DecorationConfig? {
        return null
    }

    override fun getCornerRadiusData(position: Int): CornerRadiusData? {
        return null
    }

    override fun getDecorationData(position: Int): Any? {
        return null
    }

    override fun getGradientData(position: Int): GradientDataHolder? {
        return ListUtils2.getItem(position, sheet.adapter?.items) as? GradientDataHolder
    }

    override fun getHighlightAlignment(position: Int): String? {
        return (ListUtils2.getItem(position, sheet.adapter?.items) as? HighlightDataHolder)?.highlightData?.highlightAlignment
    }

    override fun getHighlightColor(position: Int): Int? {
        // Null when the item has no highlight color or the sheet has no context.
        return (ListUtils2.getItem(position, sheet.adapter?.items) as? HighlightDataHolder)?.highlightData?.highlightColor?.let { color ->
            sheet.context?.let { context ->
                AtomicViewUtils.resolveColorWithAlpha(context, color)
            }
        }
    }

    override fun getTopRadius(position: Int): Float? {
        return (ListUtils2.getItem(position, sheet.adapter?.items) as? CornerRadiusData2)?.topRadius
    }

    override fun shouldDecorate(position: Int): Boolean? {
        return null
    }

    override fun reset() {
    }
}
