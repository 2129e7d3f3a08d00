/*
 * Takes Google Play services connection and location-settings callbacks and location fixes, then
 * passes them on to the registered LocationUpdateCallback entries. It shares state with
 * ZomatoLocationManager: it asks that manager to start updates, unregisters itself from its
 * locationManager, resets its cityId, and clears stopOnFinish on its locationTask. Each fix is
 * stored in the latitude and longitude fields and in preferences. The listener then removes
 * itself, so one registration yields one fix. LocationDelayTask calls stopUpdates after its delay
 * unless a fix has arrived first.
 */
package com.zomato.library.locations

import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.provider.Settings

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder

open class ZomatoLocationListener : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        ResultCallback<Result>, com.google.android.gms.location.LocationListener {
    /**
     * Each event is sent to every entry in turn. Adding or removing entries from inside a callback
     * makes the ArrayList iterator throw ConcurrentModificationException.
     */
    @JvmField
    val listeners = ArrayList<LocationUpdateCallback>()
    /**
     * Hold the most recent fix and stay at 0.0 until the first one arrives.
     */
    @JvmField
    var latitude = 0.0
    @JvmField
    var longitude = 0.0

    init {
        val builder = LocationSettingsRequest.Builder()
        // setAlwaysShow asks Play services to show the settings dialog without a "never" choice.
        builder.setAlwaysShow(true)
        val mLocationRequest = LocationRequest.create()
        val priority = 102
        // The priority is validated as it is assigned to the request.
        mLocationRequest.priority = priority
        // LocationRequest intervals are in milliseconds: updates about every 50 seconds, but
        // accepted as often as every 2 seconds.
        mLocationRequest.interval = 50000
        mLocationRequest.fastestInterval = 2000
        builder.addLocationRequest(mLocationRequest)
        builder.build()
    }

    final override fun onConnected(bundle: Bundle?) {
        try {
            val pm: PackageManager
            try {
                pm = FeedCommunicatorHolder.application.packageManager
                // Returns early when the device reports none of the three location features.
                if (!pm.hasSystemFeature(PackageManager.FEATURE_LOCATION) && !pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) && !pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)) {
                    return
                }
            } catch (ex: SecurityException) {
                CrashlyticsHelper.recordException(ex)
                ex.toString()
                return
            }
            throw NullPointerException()
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    final override fun onConnectionSuspended(i: Int) {

    }

    /**
     * A failed connection still starts location updates through the manager.
     */
    final override fun onConnectionFailed(connectionResult: ConnectionResult) {
        ZomatoLocationManager.startLocationUpdates()
    }

    final override fun onResult(result: Result) {
        // The cast throws ClassCastException for any Result that is not a LocationSettingsResult.
        val sres = result as LocationSettingsResult
        when (sres.status.statusCode) {
            CommonStatusCodes.SUCCESS -> ZomatoLocationManager.startLocationUpdates()
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                for (listener in listeners) {
                    listener.onError("locationSettingsInadequate")
                }
            }
            // Listeners are told to stop first. Updates then start anyway if location mode is
            // sensors-only, and any other status code not handled here is ignored.
            CommonStatusCodes.RESOLUTION_REQUIRED -> {
                for (listener in listeners) {
                    listener.onStop()
                }
                try {

                    // When LOCATION_MODE cannot be read, Settings.Secure throws
                    // SettingNotFoundException, which the generic catch records.
                    val locMode = Settings.Secure.getInt(FeedCommunicatorHolder.application.contentResolver
                            , Settings.Secure.LOCATION_MODE)

                    if (locMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                        ZomatoLocationManager.startLocationUpdates()
                    }

                } catch (e: IntentSender.SendIntentException) {
                } catch (e: Exception) {
                    CrashlyticsHelper.recordException(e)
                }

            }
        }
    }

    /**
     * Resets the manager's cityId to 0 and unregisters this listener from the platform
     * LocationManager, ignoring failures. It then calls onStart on every callback, whether or not
     * it was registered.
     */
    fun stopUpdates() {
        ZomatoLocationManager.cityId = 0
        if (ZomatoLocationManager.locationManager != null) {
            try {
                ZomatoLocationManager.locationManager?.removeUpdates(this)
            } catch (ex: SecurityException) {
                ex.toString()
            } catch (e: Exception) {
                e.toString()
            }

        }

        for (listener in listeners) {
            listener.onStart()
        }
    }

    /**
     * Stores the fix, for example latitude 12.97 as the string "12.97" under "lat1", then forwards
     * it to every callback.
     */
    final override fun onLocationChanged(location: Location) {
        val currentTime = System.currentTimeMillis() / 1000
        if (location != null) {
            latitude = location.getLatitude()
            longitude = location.getLongitude()
            BasePreferencesManager.putString2("lat1", latitude.toString() + "")
            BasePreferencesManager.putString2("lon1", longitude.toString() + "")
            // Clearing stopOnFinish makes the pending LocationDelayTask skip stopUpdates when its
            // five-second sleep ends.
            if (ZomatoLocationManager.locationTask != null) {
                ZomatoLocationManager.locationTask?.stopOnFinish = false
            }
            for (listener in listeners) {
                listener.onLocationChanged2(location)
            }
        }
        // Unregistering after every fix means a new registration is needed for the next one.
        if (ZomatoLocationManager.locationManager != null) {
            try {
                ZomatoLocationManager.locationManager?.removeUpdates(this)
            } catch (ex: SecurityException) {
                ex.toString()
            } catch (th: Throwable) {
                CrashlyticsHelper.recordException(th)
            }

        }
    }

    final override fun onProviderDisabled(s: String) {
        val currentTime = System.currentTimeMillis() / 1000
    }

    final override fun onProviderEnabled(s: String) {
        val currentTime = System.currentTimeMillis() / 1000
    }

    final override fun onStatusChanged(s: String, i: Int, bundle: Bundle) {
        val currentTime = System.currentTimeMillis() / 1000

    }
}
