/*
 * Renders the restaurant status block: createViewHolder inflates res_item_not_approved_layout into
 * a TitleDescriptionImageViewHolder, and bindItem fills its title, description and background
 * image from restaurantBasicInfoData. Every field is read through safe calls, so a null
 * restaurantBasicInfoData passes null text to setTextData and loads no image.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResStatusDetailsRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.TitleDescriptionImageViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.zimageloader.ZImageLoader

class ResStatusDetailsItemVR :
    BaseViewRenderer2<ResStatusDetailsRendererData, TitleDescriptionImageViewHolder>(ResStatusDetailsRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TitleDescriptionImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.res_item_not_approved_layout, parent, false)
        return TitleDescriptionImageViewHolder(view)
    }

    override fun bindItem(item: ResStatusDetailsRendererData, holder: TitleDescriptionImageViewHolder?) {
        super.bindItem(item, holder)
        val vh = holder ?: return

        // Bind Title
        AtomicViewUtils.setTextData(
            vh.title,
            ZTextData.create(27, item.restaurantBasicInfoData?.title, colorAttr = android.R.attr.textColorPrimary)
        )

        // Bind Subtitle
        AtomicViewUtils.setTextData(
            vh.description,
            ZTextData.create(13, item.restaurantBasicInfoData?.subtitle, colorAttr = android.R.attr.textColorSecondary)
        )

        // Clearing the drawable first matters because holders are reused: without it, an item with
        // no backgroundImage would keep the image of the item bound before it.
        vh.backgroundImage?.setImageDrawable(null)
        item.restaurantBasicInfoData?.backgroundImage?.let {
            val imageUrl = it.url
            // A missing crossFadeConfig gives null here, which is passed to the loader unchanged.
            val crossFadeConfig = it.crossFadeConfig?.toImageLoaderCrossFadeConfig()
            ZImageLoader.loadImageSimple(vh.backgroundImage, imageUrl, crossFadeConfig)
        }
    }
}
