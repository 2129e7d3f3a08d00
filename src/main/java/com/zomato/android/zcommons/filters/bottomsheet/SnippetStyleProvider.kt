package com.zomato.android.zcommons.filters.bottomsheet

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemDecorationData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class SnippetStyleProvider(
    val sheet: FiltersBottomSheet
) : BaseDecoration.ColorProvider {
    override fun getDecorationData(position: Int): ItemDecorationData? = null
    override fun getGradientData(position: Int): GradientDataHolder? = null
    /**
     * Null when the item is not a ColorDataHolder, has no bgColor, or the sheet has no context.
     * Resolving the color needs a context.
     */
    override fun getBackgroundColor(position: Int): Int? = (sheet.adapter?.getItemOrNull(position) as? ColorDataHolder)?.bgColor?.let{
        sheet.context?.let { context -> AtomicViewUtils.resolveColorWithAlpha(context, it) }
    }

    /**
     * Radii come only from items implementing CornerRadiusData2. Others give null.
     */
    override fun getTopRadius(position: Int): Float? = (sheet.adapter?.getItemOrNull(position) as? CornerRadiusData2)?.topRadius

    override fun getBottomRadius(position: Int): Float? = (sheet.adapter?.getItemOrNull(position) as? CornerRadiusData2)?.bottomRadius

    /**
     * The remaining hooks return null or do nothing, so only background color and corner radii
     * come from this provider.
     */
    override fun getDecorationConfig(): BaseDecoration.DecorationConfig? = null
    override fun getStrokeColor(position: Int): Int? = null
    override fun onDecorationApplied() {}
    override fun getDecorationType(position: Int): String? = null
    override fun getCornerRadiusData(position: Int): CornerRadiusData? = null
    override fun shouldDecorate(position: Int): Boolean? = null
}
