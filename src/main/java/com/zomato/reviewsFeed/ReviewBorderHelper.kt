/*
 * Supplies border color, width, radius and config per position to BorderDecoration. Each value
 * comes from the border field of the item at that position in the activity's universalAdapter,
 * when that item is a SpacingProvider. Gradient colors, insets and dash effects are never
 * supplied, and prepare does nothing.
 */
package com.zomato.reviewsFeed

import android.graphics.PathEffect
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class ReviewBorderHelper(val activity: ReviewActivity) : BorderDecoration.BorderLookup {

    /**
     * Only the first entry of the border's color list is used. If the item is not both
     * UniversalRvData and SpacingProvider, or has no border colors, and resolveColorWithAlpha then
     * yields null, the color falls back to transparent.
     */
    override fun getBorderColor(position: Int): Int =
        AtomicViewUtils.resolveColorWithAlpha(
            activity,
            ((ListUtils2.getOrNull(position, activity.universalAdapter?.items) as? UniversalRvData)
                as? SpacingProvider)?.border?.colors?.run {
                ListUtils2.getOrNull(0, this) as? ColorData
            }
        ) ?: ResourceUtils.getColor(R.color.color_transparent)

    /**
     * Width and radius are held in dp and returned as pixel floats. A missing value gives null
     * rather than zero.
     */
    override fun getBorderWidth(position: Int) =
        ((ListUtils2.getOrNull(position, activity.universalAdapter?.items) as? SpacingProvider)?.border?.width?.run {
            AtomicViewUtils.dpToPx(this).toFloat()
        })

    override fun getBorderRadius(position: Int) =
        ((ListUtils2.getOrNull(position, activity.universalAdapter?.items) as? SpacingProvider)?.border?.radius?.run {
            AtomicViewUtils.dpToPx(this).toFloat()
        })

    override fun getBorderConfig(position: Int): Border.Config? =
        (ListUtils2.getOrNull(position, activity.universalAdapter?.items) as? SpacingProvider)?.border?.config

    override fun prepare() {}

    override fun getGradientColors(position: Int): List<Int>? = null

    override fun getInsets(): BorderDecoration.Insets? = null

    override fun getDashEffect(position: Int): PathEffect? = null

}
