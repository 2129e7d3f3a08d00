/*
 * Supplies per-position decoration values for the recycler view by looking at the item the
 * fragment's adapter holds at that position. Spacing comes from a separate SpacingProvider object.
 * Radii and background color are read from whichever holder interface the item implements, and the
 * remaining hooks return null for every position. The adapter is read on each call, so results
 * follow the list's current contents.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseApiViewModel
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class SnippetStyleProvider(
    private val recyclerView: ZTouchInterceptRecyclerView,
    private val fragment: BaseApiFragment<*>
) : BaseDecoration.ColorProvider {

    override fun getSpacingProvider(): BaseDecoration.SpacingProvider =
        object : BaseDecoration.SpacingProvider {
            override fun getStartSpacing(position: Int): Int? = null

            fun getHorizontalSpacing(position: Int): Int? {
                // Page-side spacing goes to items that are BorderHolders with shouldAddOffset
                // true, or that are separators. A BorderHolder whose shouldAddOffset is null or
                // false gets null unless it is also a separator.
                val isBorderRequired = (fragment.adapter.getItem(position) as? BorderHolder)
                    ?.shouldAddOffset == true
                return if (isBorderRequired || fragment.adapter.getItem(position) is SnippetConfigSeparatorType) {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                } else {
                    null
                }
            }

            // Same rule and same result as getHorizontalSpacing.
            fun getHorizontalSeparatorSpacing(position: Int): Int? {
                val isBorderRequired = (fragment.adapter.getItem(position) as? BorderHolder)
                    ?.shouldAddOffset == true
                return if (isBorderRequired || fragment.adapter.getItem(position) is SnippetConfigSeparatorType) {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                } else {
                    null
                }
            }

            // Compares the item with the one before it. For example, a current topRadius of 8 with
            // a previous bottomRadius of 4 gives the page-side offset, while a previous
            // bottomRadius of 0 gives null unless the previous item is EmptySnippetData. Items
            // that aren't CornerRadiusHolders count as radius 0.
            override fun getBottomSpacing(position: Int): Int? {
                val currentData = fragment.adapter.getItem(position)
                // At position 0 this asks the adapter for index -1, so the result there depends on
                // how getItem handles that index.
                val previousData = fragment.adapter.getItem(position - 1)
                return if (((currentData as? CornerRadiusHolder)?.topRadius ?: 0f) > 0 &&
                    ((previousData as? CornerRadiusHolder)?.bottomRadius ?: 0f) > 0) {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                } else if (previousData is EmptySnippetData) {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                } else {
                    null
                }
            }
        }

    override fun shouldDecorate(position: Int): Boolean? = null

    fun getLeadingSpacing(position: Int): Int? = null

    override fun getCornerRadiusData(position: Int): CornerRadiusData? = null

    /**
     * Null when the item doesn't hold corner radii.
     */
    override fun getTopRadius(position: Int): Float? =
        (fragment.adapter.getItem(position) as? CornerRadiusHolder)?.topRadius

    override fun getBottomRadius(position: Int): Float? =
        (fragment.adapter.getItem(position) as? CornerRadiusHolder)?.bottomRadius

    /**
     * Items that aren't ColorDataHolders pass a null color to resolveColorWithAlpha, which
     * resolves against the recycler view's context.
     */
    override fun getBackgroundColor(position: Int): Int? =
        AtomicViewUtils.resolveColorWithAlpha(
            recyclerView.context,
            (fragment.adapter.getItem(position) as? ColorDataHolder)
                ?.bgColor
        )

    override fun getTag(position: Int): String? = null

    override fun getGradientData(position: Int): GradientDataHolder? = null

    fun getSnippetDecoration(position: Int): DecorationData? = null

    /**
     * Holds no state of its own, so there is nothing to reset.
     */
    override fun reset() {
    }
}
