/*
 * Inflates the recommended-search row and exposes its flow layout, container, heading and clear
 * views for the binding code. Taps are passed on through the optional RecommendedSearchInteraction
 * given at construction. Each tap method forwards its arguments to it unchanged, and the holder
 * keeps no state beyond that reference.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.renderers.RecommendedSearchViewRenderer
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout

/**
 * The interaction is optional; when none is passed, both tap methods below do nothing.
 */
class RecommendedSearchViewHolder(
    parent: ViewGroup,
    private val interaction: RecommendedSearchInteraction? = null,
) : RecyclerView.ViewHolder(DrawableHelper.inflateChecked(parent, "viewGroup", R.layout.layout_recommended_search, parent, false)) {

    val flexboxLayout: FlowLayout = itemView.findViewById(R.id.recommended_search_flexboxlayout)
    val searchContainer: ConstraintLayout = itemView.findViewById(R.id.recommended_search_vh)


    val recommendedTextView: ZTextView = itemView.findViewById(R.id.recommended_search_tv)
    val clearView: ZTextView = itemView.findViewById(R.id.clear)

    /** The clear action's tap, told to the search screen. */
    fun onClearClicked() {
        interaction?.onClearClicked()
    }

    /** A recent search's tap, told to the search screen with the row it is in. */
    fun onRecommendedItemClicked(item: AutoSuggestData.RecommendedSearchDataItem, data: RecommendedSearchViewRenderer.Data) {
        interaction?.onRecommendedItemClicked(item, data)
    }

    /**
     * Implemented by whoever builds the holder, to receive clear taps and item taps along with the
     * row's renderer data.
     */
    interface RecommendedSearchInteraction {
        fun onClearClicked()
        fun onRecommendedItemClicked(item: AutoSuggestData.RecommendedSearchDataItem, data: RecommendedSearchViewRenderer.Data)
    }

    companion object {
        const val defaultValue = 0
    }

}
