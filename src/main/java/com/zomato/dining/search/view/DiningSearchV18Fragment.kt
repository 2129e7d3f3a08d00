/*
 * Restyles the V14 search fragment's results list with an indigo background, base padding on every
 * side and three item decorations. The first decoration adds spacing. The second is a
 * BaseDecoration whose provider reads highlight colour, background colour and top and bottom radii
 * from adapter items by checking which interface each item implements. The third is a
 * GradientDecoration that draws items which are themselves GradientDataHolder. Each lookup calls
 * getSearchAdapter().getItem(position), so the decorations follow the adapter's current items
 * whenever they are drawn.
 */
package com.zomato.dining.search.view

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.home.DiningHomeSpacingConfigV2
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemDecorationData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration

class DiningSearchV18Fragment : DiningSearchV14Fragment() {
    /**
     * super runs first, so this background and padding replace whatever the base fragment applied.
     */
    override fun setupBackground() {
        super.setupBackground()
        rv?.setBackgroundColor(
            ResourceUtils.getColor(R.color.sushi_indigo_050)
        )

        rv?.setPadding(
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        )
    }

    override fun setupRecyclerViews() {
        // This override does not call super, so these three decorations take the place of the base
        // setup. The spacing config wraps DiningHomeSpacingConfigV2 with the extra spacing
        // dimension, and both are bound to the same adapter.
        rv?.addItemDecoration(SpacingItemDecoration(DiningSearchV18SpacingConfig(DiningHomeSpacingConfigV2(adapter = getSearchAdapter()),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
            getSearchAdapter())))
        // RecyclerView draws decorations in the order they are added, so highlight and background
        // painting goes over the spacing and under the gradients. The loose spacing and indigo
        // colour passed after the provider are BaseDecoration's own arguments.
        rv?.addItemDecoration(
            BaseDecoration(object : BaseDecoration.ColorProvider {
                override fun getItemDecorationData(position: Int): ItemDecorationData? {
                    return null
                }

                override fun getHighlightColor(position: Int): Int? {
                    val data = getSearchAdapter().getItem(position)
                    // A colour is returned only if the fragment still has a context and the item
                    // has a highlight colour. A detached fragment gets null.
                    return if (data is HighlightDataProvider && data.highlightData?.highlightColor != null) {
                        context?.let { it1 -> data.highlightData?.highlightColor?.let { AtomicViewUtils.resolveWithAlpha(it1, it) } }
                    } else {
                        null
                    }
                }

                override fun getHighlightAlignment(position: Int): String? {
                    val data = getSearchAdapter().getItem(position)
                    // The alignment is returned even when the item has no highlight colour.
                    return if (data is HighlightDataProvider) {
                        data.highlightData?.highlightAlignment
                    } else {
                        null
                    }
                }

                // Together with getTopRadius, the corner radii come from each item's own top and
                // bottom values, not from getCornerRadiusData.
                override fun getBottomRadius(position: Int): Float? {
                    val data = getSearchAdapter().getItem(position)
                    return if (data is CornerRadiusProvider) {
                        data.bottomRadius
                    } else {
                        null
                    }
                }

                override fun getBgColor(position: Int): Int? {
                    val data = getSearchAdapter().getItem(position)
                    return if (data is BackgroundColorProvider && data.bgColor != null) {
                        // This works like the highlight colour: null when the fragment is detached
                        // or the item has no bgColor.
                        context?.let { it1 -> data.bgColor?.let { AtomicViewUtils.resolveWithAlpha(it1, it) } }
                    } else {
                        null
                    }
                }

                override fun getTopRadius(position: Int): Float? {
                    val data = getSearchAdapter().getItem(position)
                    return if (data is CornerRadiusProvider) {
                        data.topRadius
                    } else {
                        null
                    }
                }

                override fun getCornerRadiusData(position: Int): CornerRadiusData? {
                    return null
                }

                // The GradientDecoration added below supplies gradients, so this provider gives
                // none.
                override fun getGradientData(position: Int): GradientDataHolder? {
                    return null
                }

                override fun shouldDecorate(position: Int): Boolean? {
                    return null
                }

                override fun reset() {
                    return
                }

                override fun getDecorationConfig(): BaseDecoration.DecorationConfig? {
                    return null
                }

            }, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose),
                ResourceUtils.getColor(R.color.sushi_indigo_050), context))
        rv?.addItemDecoration(GradientDecoration(object : GradientDecoration.GradientLookup {
            override fun getGradientData(position: Int): GradientDataHolder? {
                val data = getSearchAdapter().getItem(position)
                // An item that implements GradientDataHolder is used directly as its own gradient
                // data.
                return if (data is GradientDataHolder) {
                    data
                } else {
                    null
                }
            }

        }))
    }


    companion object {
    }
}
