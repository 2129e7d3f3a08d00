/*
 * Inflates the auto-suggest section header row and looks up its header and section title text
 * views for the binding code. Both are nullable, so either one may be missing from the layout
 * without failing construction.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.search.AutoSuggestCallback
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.ui.atomiclib.atom.ZTextView

class AutoSuggestSectionHeaderViewHolder(
    parent: ViewGroup,
    callback: AutoSuggestCallback? = null
) : RecyclerView.ViewHolder(DrawableHelper.inflateChecked(parent, "viewGroup", R.layout.layout_auto_suggest_section_header_v14, parent, false)){

    val headerView: ZTextView? =
        itemView.findViewById(R.id.header)

    val sectionTitleView: ZTextView? =
        itemView.findViewById(R.id.sectionHeaderTitle)
}
