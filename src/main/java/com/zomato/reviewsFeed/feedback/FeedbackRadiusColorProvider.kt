/*
 * Supplies background colors and top and bottom corner radii to the feedback list's decoration,
 * all read from the adapter item at each position. Colors come from items implementing
 * ColorDataHolder and radii from items implementing CornerRadiusData2. The remaining ColorProvider
 * hooks return null or do nothing. Unlike FeedbackBackgroundColorProvider, a missing item color
 * falls back to the sushi_white resource.
 */
package com.zomato.reviewsFeed.feedback

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemDecorationData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class FeedbackRadiusColorProvider(val fragment: FeedbackFragment) : BaseDecoration.ColorProvider {

    /**
     * Returns null in any of these cases: no item at the position, an item that is not a
     * ColorDataHolder, a null bgColor, or no fragment context.
     */
    private fun resolveColor(position: Int): Int? {
        val data = ListUtils2.getItemAtPosition(position, (fragment.adapter.items))
        return (data as? ColorDataHolder)?.bgColor?.let {
            fragment.context?.let { context ->
                AtomicViewUtils.resolveColorWithAlpha(
                    context,
                    it
                )
            }
        }
    }

    override fun getBackgroundColor(position: Int): Int? {
        // If resolveColor gives null, the sushi_white resource is used instead; the result is
        // still null when the fragment has no context.
        return resolveColor(position) ?: fragment.context?.resources?.getColor(R.color.sushi_white)
    }

    /**
     * A position whose item is not CornerRadiusData2 gives null here, and getBottomRadius behaves
     * the same way.
     */
    override fun getTopRadius(position: Int): Float? {
        val cornerRadiusData =
            ListUtils2.getItemAtPosition(position, (fragment.adapter.items)) as? CornerRadiusData2
        return cornerRadiusData?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        val cornerRadiusData =
            ListUtils2.getItemAtPosition(position, (fragment.adapter.items)) as? CornerRadiusData2
        return cornerRadiusData?.bottomRadius
    }

    override fun getDecorationConfig(): BaseDecoration.DecorationConfig? {
        return null
    }

    override fun shouldDecorate(position: Int): Boolean? {
        return null
    }

    override fun reset() {

    }

    override fun getTag(position: Int): String? {
        return null
    }

    override fun getDecorationData(position: Int): ItemDecorationData? {
        return null
    }


    override fun getGradientData(position: Int): GradientDataHolder? {
        return null
    }

    override fun getBorderColor(position: Int): Int? {
        return null
    }

    override fun getCornerRadiusData(position: Int): CornerRadiusData? {
        return null
    }
}
