/*
 * Holds a restaurant feature row's title, subtitle and circular image, and routes a tap on a
 * feature card to RestaurantClickListener.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantCoreFeatureItemData
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class RestaurantItemVH(itemView: View, val interaction: RestaurantClickListener) : RecyclerView.ViewHolder(itemView) {

    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val imageView: ZCircularImageView = itemView.findViewById(R.id.image)

    /** A tap on a feature card opens its deep link. */
    fun onItemClicked(item: RestaurantCoreFeatureItemData) = interaction.openDeeplink(item.deepLink)

    /**
     * openDeeplink takes a nullable url because onItemClicked passes item.deepLink as it is;
     * onRestaurantClicked is not called from this holder.
     */
    interface RestaurantClickListener {
        fun onRestaurantClicked(restaurantId: String)
        fun openDeeplink(url: String?)
    }
}
