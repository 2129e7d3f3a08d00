/*
 * Handles a tap on an offline booking row. It builds a status init model from the row's parameters
 * and parsed page data, launches the status activity with that model, and then logs a click event
 * keyed by the booking id.
 */
package com.zomato.dining.zomatoPayV3.statusPage.offlineItem

import android.content.Intent
import android.view.View
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusActivity
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel

/**
 * Opens the dining status page for an offline booking and tracks the click.
 */
class OfflineTRBookingClickListener(
    val extraParamMap: HashMap<String, String?>,
    val pageData: ZPayDiningStatusPageData?,
    val holder: OfflineTRBookingViewHolder,
    val item: OfflineTRBookingItemData
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The model is built at tap time with source "offline" and null as its third argument, so
        // it carries exactly the map and page data this listener was created with.
        val pageModel = ZPayDiningStatusInitModel("offline", extraParamMap, null, pageData)
        val rootView = holder.root
        val context = rootView.context
        val intent = Intent(rootView.context, ZPayDiningStatusActivity::class.java)
        intent.putExtra("init_model", pageModel)
        context.startActivity(intent)
        // Tracking runs only after startActivity returns, and sends the booking id with two empty
        // fields.
        AeroBarTrackingHelper.trackEvent("booking_clicked_from_error_page", item.bookingId, "", "")
    }

}
