/*
 * Supplies per-row border settings to a BorderDecoration from the border data of the item at each
 * position in the activity's adapter. Every lookup goes through itemAt, so a row whose item is not
 * a SpacingProvider, or a position outside the list, gets null settings and a transparent color.
 * Widths and radii are converted from dp to pixels.
 */
package com.zomato.library.locations.address.activity

import android.graphics.PathEffect
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

internal class AddressFormBorderProvider(private val activity: AddressFormActivity) :
    BorderDecoration.BorderLookup {

    override fun prepare() = Unit

    override fun getBorderConfig(position: Int): Border.Config? {
        return itemAt(position)?.border?.config
    }

    override fun getBorderWidth(position: Int): Float? {
        return itemAt(position)?.border?.width?.let { AtomicViewUtils.dpToPx(it).toFloat() }
    }

    override fun getBorderRadius(position: Int): Float? {
        return itemAt(position)?.border?.radius?.let { AtomicViewUtils.dpToPx(it).toFloat() }
    }

    override fun getBorderColor(position: Int): Int {
        val colorData = itemAt(position)?.border?.colors?.getOrNull(0)
        // Falls back to transparent when the first color is missing or cannot be resolved.
        return AtomicViewUtils.resolveColorWithAlpha(activity, colorData) ?: transparent
    }

    override fun getGradientColors(position: Int): List<Int>? {
        val colors = itemAt(position)?.border?.colors ?: return null
        // A single color is only used as the solid border color, so gradients need two or more
        // entries.
        if (colors.size <= 1) return null
        return colors.mapNotNull { colorData ->
            AtomicViewUtils.resolveColorWithAlpha(activity, colorData)
        }
    }

    override fun getDashEffect(position: Int): PathEffect? = null
    override fun getInsets(): BorderDecoration.Insets? = null

    private fun itemAt(position: Int): SpacingProvider? {
        val items = activity.adapter?.items
        return ListUtils2.getItemAt(position, items) as? SpacingProvider
    }

    private val transparent: Int
        get() = ResourceUtils.getColor2(R.color.color_transparent)
}
