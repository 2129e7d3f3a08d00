/*
 * Gives a list decoration, for each position, the background colour and the top and bottom corner
 * radius, all read from the fragment's adapter items. Every other hook returns null or does
 * nothing. The item at a position is taken with `ListUtils.getItemSafely`. A safe cast then turns
 * any item of the wrong type into null.
 */
package com.zomato.library.locations.search.ui

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class LocationSearchHelperCallbacks(val fragment: LocationSearchFragment) : BaseDecoration.ColorProvider {
    override fun getTag(position: Int): String? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        // Only items that implement `ColorDataHolder` give a colour. For example, a separator item
        // that lacks the interface ends in null here.
        val colorData = (ListUtils.getItemSafely(position, fragment.adapter?.items) as? ColorDataHolder)?.bgColor
        return if (colorData != null) {
            // Resolving the colour needs a context. So a fragment with no context returns null
            // even when the item carries a colour.
            fragment.context?.let { AtomicViewUtils.resolveColorWithAlpha(it, colorData) }
        } else null
    }


    override fun shouldDecorate(position: Int): Boolean? {
        return null
    }

    override fun getPaddingValue(position: Int): Int? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        // Only items that implement `CornerRadiusData2` give a bottom radius. Any other item, or a
        // null adapter list, gives null.
        return (ListUtils.getItemSafely(position, fragment.adapter?.items) as? CornerRadiusData2)?.bottomRadius
    }

    override fun getSpacingProvider(): BaseDecoration.SpacingProvider? {
        return null
    }

    override fun getDecorationConfig(): BaseDecoration.DecorationConfig? = null

    override fun getTopRadius(position: Int): Float? {
        // This mirrors `getBottomRadius`, reading `topRadius` from the same interface.
        return (ListUtils.getItemSafely(position, fragment.adapter?.items) as? CornerRadiusData2)?.topRadius

    }

    override fun getGradientData(position: Int): GradientDataHolder? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun onReset() {}
}
