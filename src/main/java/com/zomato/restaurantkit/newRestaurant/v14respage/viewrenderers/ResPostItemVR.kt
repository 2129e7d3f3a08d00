/*
 * Renders a restaurant post row: createViewHolder inflates item_res_post_layout into a
 * ResPostItemVH, and bindItem copies the post's title, date and first tag from
 * RestaurantPostItemRendererData.postData into that holder's views.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantPostItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResPostItemVH
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class ResPostItemVR :
    BaseViewRenderer2<RestaurantPostItemRendererData, ResPostItemVH>(RestaurantPostItemRendererData::class.java) {

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; the
     * parent is passed only so the layout params are resolved against it.
     */
    override fun createViewHolder(parent: ViewGroup): ResPostItemVH {
        // Inflate the standard layout
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_post_layout, parent, false)
        return ResPostItemVH(view)
    }

    override fun bindItem(item: RestaurantPostItemRendererData, holder: ResPostItemVH?) {
        super.bindItem(item, holder)
        val vh = holder ?: return
        // With no holder or no postData nothing below runs, so none of the row's views are touched
        // on this bind.
        val info = item.postData ?: return

        // Bind Title
        AtomicViewUtils.setTextData(
            vh.title,
            ZTextData.create(13, info.title, colorAttr = android.R.attr.textColorPrimary)
        )

        // Bind Date
        AtomicViewUtils.setTextData(
            vh.date,
            ZTextData.create(12, info.date, colorAttr = android.R.attr.textColorSecondary)
        )

        // Only the first tag is shown; getOrNull(0) yields null both when tags is null and when it
        // is empty, and that null is what setTagData receives.
        vh.tagView?.setTagData(info.tags?.getOrNull(0))
    }
}
