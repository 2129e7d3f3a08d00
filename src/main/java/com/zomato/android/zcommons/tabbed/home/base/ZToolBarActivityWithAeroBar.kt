package com.zomato.android.zcommons.tabbed.home.base

import androidx.databinding.ObservableBoolean
import com.zomato.android.zcommons.aerobar.AeroBarHelper

/**
 * A toolbar activity that shows the aerobar (the bar of ongoing orders and drafts) in the
 * container getAeroBarContainerId names, while canShowAeroBar is set.
 */
open class ZToolBarActivityWithAeroBar : ZToolBarActivity() {

    val canShowAeroBar = ObservableBoolean(true)

    val aeroBarVisible = ObservableBoolean(false)

    /**
     * Cleared by subclasses before onResume; set once the bar has been refreshed on a resume.
     */
    var aeroBarResumeFlag = false

    open fun getAeroBarContainerId(): Int? = null

    open fun refreshAeroBar(shouldRefresh: Boolean) {
        if (canShowAeroBar.get()) {
            AeroBarHelper.showAeroBar(this, shouldRefresh, false)
        }
    }

    open fun onCancelled() {
    }

    override fun onResume() {
        super.onResume()
        if (!aeroBarResumeFlag) {
            aeroBarResumeFlag = true
            refreshAeroBar(true)
        }
    }
}
