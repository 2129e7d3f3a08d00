/*
 * Renders an event card for a restaurant: createViewHolder inflates res_item_events_layout into a
 * ResEventItemVH carrying the EventTagListener given at construction. bindItem first replaces the
 * row's layout params with margins from layoutConfigData and wires the click. Then, only if
 * restaurantEventItemData is present, it fills the title, timings, optional subtitle, optional
 * image and tag list. Whenever event data is present, each optional part is explicitly shown or
 * hidden, so a reused holder does not carry visibility over from its previous item.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantEventItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResEventItemVH
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.zimageloader.ZImageLoader

class RestaurantEventItemVR(
    val interactionListener: ResEventItemVH.EventTagListener,
) : BaseViewRenderer2<RestaurantEventItemRendererData, ResEventItemVH>(
    RestaurantEventItemRendererData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): ResEventItemVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.res_item_events_layout, parent, false)
        return ResEventItemVH(view, interactionListener)
    }

    override fun bindItem(item: RestaurantEventItemRendererData, holder: ResEventItemVH?) {
        super.bindItem(item, holder)
        val vh = holder ?: return

        // New params are built on every bind: full parent width and content height, with each
        // margin read from a dimension resource id in layoutConfigData; marginStart and marginEnd
        // go into leftMargin and rightMargin.
        vh.itemView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = ResourceUtils.getDimensionPixelOffset(
                item.layoutConfigData.marginBottom
            )
            topMargin = ResourceUtils.getDimensionPixelOffset(
                item.layoutConfigData.marginTop
            )
            leftMargin = ResourceUtils.getDimensionPixelOffset(
                item.layoutConfigData.marginStart
            )
            rightMargin = ResourceUtils.getDimensionPixelOffset(
                item.layoutConfigData.marginEnd
            )
        }

        // Rebound each time so the click passes the current item to the holder.
        vh.itemView.setOnClickListener { vh.onItemClicked(item) }

        // Bind Main Data
        item.restaurantEventItemData?.let { info ->

            // Bind Title
            AtomicViewUtils.setTextData(
                vh.titleView,
                ZTextData.create(24, info.title, colorAttr = android.R.attr.textColorPrimary)
            )

            // Bind Timings
            AtomicViewUtils.setTextData(
                vh.timingsView,
                ZTextData.create(
                    12,
                    info.date,
                    colorRes = R.color.sushi_indigo_300
                )
            )

            // Bind Subtitle
            if (info.subtitle != null) {
                vh.subtitleView.visibility = View.VISIBLE
                AtomicViewUtils.setTextData(
                    vh.subtitleView,
                    ZTextData.create(24, info.subtitle, colorAttr = android.R.attr.textColorPrimary)
                )
            } else {
                vh.subtitleView.visibility = View.GONE
            }

            // Bind Image
            info.image?.url.apply {

                // Hide the image from the layout when its url is null
                if (this == null) {
                    vh.imageView.visibility = View.GONE
                } else {
                    vh.imageView.visibility = View.VISIBLE
                    ZImageLoader.loadImageSimple(vh.imageView, this, null)
                }
            }

            // Bind Tags
            val tags = info.tags
            // Items are pushed to the adapter only when the list has entries; for a null or empty
            // list the recycler is hidden and the adapter keeps its earlier items.
            if (!tags.isNullOrEmpty()) {
                vh.tagsRecycler.visibility = View.VISIBLE
                vh.adapter.setItems(tags)
            } else {
                vh.tagsRecycler.visibility = View.GONE
            }
        }
    }
}
