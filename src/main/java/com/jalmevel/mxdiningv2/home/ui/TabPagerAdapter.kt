/*
 * Supplies one page fragment per entry in tabs for a ViewPager, choosing a web view page or a home
 * page by each tab's pageType. Callers fill tabs and the pager calls getCount and getItem; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state.
 */
package com.jalmevel.mxdiningv2.home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.home.models.TabbedHomeData
import com.jalmevel.mxdiningv2.tr.home.ui.TRHomeFragment
import com.jalmevel.mxdiningv2.tr.webView.ui.TRWebViewFragment
import com.zomato.commons.helpers.NullSafeUtils

class TabPagerAdapter(supportFragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Entries may be null; after changing this list the adapter must be told through
     * notifyDataSetChanged, since getCount reads its size directly.
     */
    val tabs = arrayListOf<TabbedHomeData.TabData?>()

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment {

        val tabData = NullSafeUtils.getOrNull(position, tabs)
        // A null tabData or an unknown pageType fails every check and gets the plain home
        // fragment; inside this branch tabData is non-null, though its url may be null.
        return if (tabData?.pageType == "PAGE_TYPE_WEBVIEW") {
            TRWebViewFragment.newInstance(tabData.apiData?.url, null, false)
        } else if (tabData?.pageType == "PAGE_TYPE_EVENTS") {
            TRHomeFragment.newInstance(
                TRHomeFragment.InitModel(SessionUtils.resId, tabData?.apiData, tabData,
                    "service_type_events")
            )
        } else if (tabData?.pageType == "PAGE_TYPE_PAY_TRANSACTIONS") {
            TRHomeFragment.newInstance(
                TRHomeFragment.InitModel(SessionUtils.resId, tabData?.apiData, tabData,
                    "service_type_transactions")
            )
        } else {
            TRHomeFragment.newInstance(
                TRHomeFragment.InitModel(
                    SessionUtils.resId,
                    tabData?.apiData,
                    tabData
                )
            )
        }
    }
}
