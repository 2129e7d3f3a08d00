/*
 * Supplies each list position's background colour and top and bottom corner radii to a
 * BaseDecoration over the cart list. The values come from the fragment's adapter item. Every other
 * hook returns null, and reset does nothing.
 */
package com.zomato.dining.zomatoPayV3.view

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerStyle
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class ZomatoPayV3CartRecyclerStyleProvider(
    private val recyclerView: RecyclerView, private val fragment: ZomatoPayV3CartFragment
) : BaseDecoration.ColorProvider {

    override fun reset() {}

    override fun getDecorationInfo(): BaseDecoration.DecorationInfo? = null

    override fun getTitle(position: Int): String? = null

    override fun getTintColor(position: Int): Int? = null

    override fun shouldDecorate(position: Int): Boolean? = null

    override fun getBackgroundColor(position: Int): Int? {
        // Only items implementing ColorDataHolder get a background. The result is null if the item
        // has no colour or the RecyclerView has no context.
        val bgColor = (fragment.adapter.getItemAt(position) as? ColorDataHolder)?.bgColor
        return bgColor?.let { recyclerView.context?.resolveColorWithAlpha(it) }
    }

    /**
     * Radii are returned exactly as the item stores them, with no dp-to-pixel conversion here.
     */
    override fun getTopRadius(position: Int): Float? {
        return (fragment.adapter.getItemAt(position) as? CornerRadiusHolder)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        return (fragment.adapter.getItemAt(position) as? CornerRadiusHolder)?.bottomRadius
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getGradientData(position: Int): GradientDataHolder? = null

    override fun getCornerStyle(position: Int): CornerStyle? =
        null
}
