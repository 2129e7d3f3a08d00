package com.zomato.restaurantkit.newRestaurant.uploadManager.manager

import android.content.Intent
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.UploadService
import java.io.Serializable

/**
 * The bar of a failed upload: its retry action sends the same upload to the upload service again
 * (type 1 a review, type 3 a restaurant's photos); a tap on the bar, a swipe or a dismissal takes
 * the bar away.
 */
class UploadRetryListener(
    private val manager: RestaurantUploadManager,
    private val upload: Serializable,
    @UploadService.UploadType private val type: Int
) : AeroBarClickListener {

    override fun onAeroBarActionClicked(aeroBarData: AeroBarData) {
        AeroBarManager.removeAeroBar(aeroBarData)
        val intent = Intent(manager.context, UploadService::class.java)
        intent.putExtra("EXTRA_UPLOAD_OBJECT", upload)
        intent.putExtra("EXTRA_UPLOAD_TYPE", type)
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
