/*
 * Drives the location picker's pin from map camera events, with all state kept on the
 * LocationMapFragment. When a move starts, it cancels pending pin and location callbacks, clears
 * the map text, marks the host's location model as loading and not fetching, and shows a fetching
 * message. When the camera comes to rest, it clears loading and shows the pin. On the first rest
 * it sets up the screen and can play a drop animation; on later rests it schedules onCameraSettled
 * after 300 ms. The flags isInitialCameraMove, pinAnimated, shouldAnimatePin and isWaitingForFix
 * steer these branches.
 */
package com.zomato.library.locations.address.v2.views

import android.view.View
import android.view.animation.BounceInterpolator
import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.GoogleMap
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.tracking.LocationTrackerImpl

class LocationMapCameraListener(private val mapFragment: LocationMapFragment) : GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {

    override fun onCameraIdle() {
        // The null-safe chain means nothing happens when there is no host or location model.
        mapFragment.hostRef
            ?.get()?.getLocationModel()
            ?.setLoading(false)

        mapFragment.binding.apply {

            pinMapPin.visibility = View.VISIBLE

            // This is true only for the first idle. Clearing it here sends every later idle to the
            // else branch.
            if (mapFragment.isInitialCameraMove) {

                mapFragment.isInitialCameraMove = false

                mapFragment.setPinEnabled(false)
                LocationTrackerImpl.trackWifiStatus("map_camera_change_initial", mapFragment.map.cameraPosition.target.latitude.toString(), mapFragment.map.cameraPosition.target.longitude.toString())

                poiTitleContainer.visibility = View.VISIBLE

                rippleBackground.visibility = View.VISIBLE
                // The drop plays only if the pin has not animated yet and the fragment allows it.
                // isPinAnimating stays set until AnimatorListener handles the end.
                if (!mapFragment.pinAnimated) {
                    if (mapFragment.shouldAnimatePin) {
                        mapFragment.isPinAnimating = true
                        // The pin starts 200 px above its rest spot and bounces down to 0 over
                        // 1000 ms.
                        pinMapPin.translationY = -200.toFloat()
                        pinMapPin
                            .animate()
                            .setInterpolator(BounceInterpolator())
                            .translationY(0.toFloat())
                            .setDuration(1000L)
                            .setListener(AnimatorListener(mapFragment))
                            .start()
                    }
                }

            } else {

                mapFragment.setPinEnabled(true)

                if (mapFragment.shouldHideMyLocationButtons) {
                    myLocationV2.visibility = View.GONE
                    myLocationV3.visibility = View.GONE
                }

                pinMessageLayout.visibility = View.GONE
                poiLayout.visibility = View.VISIBLE

                poiTitleContainer.visibility = View.VISIBLE

                // If the user moves the map again within 300 ms, onCameraMoveStarted removes this
                // callback, so only a camera that stays still settles.
                mapFragment.pinHandler.postDelayed({ mapFragment.onCameraSettled() }, 300L)
            }
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only user drags are tracked. Moves started by animations or the API skip the event but
        // still reset the state below.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            Jumbo.sendEvent(ZConsumerTracker.createBaseRequest().apply {
                eventName = "LocationMapScreenPinMovedByUser"
                var4 = LocationSessionHandler.getSessionId()
            }.build())
        }
        // Passing null removes every queued runnable and message on both handlers, including a
        // pending onCameraSettled.
        mapFragment.pinHandler.removeCallbacksAndMessages(null)
        mapFragment.locationHandler.removeCallbacksAndMessages(null)
        mapFragment.viewmodel.mapTextLiveData.value = null
        mapFragment.hostRef?.get()?.getLocationModel()?.setLoading(true)
        mapFragment.binding.apply {
            pinMessageLayout.visibility = View.GONE

            if (mapFragment.shouldHideMyLocationButtons) {
                myLocationV2.visibility = View.GONE
                myLocationV3.visibility = View.GONE
            }

            rippleBackground.stopRippleAnimation()
        }
        mapFragment.hostRef
            ?.get()?.getLocationModel()
            ?.setFetching(false)

        val errorMessage = ResourceUtils.getString(R.string.fetching_pin_location)
        mapFragment.hostRef
            ?.get()?.getLocationModel()
            ?.errorMessage?.value = errorMessage
        // Clearing this flag stops a late GPS fix from snapping the pin while the user is choosing
        // a spot by hand.
        mapFragment.isWaitingForFix = false
    }
}
