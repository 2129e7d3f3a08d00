/*
 * Holds one event tag row for a list. It looks up the eventNameTag view once per holder, and the
 * lookup yields null if the layout lacks that id.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTag

class ResEventsTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val eventNameTag: ZTag? = itemView.findViewById(R.id.eventNameTag)
}
