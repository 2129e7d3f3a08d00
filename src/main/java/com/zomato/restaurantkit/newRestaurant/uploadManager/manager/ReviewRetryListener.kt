package com.zomato.restaurantkit.newRestaurant.uploadManager.manager

import android.content.Intent
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.UploadService
import com.zomato.zdatakit.userModals.UploadObject

/**
 * The bar of a failed review upload: its retry action sends the same review to the upload service
 * again (upload type 1, a review); a tap on the bar, a swipe or a dismissal takes the bar away.
 */
class ReviewRetryListener(
    private val manager: RestaurantUploadManager,
    private val uploadObject: UploadObject
) : AeroBarClickListener {

    override fun onAeroBarActionClicked(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
        val intent = Intent(manager.context, UploadService::class.java)
        intent.putExtra("EXTRA_UPLOAD_OBJECT", uploadObject)
        intent.putExtra("EXTRA_UPLOAD_TYPE", 1)
        manager.context.startService(intent)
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
