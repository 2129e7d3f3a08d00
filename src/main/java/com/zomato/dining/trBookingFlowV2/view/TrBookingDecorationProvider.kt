/*
 * Gives the booking list's item decoration its per-position background color, corner radii and
 * spacing. Each method looks up the position in fragment.viewModel.allItems through
 * ListUtils2.getSafely, and the result is cast with as?, so an out-of-range position or an item of
 * another type yields null. Because of this, neighbour checks at position - 1 and position + 1
 * just fail at the ends of the list. getSpacingProvider hands out a TrBookingSpacingProvider built
 * on the same fragment, so color, radius and spacing all read the same item list.
 */
package com.zomato.dining.trBookingFlowV2.view

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HeaderDataHolder
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class TrBookingDecorationProvider(
    val fragment: TrBookingFragment,
    val recyclerView: ZTouchInterceptRecyclerView,
) : BaseDecoration.ColorProvider {
    /**
     * The color comes from a ColorDataHolder's bgColor, resolved with alpha against the list's
     * context. It stays null when there is no bgColor or no context.
     */
    override fun getBackgroundColor(position: Int): Int? {
        val item = ((ListUtils2.getSafely(position, fragment.viewModel.allItems) as? UniversalRvData))
        var backColor: Int? = null
        if(item is ColorDataHolder) {
            item.bgColor?.let { color ->
                backColor = recyclerView.context?.let { context -> AtomicViewUtils.resolveColorWithAlpha(context, color) }
            }
        }

        // A horizontal row whose color could not be resolved falls back to white. Any other item
        // without a color returns null.
        if(backColor == null && item is HorizontalRvData) {
            backColor = ResourceUtils.getColor(R.color.sushi_white)
        }

        return backColor
    }

    /**
     * getStyle, getSectionHeader, getHeaderText and getSpacingOverride carry no override keyword
     * and always return null.
     */
    fun getStyle(position: Int): HeaderDataHolder? = null

    override fun shouldDecorate(position: Int): Boolean? = null

    fun getSectionHeader(position: Int): GradientDataHolder? = null

    fun getHeaderText(position: Int): String? = null

    /**
     * Returns null unless the item at the position implements CornerRadiusDataProvider.
     */
    override fun getCornerRadiusData(position: Int): CornerRadiusData? {
        return (ListUtils2.getSafely(position, fragment.viewModel.allItems) as? CornerRadiusDataProvider)?.cornerRadiusData
    }

    override fun getSpacingProvider(): BaseDecoration.SpacingProvider {
        return TrBookingSpacingProvider(this.fragment)
    }

    fun getSpacingOverride(position: Int): Int? {
        return null
    }

    /**
     * No top radius is given for an EmptySnippetData that has a bgColor, or for an item that
     * supplies its own cornerRadiusData.
     */
    override fun getTopRadius(position: Int): Float? {
        val item = ((ListUtils2.getSafely(position, fragment.viewModel.allItems) as? UniversalRvData))

        if(item is EmptySnippetData && item.bgColor != null) {
            return null
        }

        if(item is CornerRadiusDataProvider && item.cornerRadiusData != null) {
            return null
        }

        // Otherwise the item's own topRadius is used, or null if the item is not a
        // CornerRadiusData2.
        return ((ListUtils2.getSafely(position, fragment.viewModel.allItems) as? CornerRadiusData2))?.topRadius
    }

    /**
     * A run of consecutive V2ImageTextSnippetType79Data items is joined, and only its last item is
     * rounded. Example: for title, 79, 79, 79, other, positions 1 and 2 get 0 because the next
     * item is also 79. Position 3 falls through to the third check and gets its own bottomRadius,
     * or dimen_16 if that is null.
     */
    override fun getBottomRadius(position: Int): Float? {
        val prevItem = ((ListUtils2.getSafely(position - 1, fragment.viewModel.allItems) as? UniversalRvData))
        val currentItem = ((ListUtils2.getSafely(position, fragment.viewModel.allItems) as? UniversalRvData))
        val nextItem = ((ListUtils2.getSafely(position + 1, fragment.viewModel.allItems) as? UniversalRvData))

        // This check must run first. Otherwise a 79 directly after a title would be rounded even
        // when another 79 follows it.
        if (currentItem is V2ImageTextSnippetType79Data && nextItem is V2ImageTextSnippetType79Data) {
            return 0f
        }

        // Reached only when the next item is not a 79, so this is a single 79 card directly under
        // a title.
        if (currentItem is V2ImageTextSnippetType79Data && prevItem is TitleRvData) {
            return (
                        (ListUtils2.getSafely(position, fragment.viewModel.allItems) as? CornerRadiusData2).let { data -> data?.bottomRadius }
                            ?: (ResourceUtils.getDimension(R.dimen.dimen_16))
                    )
        }

        if (prevItem is V2ImageTextSnippetType79Data && nextItem !is V2ImageTextSnippetType79Data) {
            return (
                        (ListUtils2.getSafely(position, fragment.viewModel.allItems) as? CornerRadiusData2).let { data -> data?.bottomRadius }
                            ?: (ResourceUtils.getDimension(R.dimen.dimen_16))
                    )
        }

        // Every other case uses the item's own bottomRadius, or null.
        return (ListUtils2.getSafely(position, fragment.viewModel.allItems) as? CornerRadiusData2)?.bottomRadius
    }


    /**
     * The provider holds no mutable state, so there is nothing to clear.
     */
    override fun reset() {

    }
}

/**
 * Top and bottom spacing read allItems with neighbour lookups. Start and end spacing only look at
 * the item itself, through viewModel.getItemAt.
 */
class TrBookingSpacingProvider(
    val fragment: TrBookingFragment,
) : BaseDecoration.SpacingProvider {
    /**
     * A title directly above a horizontal row or a 79 card gets 0 top spacing even if it carries a
     * bgColor. Rows and 79 cards themselves always get 0. Other colored items get
     * sushi_spacing_base, except EmptySnippetData and InteractiveSnippetDataType3.
     */
    override fun getTopSpacing(position: Int): Int? {
        val prevItem = ((ListUtils2.getSafely(position - 1, fragment.viewModel.allItems) as? UniversalRvData))
        val currentItem = ((ListUtils2.getSafely(position, fragment.viewModel.allItems) as? UniversalRvData))
        val nextItem = ((ListUtils2.getSafely(position + 1, fragment.viewModel.allItems) as? UniversalRvData))

        if (currentItem is TitleRvData && (nextItem is HorizontalRvData || nextItem is V2ImageTextSnippetType79Data)) {
            return 0
        }

        if (currentItem is HorizontalRvData || currentItem is V2ImageTextSnippetType79Data) {
            return 0
        }

        if (currentItem is ColorDataHolder && currentItem.bgColor != null && currentItem !is EmptySnippetData && currentItem !is InteractiveSnippetDataType3) {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        }

        return 0
    }

    /**
     * Colored items other than EmptySnippetData and InteractiveSnippetDataType3 get a
     * sushi_spacing_base inset. Everything else gets 0.
     */
    override fun getStartSpacing(position: Int): Int? {
        if((fragment.viewModel.getItemAt(position) as? ColorDataHolder)?.bgColor != null && fragment.viewModel.getItemAt(position) !is EmptySnippetData && fragment.viewModel.getItemAt(position) !is InteractiveSnippetDataType3) {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        }

        return 0
    }

    override fun getBottomSpacing(position: Int): Int? {
        val prevItem = ((ListUtils2.getSafely(position - 1, fragment.viewModel.allItems) as? UniversalRvData))
        val currentItem = ((ListUtils2.getSafely(position, fragment.viewModel.allItems) as? UniversalRvData))
        val nextItem = ((ListUtils2.getSafely(position + 1, fragment.viewModel.allItems) as? UniversalRvData))

        // Same title and row rules as getTopSpacing, so these items get no vertical gap on either
        // side.
        if (currentItem is TitleRvData && (nextItem is HorizontalRvData || nextItem is V2ImageTextSnippetType79Data)) {
            return 0
        }

        if (currentItem is HorizontalRvData || currentItem is V2ImageTextSnippetType79Data) {
            return 0
        }

        // A colored item right after an EmptySnippetData that has both bgColor and snippetBgColor
        // gets the smaller sushi_spacing_femto. This check runs before the base rule, so it takes
        // precedence over it.
        if ((currentItem as? ColorDataHolder)?.bgColor != null  && prevItem is EmptySnippetData && prevItem.bgColor != null && prevItem.snippetBgColor != null) {
            return  ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        }

        if ((currentItem as? ColorDataHolder)?.bgColor != null && currentItem !is EmptySnippetData && currentItem !is InteractiveSnippetDataType3) {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        }

        return 0
    }

    /**
     * Mirrors getStartSpacing, so qualifying colored items are inset equally on both sides.
     */
    override fun getEndSpacing(position: Int): Int? {
        if((fragment.viewModel.getItemAt(position) as? ColorDataHolder)?.bgColor != null && fragment.viewModel.getItemAt(position) !is EmptySnippetData && (fragment.viewModel.getItemAt(position) !is InteractiveSnippetDataType3)) {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        }

        return 0
    }
}
