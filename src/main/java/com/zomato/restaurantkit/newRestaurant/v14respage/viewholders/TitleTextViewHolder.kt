/*
 * Caches the title and body text views of a plain text row for whatever binds it. The holder has
 * no listeners.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView

class TitleTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title = itemView.findViewById<ZTextView>(R.id.title)
    val text = itemView.findViewById<ZTextView>(R.id.text)
}
