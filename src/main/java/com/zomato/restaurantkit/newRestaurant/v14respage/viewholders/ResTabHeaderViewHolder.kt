/*
 * Caches the title, subtitle, action button, right icon and left image views of a restaurant tab
 * header, so a binder can fill them. It also exposes the RestaurantActionCallback it was built
 * with.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.RestaurantActionCallback
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class ResTabHeaderViewHolder(itemView: View, resTabHeaderInteraction: RestaurantActionCallback): RecyclerView.ViewHolder(itemView) {
    /**
     * This holder attaches no listeners itself, so whatever binds it has to connect this callback
     * to its views.
     */
    val interaction = resTabHeaderInteraction
    val pageTitle = itemView.findViewById<ZTextView>(R.id.tabPageTitle)
    val pageSubTitle = itemView.findViewById<ZTextView>(R.id.tabPageSubTitle)
    val headerTitleAction = itemView.findViewById<ZButton>(R.id.headerTitleAction)
    val rightIcon = itemView.findViewById<ZIconFontTextView>(R.id.right_icon)
    val leftImage = itemView.findViewById<ZRoundedImageView>(R.id.leftImage)
}
