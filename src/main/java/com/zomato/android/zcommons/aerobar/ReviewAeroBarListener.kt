package com.zomato.android.zcommons.aerobar

/**
 * The bar of a posted review ([reviewId]): any tap, action, swipe or dismissal takes the bar away.
 */
class ReviewAeroBarListener(val reviewId: Int) : AeroBarClickListener {
    override fun onAeroBarClicked(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
    }

    override fun onAeroBarActionClicked(aeroBarData: AeroBarData) {
        onAeroBarClicked(aeroBarData)
    }

    override fun onAeroBarDismissed(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
    }

    override fun onAeroBarSwiped(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
    }

    override fun onAeroBarShown() {}

    override fun onAeroBarHidden() {}

    override fun onAeroBarsUpdated() {}
}
