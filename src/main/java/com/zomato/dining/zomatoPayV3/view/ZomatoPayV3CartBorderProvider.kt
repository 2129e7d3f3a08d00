/*
 * Turns each Zomato Pay V3 cart item into border styling for a BorderDecoration. Every lookup
 * takes the item at the given position from the fragment's adapter and, if it implements
 * BorderHolder, reads its border. Dash effect and insets are always null, and prepare does
 * nothing.
 */
package com.zomato.dining.zomatoPayV3.view

import android.graphics.PathEffect
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderHolder
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class ZomatoPayV3CartBorderProvider(
        private val recyclerView: RecyclerView,
        private val fragment: ZomatoPayV3CartFragment
) : BorderDecoration.BorderLookup {

    override fun getBorderColor(position: Int): Int {
        val context = recyclerView.context
        // The first entry of the border's colour list is the solid colour. A missing holder,
        // border or list leaves it null.
        val borderColor =
                (fragment.adapter.getItemAt(position) as? BorderHolder)?.border?.colors?.let {
                        getSafely(0, it)
                }
        // A colour that cannot be resolved falls back to transparent, so every position gets a
        // colour even without a border.
        return context.resolveColorWithAlpha(borderColor)
                ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getBorderWidth(position: Int): Float? {
        val width = (fragment.adapter.getItemAt(position) as? BorderHolder)?.border?.width
        // Width and radius are stored in dp and converted to pixels for drawing.
        return width?.dpToPx()?.toFloat()
    }

    override fun getBorderRadius(position: Int): Float? {
        val radius = (fragment.adapter.getItemAt(position) as? BorderHolder)?.border?.radius
        return radius?.dpToPx()?.toFloat()
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        return (fragment.adapter.getItemAt(position) as? BorderHolder)?.border?.config
    }

    override fun getGradientColors(position: Int): List<Int>? {
        // A gradient needs two or more colours. A single colour, e.g. [red], gives null here and
        // is drawn through getBorderColor instead. mapNotNull drops any colour that fails to
        // resolve.
        val colors =
                fragment.adapter.getItemAt(position)
                        .let { (it as? BorderHolder)?.border?.colors?.takeIf { it.size > 1 } }
        return colors?.mapNotNull {
            val context = recyclerView.context
            context.resolveColorWithAlpha(it)
        }
    }

    override fun getDashEffect(position: Int): PathEffect? {
        return null
    }

    override fun getInsets(): BorderDecoration.Insets? {
        return null
    }

    override fun prepare() {
    }
}
