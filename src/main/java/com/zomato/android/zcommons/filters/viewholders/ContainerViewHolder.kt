/*
 * Inflates the container filter row and looks up its title, label and line background views; it
 * has no binding logic, and ContainerClickListener is only stored for callers to use.
 */
package com.zomato.android.zcommons.filters.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.ui.atomiclib.atom.ZTextView

class ContainerViewHolder(
    val container: ViewGroup,
    val listener: ContainerClickListener? = null
) : RecyclerView.ViewHolder(
    DrawableHelper.inflateChecked(
        container, "viewGroup", R.layout.layout_filter_v14_container_item, container, false
    )
) {
    val titleText: ZTextView = itemView.findViewById(R.id.title)
    val labelText: ZTextView = itemView.findViewById(R.id.label)
    val lineBackground: View = itemView.findViewById(R.id.lineBackground)

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Reports a tap on a whole FilterContainer; nothing in this holder invokes it.
     */
    interface ContainerClickListener {
        fun onContainerClicked(filterContainer: FilterObject.FilterContainer)
    }
}
