/*
 * Renders TagData rows. createViewHolder inflates res_even_tag_item_layout into a
 * ResEventsTagViewHolder, and bindItem runs the base binding before it pushes the data into the
 * holder's eventNameTag.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResEventsTagViewHolder
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class ResEventsTagItemVR : BaseViewRenderer2<TagData, ResEventsTagViewHolder>(TagData::class.java) {
    override fun createViewHolder(parent: ViewGroup): ResEventsTagViewHolder {
        val view = DrawableHelper.inflateChecked(parent,"parent",R.layout.res_even_tag_item_layout,parent,false)
        return ResEventsTagViewHolder(view!!)
    }

    override fun bindItem(data: TagData, holder: ResEventsTagViewHolder?) {
        super.bindItem(data, holder)
        // If the holder is null or has no eventNameTag, the tag data is not applied and no error
        // is raised.
        holder?.eventNameTag?.setTagData(data)
    }
}
