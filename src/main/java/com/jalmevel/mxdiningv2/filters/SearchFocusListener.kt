/*
 * Sends one analytics event each time the filter search field gains focus, tagged with the
 * fragment's tracking ID and the current place's ID and type; losing focus sends nothing.
 */
package com.jalmevel.mxdiningv2.filters

import android.view.View
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.locationkit.utils.LocationService

class SearchFocusListener(val fragment: FilterV14Fragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val trackingId = fragment.getTrackingId()
            val builder = JumboTables.JumboEventBuilder()
            builder.eventName = "FilterModalSearchTapped"
            builder.var1 = trackingId
            // With no current place, both place fields are sent as null and the event still goes
            // out.
            builder.var2 = LocationService.place?.placeId
            builder.var3 = LocationService.place?.placeType
            Jumbo.sendEvent(builder.build())
        }
    }
}
