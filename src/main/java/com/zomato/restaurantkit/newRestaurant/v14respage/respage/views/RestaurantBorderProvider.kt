/*
 * Supplies per-position border styling to a BorderDecoration from the border of the item at that
 * position in the activity's universalAdapter, when that item is a SpacingProvider. Colour,
 * config, radius and width come from that border. Insets, dash effect and gradient colours are
 * always null, and prepare does nothing. Out-of-range positions, other item types and missing
 * borders yield null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.graphics.PathEffect
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class RestaurantBorderProvider(val activity: RestaurantActivity) : BorderDecoration.BorderLookup {

    override fun getInsets(): BorderDecoration.Insets? = null

    override fun prepare() {}

    /**
     * Falls back to the transparent resource colour when no colour is found or it cannot be
     * resolved, so this never returns null.
     */
    override fun getBorderColor(position: Int): Int = AtomicViewUtils.resolveColor(activity, getColor(position)) ?: ResourceUtils.getColor(R.color.color_transparent)

    // First colour of the item's border, if any
    private fun getColor(position: Int): ColorData? {
        val item = ListUtils2.getOrNull(position, activity.universalAdapter?.items)
        val colors = (item as? SpacingProvider)?.border?.colors
        return if (colors != null) {
            ListUtils2.getOrNull(0, colors) as ColorData?
        } else {
            null
        }
    }

    override fun getDashEffect(position: Int): PathEffect? = null

    override fun getBorderConfig(position: Int): Border.Config? {
        val item = ListUtils2.getOrNull(position, activity.universalAdapter?.items)
        return (item as? SpacingProvider)?.border?.config
    }

    override fun getBorderRadius(position: Int): Float? {
        val item = ListUtils2.getOrNull(position, activity.universalAdapter?.items)
        // Radius and width are given in dp and converted to pixels for drawing.
        return (item as? SpacingProvider)?.border?.radius?.let {
            AtomicViewUtils.dpToPx(it).toFloat()
        }
    }

    override fun getGradientColors(position: Int): MutableList<Int>? = null

    override fun getBorderWidth(position: Int): Float? {
        val item = ListUtils2.getOrNull(position, activity.universalAdapter?.items)
        return (item as? SpacingProvider)?.border?.width?.let {
            AtomicViewUtils.dpToPx(it).toFloat()
        }

    }

}
