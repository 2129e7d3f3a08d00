/*
 * Holds one post row for a list. It looks up the title, tag and date views once when the holder is
 * created, so binding code reuses them. Each view is null when the inflated layout has no view
 * with that id.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView

class ResPostItemVH(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val title: ZTextView? = itemView.findViewById(R.id.title)
    val tagView: ZTag? = itemView.findViewById(R.id.tagView)
    val date: ZTextView? = itemView.findViewById(R.id.date)
}
