/*
 * Supplies per-position background colour, corner radii and side spacing to a BaseDecoration over
 * the res page list, reading each item from the fragment's RecyclerView adapter. Items that
 * implement ColorDataHolder get a resolved background colour and a base inset on both sides. Items
 * that implement CornerRadiusData2 supply their own top and bottom radii. Every other hook returns
 * null or does nothing, and colours need the container's context, so without a context no colour
 * is returned.
 */
package com.zomato.dining.resPageV2

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemDecorationData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class ResPageV2BackgroundProvider(private val fragment: ResPageV2Fragment,
                                  private val container: Container) : BaseDecoration.ColorProvider {

    override fun getSpacingProvider(): BaseDecoration.SpacingProvider {
        // A new spacing object is built on each call; it holds only the fragment, so no state is
        // kept between calls.
        return ResPageV2BackgroundSpacing(fragment)
    }

    override fun getDecorationData(position: Int): GradientDataHolder? {
       return null
    }

    class ResPageV2BackgroundSpacing(private val fragment: ResPageV2Fragment) : BaseDecoration.SpacingProvider {
        override fun getTopSpacing(pos: Int): Int? {
            return null

        }

        override fun getStartSpacing(pos: Int): Int? {
            // Only items with a non-null bgColor are inset by the base spacing, so coloured cards
            // sit away from both edges. All other items get 0 rather than null, which keeps them
            // edge to edge.
            return if((fragment.getRvAdapter().getItem(pos) as? ColorDataHolder)?.bgColor != null) {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            } else {
                0
            }
        }

        override fun getBottomSpacing(pos: Int): Int? {
            return null
        }

        override fun getEndSpacing(pos: Int): Int? {
            return if((fragment.getRvAdapter().getItem(pos) as? ColorDataHolder)?.bgColor != null) {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            } else {
                0
            }
        }
    }

    override fun getCornerRadiusData(position: Int): CornerRadiusData? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        // getItemSafely yields null for an out-of-range position. The result is also null when the
        // item is not a ColorDataHolder, has no bgColor, or the container has no context.
        return (ListUtils2.getItemSafely(position, fragment.getRvAdapter().items)
                as? ColorDataHolder)?.bgColor?.let { bgColor ->
            container.context?.let { AtomicViewUtils.resolveColorWithAlpha(it, bgColor) }
        }
    }

    override fun getItemDecorationData(pos: Int): ItemDecorationData? {
        return null
    }

    override fun shouldDecorate(position: Int): Boolean? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        // Radii come straight from items that implement CornerRadiusData2; any other item returns
        // null.
        return (ListUtils2.getItemSafely(position, fragment.getRvAdapter().items) as? CornerRadiusData2)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getItemSafely(position, fragment.getRvAdapter().items) as? CornerRadiusData2)?.bottomRadius
    }

    override fun clearCache() {

    }

    override fun getTag(position: Int): String? {
        return null
    }

    override fun getTintColor(position: Int): Int? {
        return null
    }
}
