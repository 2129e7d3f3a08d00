/*
 * Inflates the auto-suggest deeplink row into a RecyclerView holder and keeps a reference to its
 * button for the binding code.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.search.AutoSuggestCallback
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.ui.atomiclib.atom.ZButton

class AutoSuggestDeeplinkViewHolder(
    parent: ViewGroup,
    callback: AutoSuggestCallback? = null,
        ) : RecyclerView.ViewHolder(DrawableHelper.inflateChecked(parent, "viewGroup", R.layout.layout_auto_suggest_deeplink_v14, parent, false)) {
    /**
     * Nullable because findViewById gives null when the inflated layout has no view with this id,
     * so callers must check it before binding.
     */
    val deeplinkButton: ZButton? = itemView.findViewById(R.id.deeplink_button)
}
