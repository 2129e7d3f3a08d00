/*
 * Renders the restaurant page's top block into a title-and-text holder inflated from the
 * description snippet layout. The bind prefers the header's title and subtitle, and falls back to
 * the meta data's name and address field by field. The interaction listener is kept but not read
 * here.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantBasicInfoRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.TitleTextViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * The restaurant page's top block: the header's title and subtitle (the restaurant's name and
 * cuisines), else the name and address from the restaurant's meta data.
 */
class ResHeaderVR(val interaction: ResPageInteractionListener?) :
    BaseViewRenderer2<RestaurantBasicInfoRendererData, TitleTextViewHolder>(RestaurantBasicInfoRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TitleTextViewHolder =
        TitleTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_description_snippet, parent, false))

    override fun bindItem(item: RestaurantBasicInfoRendererData, holder: TitleTextViewHolder?) {
        super.bindItem(item, holder)
        // A null holder ends the bind after the base class has seen the item.
        val vh = holder ?: return
        val header = item.restaurantInfoData.headerData
        val metaData = item.restaurantInfoData.metaDataHolder?.metaData
        // Each line falls back on its own, so a header with a title but no subtitle shows that
        // title over the meta data's address.
        vh.title.text = header?.title?.text ?: metaData?.name
        vh.text.text = header?.subtitle?.text ?: metaData?.location?.address
    }
}
