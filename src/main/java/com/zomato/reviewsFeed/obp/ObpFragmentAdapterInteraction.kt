/*
 * Gives BaseDecoration a background colour for each row, read from the fragment adapter's item at
 * that position and resolved against the fragment's context.
 */
package com.zomato.reviewsFeed.obp

import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.getOrNull
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

/**
 * Supplies per-position decoration values to BaseDecoration. Only the background colour is
 * provided; every other hook returns null, and reset does nothing.
 */
class ObpFragmentAdapterInteraction(@JvmField val fragment: ObpBaseFragment) : BaseDecoration.ColorProvider {
    /**
     * Not an override of the provider; it returns null for every position, as getAlpha and
     * getStrokeWidth also do.
     */
    fun getColorHex(position: Int): String? = null

    fun getAlpha(position: Int): Float? = null

    override fun getPaddingValue(position: Int): Int? = null

    /**
     * Null when the adapter is missing, when getOrNull finds no item at the position, when the
     * item is not a ColorDataHolder or has no bgColor, or when the fragment has no context.
     */
    override fun getBgColor(position: Int): Int? =
        (getOrNull(position, fragment.adapter?.items) as? ColorDataHolder)?.bgColor?.let {
            fragment.context?.resolveColorWithAlpha(it)
        }

    fun getStrokeWidth(position: Int): Float? = null

    override fun getDecorationConfig(): BaseDecoration.DecorationConfig? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun reset() {}

    override fun getGradientData(position: Int): GradientDataHolder? = null

    override fun shouldDecorate(position: Int): Boolean? = null

    override fun getDecorationData(position: Int): Any? = null

}
