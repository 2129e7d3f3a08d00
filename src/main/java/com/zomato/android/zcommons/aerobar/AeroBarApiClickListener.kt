package com.zomato.android.zcommons.aerobar

import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder

/**
 * A server bar's taps: its tap runs its action on the screen that shows it and (unless it persists
 * on tap) takes it away; its close takes it away. Both start its cool-down.
 */
class AeroBarApiClickListener(private val item: AerobarItem) : AeroBarClickListener {
    override fun onAeroBarClicked(aeroBarData: AeroBarData) {
        FeedCommunicatorHolder.communicator.performClickAction(item.clickAction, AeroBarHelper.shownOn?.get())
        if (item.ctaFlags?.persistOnTap != true) close(aeroBarData)
    }

    override fun onAeroBarActionClicked(aeroBarData: AeroBarData) = close(aeroBarData)

    override fun onAeroBarDismissed(aeroBarData: AeroBarData) = close(aeroBarData)

    override fun onAeroBarSwiped(aeroBarData: AeroBarData) = close(aeroBarData)

    private fun close(aeroBarData: AeroBarData) {
        val id = item.id ?: return
        val now = System.currentTimeMillis() / 1000
        if (AeroBarCacheHelper.coolDownDataMap == null) AeroBarCacheHelper.populateCacheBlocking()
        val entry = AeroBarCacheHelper.coolDownDataMap?.get(id) ?: AeroBarCoolDownData(id, 0L, 0L, 0, 0, "")
        entry.tapTimeStamp = now
        entry.tapCount = entry.tapCount + 1
        AeroBarCacheHelper.putCoolDownData(entry)
        AeroBarManager.removeAeroBar(aeroBarData)
        AeroBarHelper.showAeroBar(AeroBarHelper.shownOn?.get(), false, false)
    }

    override fun onAeroBarShown() {}

    override fun onAeroBarHidden() {}

    override fun onAeroBarsUpdated() {}
}
