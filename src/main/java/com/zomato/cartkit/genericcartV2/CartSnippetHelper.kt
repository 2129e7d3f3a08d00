/*
 * Supplies per-row decoration data for the cart list. It looks up each row's item in the adapter
 * and returns its gradient, highlight, background colour and top or bottom radius, from whichever
 * data interfaces that item implements. Colours are resolved with the RecyclerView's context.
 * Spacing goes to a nested provider, which spaces runs of V3ImageTextSnippetDataType66 items by
 * looking at their neighbours and gives gradient rows with shouldRemoveOffset the
 * sushi_spacing_base_negative offset.
 */
package com.zomato.cartkit.genericcartV2

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.PlaceholderData
import com.zomato.ui.atomiclib.utils.rv.interfaces.SnippetHighlightHolder
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type66.V3ImageTextSnippetDataType66

class CartSnippetHelper(
    val recyclerView: ZTouchInterceptRecyclerView,
    val adapter: UniversalAdapter
) : BaseDecoration.ColorProvider{
    /**
     * Builds a new CartItemSpacingProvider on every call, backed by this helper's adapter.
     */
    override fun getSpacingProvider(): BaseDecoration.SpacingProvider? {
        return CartItemSpacingProvider(adapter)
    }

    /**
     * Null when the row's item does not implement GradientDataHolder.
     */
    override fun getGradientData(position: Int): GradientDataHolder? {
        val data = ListUtils2.getItemAt(position, adapter.items)
        return (data as? GradientDataHolder)
    }

    /**
     * Turns the item's highlight colour into an int using the RecyclerView's context; the result
     * is null when the item has no highlight data or there is no context.
     */
    override fun getHighlightColor(position: Int): Int? {
        val data = ListUtils2.getItemAt(position, adapter.items)
        return (data as? SnippetHighlightHolder)?.highlightData?.highlightColor?.let {
            recyclerView.context?.let { context ->
                AtomicViewUtils.resolveColorWithAlpha(
                    context,
                    it
                )
            }
        }
    }

    /**
     * The alignment string is passed through unchanged from the item's highlight data.
     */
    override fun getHighlightAlignment(position: Int): String? {
        val data = ListUtils2.getItemAt(position, adapter.items)
        return (data as? SnippetHighlightHolder)?.highlightData?.highlightAlignment
    }

    /**
     * Always returns null, whatever the position.
     */
    fun getPlaceholder(position: Int): PlaceholderData? {
        return null
    }

    /**
     * Resolved the same way as getHighlightColor, but uses the bgColor of ColorDataHolder items.
     */
    override fun getBgColor(position: Int): Int? {
        val data = ListUtils2.getItemAt(position, adapter.items)
        return (data as? ColorDataHolder)?.bgColor?.let {
            recyclerView.context?.let { context ->
                AtomicViewUtils.resolveColorWithAlpha(
                    context,
                    it
                )
            }
        }
    }

    /**
     * Always null; per-row radii are given separately through getTopRadius and getBottomRadius.
     */
    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    /**
     * The radius is read from CornerRadiusData2 items; other rows give null.
     */
    override fun getTopRadius(position: Int): Float? {
        val data = ListUtils2.getItemAt(position, adapter.items)
        val cornerRadiusData = (data as? CornerRadiusData2)
        return cornerRadiusData?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        val data = ListUtils2.getItemAt(position, adapter.items)
        val cornerRadiusData = (data as? CornerRadiusData2)
        return cornerRadiusData?.bottomRadius
    }

    override fun shouldDecorate(position: Int): Boolean? {
        return null
    }

    /**
     * The helper keeps no cache of its own, so there is nothing here to reset.
     */
    override fun clearCache() {

    }

    /**
     * Spaces each row by comparing its item with the items next to it. At the first and last rows,
     * position - 1 and position + 1 fall outside the list and are passed to getItemAt unchanged.
     */
    class CartItemSpacingProvider(private val adapter: UniversalAdapter):BaseDecoration.SpacingProvider {
        override fun getTopSpacing(position: Int): Int? {
            val current = ListUtils2.getItemAt(position, adapter.items) as? UniversalRvData
            val next = ListUtils2.getItemAt(position + 1, adapter.items) as? UniversalRvData
            val previous  = ListUtils2.getItemAt(position - 1, adapter.items) as? UniversalRvData

            // A gradient row whose snippet asks to remove its offset gets
            // sushi_spacing_base_negative, which overrides the neighbour rules below.
            val gradient =
                (ListUtils2.getItemAt(position, adapter.items) as? GradientDataHolder)?.gradientColorData
            if (gradient != null) {
                val snippetData = adapter.getItemOrNull(position) as? BaseSnippetData
                if (snippetData?.shouldRemoveOffset == true) {
                    return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base_negative)
                }
            }

            // Take a run of three type-66 items A, B, C. A and B each have a type-66 item after
            // them, so they get mini spacing on top. C only has a type-66 item before it, so it
            // gets femto. All other rows get 0.
            return when {
                current is V3ImageTextSnippetDataType66 && next is V3ImageTextSnippetDataType66 -> {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                }

                current is V3ImageTextSnippetDataType66 && previous is V3ImageTextSnippetDataType66 -> {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                }

                else -> 0
            }
        }

        override fun getStartSpacing(position: Int): Int? {
            return null
        }

        /**
         * Follows the same steps as getTopSpacing, including the gradient override.
         */
        override fun getBottomSpacing(position: Int): Int? {
            val current = ListUtils2.getItemAt(position, adapter.items) as? UniversalRvData
            val next = ListUtils2.getItemAt(position + 1, adapter.items) as? UniversalRvData
            val previous  = ListUtils2.getItemAt(position - 1, adapter.items) as? UniversalRvData

            val gradient =
                (ListUtils2.getItemAt(position, adapter.items) as? GradientDataHolder)?.gradientColorData
            if (gradient != null) {
                val snippetData = adapter.getItemOrNull(position) as? BaseSnippetData
                if (snippetData?.shouldRemoveOffset == true) {
                    return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base_negative)
                }
            }

            // The values are swapped compared with the top spacing: in the run A, B, C, rows A and
            // B get femto below and C gets mini.
            return when {
                current is V3ImageTextSnippetDataType66 && next is V3ImageTextSnippetDataType66 -> {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                }

                current is V3ImageTextSnippetDataType66 && previous is V3ImageTextSnippetDataType66 -> {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                }

                else -> 0
            }
        }

        override fun getEndSpacing(position: Int): Int? {
            return null
        }
    }


}
