/*
 * Caches the title, description and background image views of a row, so whatever binds it avoids
 * repeated findViewById calls. The holder has no logic or listeners of its own.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class TitleDescriptionImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title = itemView.findViewById<ZTextView>(R.id.title)
    val description = itemView.findViewById<ZTextView>(R.id.description)
    val backgroundImage = itemView.findViewById<ZRoundedImageView>(R.id.backgroundImage)
}
