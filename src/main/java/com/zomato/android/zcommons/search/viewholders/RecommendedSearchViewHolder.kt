package com.zomato.android.zcommons.search.viewholders

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout

/**
 * All four views are non-null, so layout_recommended_search must contain every id or construction
 * throws a NullPointerException.
 */
class RecommendedSearchViewHolder(
    parent: ViewGroup,
    interaction: RecommendedSearchInteraction? = null,
) : RecyclerView.ViewHolder(DrawableHelper.inflateChecked(parent, "viewGroup", R.layout.layout_recommended_search, parent, false)) {

    val flexboxLayout: FlowLayout = itemView.findViewById(R.id.recommended_search_flexboxlayout)
    val searchContainer: ConstraintLayout = itemView.findViewById(R.id.recommended_search_vh)


    val recommendedTextView: ZTextView = itemView.findViewById(R.id.recommended_search_tv)
    val clearView: ZTextView = itemView.findViewById(R.id.clear)

    interface RecommendedSearchInteraction {
    }

    companion object {
        const val defaultValue = 0
    }

}
