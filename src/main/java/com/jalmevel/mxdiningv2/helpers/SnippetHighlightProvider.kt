/*
 * Supplies per-item colours and corner radii to BaseDecoration by looking up the adapter item at
 * each index and reading it through holder interfaces. An item that does not implement the needed
 * interface yields null. Gradient, config, decoration, corner-radius data and shouldDecorate
 * always return null. UiUtils.setupRecyclerView pairs this provider with the adapter it decorates.
 */
package com.jalmevel.mxdiningv2.helpers

import android.content.Context
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataHolder
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class SnippetHighlightProvider(val adapter: UniversalAdapter, val context: Context?): BaseDecoration.ColorProvider {

    override fun getGradientData(index: Int): GradientDataHolder? = null

    override fun getDecorationConfig(): BaseDecoration.DecorationConfig? = null

    override fun getTopRadius(index: Int) = (adapter.getItem(index) as? CornerRadiusData2)?.topRadius

    override fun shouldDecorate(index: Int): Boolean? = null

    override fun onReset() {
        // no op
    }

    override fun getHighlightAlignment(index: Int): String? = (adapter.getItem(index) as? HighlightDataHolder)?.highlightData?.highlightAlignment

    override fun getBottomRadius(index: Int) = (adapter.getItem(index) as? CornerRadiusData2)?.bottomRadius

    /**
     * A colour needs a context to resolve. With a null context, or an item without highlight data,
     * the result is null rather than a default colour.
     */
    override fun getHighlightColor(index: Int): Int? {
        val highlightColor = (adapter.getItem(index) as? HighlightDataHolder)?.highlightData?.highlightColor ?: return null
        return context?.let { AtomicViewUtils.resolveColorWithAlpha(it, highlightColor) }
    }

    override fun getDecorationData(index: Int): DecorationData? = null

    /**
     * Same rule as getHighlightColor, but reads the item's bgColor.
     */
    override fun getBgColor(index: Int): Int? {
        val bgColor = (adapter.getItem(index) as? ColorDataHolder)?.bgColor ?: return null
        return context?.let { AtomicViewUtils.resolveColorWithAlpha(it, bgColor) }
    }

    override fun getCornerRadiusData(index: Int): CornerRadiusData? = null
}
