/*
 * Describes the border for each position of the res page list for a BorderDecoration, taking it
 * from items that expose a border through SpacingProvider. Width and radius are converted from dp
 * to pixels. A single colour comes from the first entry of the border's colour list, and a
 * gradient is offered only when that list holds more than one colour. Insets are a fixed size_12
 * on left and right and zero at top and bottom for every position.
 */
package com.zomato.dining.resPageV2

import android.graphics.PathEffect
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class ResPageV2BorderStyleProvider(private val fragment: ResPageV2Fragment,
                                   private val container: Container) : BorderDecoration.BorderLookup {
    override fun getBorderWidth(pos: Int): Float? {
        // The width is in dp and becomes pixels as a Float. The result is null when the item has
        // no border or no width.
        return (fragment.getRvAdapter().getItem(pos) as? SpacingProvider)?.border?.width?.let {
            AtomicViewUtils.dpToPx(it).toFloat()
        }
    }

    override fun getBorderRadius(pos: Int): Float? {
        return (fragment.getRvAdapter().getItem(pos) as? SpacingProvider)?.border?.radius?.let {
            AtomicViewUtils.dpToPx(it).toFloat()
        }
    }

    override fun getDashEffect(pos: Int): PathEffect? {
        return null
    }

    override fun getBorderColor(pos: Int): Int {
        val context = container.context
        val data = (fragment.getRvAdapter().getItem(pos) as? SpacingProvider)
            ?.border
            ?.colors
            ?.let { ListUtils2.getItemSafely(0, it) }
        // getItemSafely turns an empty colour list into null. When the colour cannot be resolved,
        // the border falls back to transparent, so this never returns null.
        return AtomicViewUtils.resolveColorWithAlpha(context, data) ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getGradientColors(pos: Int): List<Int>? {
        // A list with one colour counts as a solid border and is left to getBorderColor. For
        // example, two colours give a list of up to two ints, since mapNotNull drops any colour
        // that cannot be resolved.
        return (fragment.getRvAdapter().getItem(pos) as? SpacingProvider)?.border?.colors?.takeIf { it.size > 1 }
            ?.mapNotNull {
                AtomicViewUtils.resolveColorWithAlpha(container.context, it)
            }?.toList()
    }

    override fun getBorderConfig(pos: Int): Border.Config? {
        return (fragment.getRvAdapter().getItem(pos) as? SpacingProvider)?.border?.config
    }

    override fun prepare() {}


    override fun getInsets(): BorderDecoration.Insets {
        // A new insets object is built on each call; its values ignore the position.
        return ResPageV2BorderSpacing()
    }

    class ResPageV2BorderSpacing : BorderDecoration.Insets {
        override fun getLeftInset(pos: Int): Int {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.size_12)
        }

        override fun getRightInset(pos: Int): Int {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.size_12)
        }

        override fun getTopInset(pos: Int): Int {
            return 0
        }

        override fun getBottomInset(pos: Int): Int {
            return 0
        }

    }
}
