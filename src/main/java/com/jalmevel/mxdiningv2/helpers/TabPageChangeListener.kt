/*
 * Keeps a bottom navigation view in step with a ViewPager and logs a tap event for each page
 * selection.
 */
package com.jalmevel.mxdiningv2.helpers

import androidx.viewpager.widget.ViewPager
import com.jalmevel.mxdiningv2.home.models.TabbedHomeData
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.sushilib.organisms.navigation.SushiBottomNavigationView
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

class TabPageChangeListener(
    val navigationView: SushiBottomNavigationView,
    val tabs: List<TabbedHomeData.TabData?>?
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        // The page position is used as both the menu item id and the badge key.
        navigationView.setSelectedItemId(position)
        navigationView.getOrCreateBadge(position).isVisible = false
        // A missing tab passes the nullable cast as null, but a non-null tab that is not
        // UiTrackingData throws.
        TrackingDispatcher.trackEvent(NullSafeUtils.getOrNull(position, tabs) as UiTrackingData?, "tap", null, null, null)
    }
}
