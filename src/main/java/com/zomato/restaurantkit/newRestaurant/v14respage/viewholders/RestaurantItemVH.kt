package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The listener is non-null and receives the restaurant id as a String.
 */
class RestaurantItemVH(itemView: View, val restaurantInteractionListener: RestaurantClickListener) : RecyclerView.ViewHolder(itemView) {

    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val imageView: ZCircularImageView = itemView.findViewById(R.id.image)

    interface RestaurantClickListener {
        // The id is a String here, while MenuFetchTask takes an Int restaurantId.
        fun onRestaurantClicked(restaurantId: String)
    }
}
