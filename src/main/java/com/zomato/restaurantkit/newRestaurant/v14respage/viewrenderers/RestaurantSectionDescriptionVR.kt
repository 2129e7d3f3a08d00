/*
 * Renders a titled description snippet: item_res_description_snippet is inflated into a
 * TitleTextViewHolder, and bindItem copies the title and text onto its two text views.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionDescriptionData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.TitleTextViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class RestaurantSectionDescriptionVR : BaseViewRenderer2<RestaurantSectionDescriptionData, TitleTextViewHolder>(
    RestaurantSectionDescriptionData::class.java) {
    override fun createViewHolder(parent: ViewGroup): TitleTextViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_description_snippet, parent, false)
        return TitleTextViewHolder(view)
    }

    override fun bindItem(item: RestaurantSectionDescriptionData, holder: TitleTextViewHolder?) {
        super.bindItem(item, holder)
        val vh = holder ?: return
        // Values are assigned directly with no styling, unlike the ZTextData-based renderers; a
        // null holder skips this step, and each bind overwrites both views.
        vh.title.text = item.title
        vh.text.text = item.text
    }
}
