/*
 * On a tap, records a tap event for the icon through TrackingDispatcher when RequestHeaders has a
 * provider set, and then passes the icon's click action to the fragment.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.data.IconData

class IconClickListener(
    private val iconData: IconData,
    private val fragment: GenericCartFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        RequestHeaders.provider?.let {
            it.getTracker()
            TrackingDispatcher.trackEvent(iconData, "tap", null, null, null)
        }
        fragment.handleActionItem(iconData.clickAction)
    }
}
