/*
 * Caches the description text view and the offer logo view of an offer row, so whatever binds the
 * row can fill them without repeated lookups.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class DescriptionOfferViewHolder(itemView: View, restaurantInteractionListener: ResPageInteractionListener) : RecyclerView.ViewHolder(itemView) {
    /**
     * This is public so that spans built for this row, such as AlertClickableSpan, can send alert
     * taps through it.
     */
    val interaction: ResPageInteractionListener = restaurantInteractionListener

    val description = itemView.findViewById<ZTextView>(R.id.description)
    val offerLogoImage = itemView.findViewById<ZRoundedImageView>(R.id.offerLogoImage)
}
