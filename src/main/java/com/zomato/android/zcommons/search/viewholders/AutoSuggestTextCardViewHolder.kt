/*
 * Inflates the auto-suggest text card row and keeps its title and subtitle text views for the
 * binding code to fill. Both are nullable, so a layout without one of these ids yields null
 * instead of a view.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.search.AutoSuggestCallback
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.ui.atomiclib.atom.ZTextView

class AutoSuggestTextCardViewHolder(
    parent: ViewGroup,
    callback: AutoSuggestCallback? = null,
        ) : RecyclerView.ViewHolder(DrawableHelper.inflateChecked(parent, "viewGroup", R.layout.layout_auto_suggest_text_card_v14, parent, false)) {
    val titleView: ZTextView? = itemView.findViewById(R.id.title)
    val subTitleView: ZTextView? = itemView.findViewById(R.id.subTitle)
}
