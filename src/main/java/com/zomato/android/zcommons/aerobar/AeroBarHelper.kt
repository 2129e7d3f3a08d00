package com.zomato.android.zcommons.aerobar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar
import com.zomato.commons.helpers.ResourceUtils

/**
 * Shows and hides the aerobar of a screen, and keeps the aerobar settings read from preferences.
 */
object AeroBarHelper {
    var aerobarType: String? = null
    var multiCartEnabled: Boolean? = null
    /** The screen the bar was last shown on: a server bar's tap runs its action there. */
    var shownOn: WeakReference<Activity>? = null

    /**
     * The screen's aerobar container shows the manager's top bar (the last one added) while the
     * manager holds any bar, and is hidden otherwise.
     */
    @JvmStatic
    fun showAeroBar(activity: Activity?, shouldRefresh: Boolean, animate: Boolean) {
        val host = activity as? ZToolBarActivityWithAeroBar ?: return
        val bars = AeroBarManager.getAeroBarDataList()
        val container = host.getAeroBarContainerId()?.let { host.findViewById<ViewGroup>(it) }
        if (bars.isNotEmpty() && container != null) {
            val barView = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<V2AeroBarItemViewWrapper>().firstOrNull()
                ?: V2AeroBarItemViewWrapper(host).also { container.addView(it) }
            barView.bind(bars.last())
            shownOn = WeakReference(activity)
            AeroBarImpressionTracker.trackImpression(bars.last())
        }
        setVisible(host, bars.isNotEmpty())
    }

    @JvmStatic
    fun removeAeroBar(activity: Activity?) {
        val host = activity as? ZToolBarActivityWithAeroBar ?: return
        setVisible(host, false)
    }

    /** The text of a bar's right action, which takes the bar away. */
    @JvmStatic
    fun getRightActionText(): String = ResourceUtils.getString(R.string.remove)

    /** A review was kept as a draft: a bar says so until its right action takes it away. */
    @JvmStatic
    fun showDraftSavedAeroBar() {
        val data = AeroBarData(1)
        data.id = "DRAFT_SAVED"
        data.title = ResourceUtils.getString(R.string.aerobar_draft_saved)
        data.showRightIconAction = true
        data.rightActionText = getRightActionText()
        AeroBarManager.addAeroBar(data)
    }

    private fun setVisible(host: ZToolBarActivityWithAeroBar, visible: Boolean) {
        val container = host.getAeroBarContainerId()?.let { host.findViewById<View>(it) }
        container?.visibility = if (visible) View.VISIBLE else View.GONE
        host.aeroBarVisible.set(visible)
    }
}
