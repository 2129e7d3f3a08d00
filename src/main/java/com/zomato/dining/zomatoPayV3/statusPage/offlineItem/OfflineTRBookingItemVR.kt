/*
 * Renders offline booking rows in a recycler list. createViewHolder inflates the row and resizes
 * it for a two-column grid. bindItem copies the item's text into the holder and attaches a new
 * click listener carrying the status page parameters and the page data parsed from the item's data
 * string.
 */
package com.zomato.dining.zomatoPayV3.statusPage.offlineItem

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class OfflineTRBookingItemVR(val spanCount: Int = 1) : BaseViewRenderer2<OfflineTRBookingItemData, OfflineTRBookingViewHolder>(OfflineTRBookingItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): OfflineTRBookingViewHolder {
        val view = DrawableHelper.inflateChecked(parent, "parent", R.layout.offline_dining_booking, parent, false)
        // Any spanCount other than 2, including the default 1, leaves the inflated layout as it
        // is.
        if (spanCount == 2) {
            AtomicViewUtils.setViewLayout(view!!, 1f, spanCount)
        }
        return OfflineTRBookingViewHolder(view!!)
    }

    override fun bindItem(item: OfflineTRBookingItemData, holder: OfflineTRBookingViewHolder?) {
        super.bindItem(item, holder)
        holder?.apply {
            title.text = item.resName
            subtitle.text = item.address
            rightTitle.text = item.time
            rightSubtitle.text = item.date
            // A new map and listener are made on every bind, so a recycled holder always opens the
            // booking it currently shows rather than an earlier one.
            val map = HashMap<String, String?>()
            map["service_type"] = ZPayDiningStatusInitModel.ServiceType.DINING.toString()
            map["booking_source"] = "BookingSourceZomato"
            map["source"] = "offline"
            map["order_id"] = item.bookingId
            // The as? cast turns a parse result of any other type into null, and the listener then
            // passes that null page data into the init model.
            val pageData = MxDiningHelper.parseJson(ZPayDiningStatusPageData::class.java, item.data) as? ZPayDiningStatusPageData
            root.setOnClickListener(OfflineTRBookingClickListener(map, pageData, this, item))
        }
    }

}
