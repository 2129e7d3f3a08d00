package com.zomato.restaurantkit.newRestaurant.uploadManager.manager

import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper

/**
 * The bar of a failed photo upload: its retry action sends the same photos to the upload service
 * again; a tap on the bar, a swipe or a dismissal takes the bar away.
 */
class PhotoRetryListener(
    private val manager: RestaurantUploadManager,
    private val uploadObjectWrapper: UploadObjectWrapper
) : AeroBarClickListener {

    override fun onAeroBarActionClicked(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
        manager.startUploadService(uploadObjectWrapper)
    }

    override fun onAeroBarClicked(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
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
