/*
 * Builds a listing fragment on HomeListGenericHeaderFragment that adds spacing and background
 * decorations to its list and sets its padding. The background decoration looks up each position's
 * item in getAdapter().items. It asks the item for highlight, background color and corner radii
 * through the interfaces it implements. An item that lacks an interface gives null for that value.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.genericlisting.utils.GenericListingSpacingConfigurationProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemDecorationData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class V17GenricListingFragment : HomeListGenericHeaderFragment() {

    override fun setupItemDecorations() {
        // Spacing comes from the generic listing spacing rules applied to this fragment's adapter,
        // and it is added before the background decoration.
        recyclerView?.addItemDecoration(SpacingItemDecoration(GenericListingSpacingConfigurationProvider(adapter = getAdapter())))

        // Skipped entirely when the recycler view is null.
        recyclerView?.let {
            it.addItemDecoration(
                BaseDecoration(
                    object : BaseDecoration.ColorProvider {
                        // The provider holds no state of its own, so there is nothing to reset.
                        override fun reset() {}

                        // Highlight color comes from items implementing HighlightDataProvider. The
                        // color data is resolved with alpha against the current context, so a
                        // fragment with no context yields null.
                        override fun getHighlightColor(position: Int): Int? {
                            val item = ListUtils.getItemAt(
                                position,
                                getAdapter().items
                            ) as? HighlightDataProvider
                            return item?.highlightData?.highlightColor?.let { color ->
                                context?.let { ctx -> AtomicViewUtils.resolveColorWithAlpha(ctx, color) }
                            }
                        }
                        // Same lookup as the highlight color, but for items implementing
                        // ColorDataHolder and their bgColor.
                        override fun getBackgroundColor(position: Int): Int? {
                            val item = ListUtils.getItemAt(position, getAdapter().items)
                                    as? ColorDataHolder
                            return item?.bgColor?.let { color ->
                                context?.let { ctx -> AtomicViewUtils.resolveColorWithAlpha(ctx, color) }
                            }
                        }

                        // This provider supplies no decoration config, per-position decorate flag,
                        // corner radius data or gradient.
                        override fun getDecorationConfig(): BaseDecoration.DecorationConfig? = null

                        override fun shouldDecorate(position: Int): Boolean? = null

                        override fun getHighlightAlignment(position: Int): String? {
                            val item = ListUtils.getItemAt(position, getAdapter().items)
                                    as? HighlightDataProvider
                            return item?.highlightData?.highlightAlignment
                        }
                        override fun getCornerRadiusData(position: Int): CornerRadiusData? = null

                        override fun getGradientData(position: Int): GradientDataHolder? = null

                        // Top and bottom radii are read from items implementing
                        // CornerRadiusProvider; other items give null.
                        override fun getTopRadius(position: Int): Float? {
                            val item = ListUtils.getItemAt(position, getAdapter().items)
                                    as? CornerRadiusProvider
                            return item?.topRadius
                        }
                        override fun getBottomRadius(position: Int): Float? {
                            val item = ListUtils.getItemAt(position, getAdapter().items)
                                    as? CornerRadiusProvider
                            return item?.bottomRadius
                        }
                        override fun getDecorationData(position: Int): ItemDecorationData? = null
                    },
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose),
                    ResourceUtils.getColor(R.color.sushi_indigo_050),
                    context
                )
            )
        }
    }

    /**
     * Uses the sushi_spacing_base offset on the left, top and right, and the size_170 offset at
     * the bottom.
     */
    override fun setupRecyclerViewPadding() {
        recyclerView?.setPadding(
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getDimensionPixelOffset(R.dimen.size_170)
        )
    }

    companion object {

    }
}
