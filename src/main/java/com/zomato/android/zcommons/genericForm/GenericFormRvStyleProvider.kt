/*
 * Supplies per-position decoration styling for the form's list. It looks up the item at each
 * position and derives a background colour and top and bottom corner radii from the item's type.
 * All other styling hooks return null or do nothing.
 */
package com.zomato.android.zcommons.genericForm

import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.commons.helpers.NullSafeUtils

class GenericFormRvStyleProvider(
    val adapter: UniversalAdapter,
    val activity: BaseGenericFormActivity
) : BaseDecoration.ColorProvider {
    /**
     * Uses the constructor's adapter and returns null for a position with no item. Pill data is
     * tested before ColorDataHolder, so a pill item always takes its own colour path. Every branch
     * falls back to white 500.
     */
    override fun getBackgroundColor(position: Int): Int? = NullSafeUtils.getOrNull(
        position, adapter.items
    )?.let { item ->
        when (item) {
            is HorizontalPillRvData -> item.backgroundColor?.toInt()
                ?: AtomicViewUtils.resolveColor(
                    activity, ColorData(
                        "white",
                        "500"
                    )
                )
            is ColorDataHolder -> {
                val bgColor = item.bgColor
                // A holder whose bgColor is null gets the same white 500 as untyped items.
                if (bgColor != null) AtomicViewUtils.resolveColor(activity, bgColor)
                else AtomicViewUtils.resolveColor(activity, ColorData("white", "500"))
            }
            else -> AtomicViewUtils.resolveColor(activity, ColorData("white", "500"))
        }
    }

    /**
     * Reads the activity's adapter rather than the constructor's, so the result is null while that
     * adapter or its item is absent, or when the item is not CornerRadiusData2.
     */
    override fun getBottomRadius(position: Int): Float? =
        activity.adapter?.items?.let { NullSafeUtils.getOrNull(position, it) }?.let {
            if (it is CornerRadiusData2) it.bottomRadius else null
        }

    /**
     * Has nothing cached, so clearing is a no-op.
     */
    override fun clearCache() = Unit

    /**
     * The remaining hooks supply no value for any position.
     */
    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getDecorationConfig(): BaseDecoration.DecorationConfig? = null

    override fun getGradientData(position: Int): GradientDataHolder? = null

    override fun getPaddingValue(position: Int): Int? = null

    override fun getStrokeColor(position: Int): Int? = null

    override fun getTag(position: Int): String? = null

    /**
     * Mirrors getBottomRadius, with the same null cases.
     */
    override fun getTopRadius(position: Int): Float? =
        activity.adapter?.items?.let { NullSafeUtils.getOrNull(position, it) }?.let {
            if (it is CornerRadiusData2) it.topRadius else null
        }

    override fun shouldDecorate(position: Int): Boolean? = null
}
