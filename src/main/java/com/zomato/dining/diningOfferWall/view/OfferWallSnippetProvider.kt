/*
 * Supplies per-position styling for the list decoration, read from the fragment adapter's items.
 * Items that implement CornerRadiusProvider give top and bottom radii, and items holding colour
 * data give a background colour resolved against the recycler view's context. Every other hook
 * returns null or does nothing, so gradients, insets, tags, strokes, corner radius data, animation
 * config and the decorate flag get no value from here.
 */
package com.zomato.dining.diningOfferWall.view

import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.AnimationConfig
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class OfferWallSnippetProvider(
    val fragment: DiningOfferWallFragment,
    val recyclerView: ZTouchInterceptRecyclerView,
) : BaseDecoration.ColorProvider {

    override fun getGradientData(position: Int): GradientDataHolder? = null

    override fun getInsets(): BaseDecoration.Insets? = null

    override fun reset() {

    }

    override fun getTopRadius(position: Int): Float? {
        // The safe cast turns a null item, or one without the interface, into a null radius.
        val item = ListUtils.getItemAt(position, fragment.universalAdapter.items)
        return (item as? CornerRadiusProvider)?.topRadius
    }

    override fun getTag(position: Int): String? = null

    override fun getBottomRadius(position: Int): Float? {
        // Bottom radius follows the same lookup as the top radius, so an item can set each
        // independently.
        val item = ListUtils.getItemAt(position, fragment.universalAdapter.items)
        return (item as? CornerRadiusProvider)?.bottomRadius
    }

    override fun getStrokeColor(position: Int): Int? = null

    fun getAnimationConfig(position: Int): AnimationConfig? = null

    override fun shouldDecorate(position: Int): Boolean? = null

    override fun getBackgroundColor(position: Int): Int? {
        val item = ListUtils.getItemAt(position, fragment.universalAdapter.items)
        // Null is returned when the item holds no colour data or the view has no context.
        // Otherwise the colour data becomes an int, alpha included.
        val colorData = (item as? ColorDataHolder)?.bgColor
        return colorData?.let {
            recyclerView.context?.let { context ->
                AtomicViewUtils.resolveColorWithAlpha(context, it)
            }
        }
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }
}
