/*
 * Renders an info row's title and subtitle into the same title-and-text holder and layout that the
 * header block uses. The interaction listener is kept but not read by the bind.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantInfoData2
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.TitleTextViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** A restaurant info row ([RestaurantInfoData2]): its title over its subtitle. */
class ResInfoVR(val interaction: ResPageInteractionListener?) :
    BaseViewRenderer2<RestaurantInfoData2, TitleTextViewHolder>(RestaurantInfoData2::class.java) {

    override fun createViewHolder(parent: ViewGroup): TitleTextViewHolder =
        TitleTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_description_snippet, parent, false))

    override fun bindItem(item: RestaurantInfoData2, holder: TitleTextViewHolder?) {
        super.bindItem(item, holder)
        // With no holder, only the base class's bind runs.
        val vh = holder ?: return
        // The title and subtitle go in as they are, and a null leaves that view's text empty.
        vh.title.text = item.title
        vh.text.text = item.subtitle
    }
}
