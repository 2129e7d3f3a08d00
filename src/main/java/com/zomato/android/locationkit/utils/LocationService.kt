/*
 * Exposes the device's location state through static accessors and keeps the registries of
 * location listeners. Every accessor in the companion reads through the lateinit instance, so it
 * must be assigned before any of them except hasInstance is used. Coordinates, city, place and
 * address data come from the cached location of fetcher.locationManager. Permission, location mode
 * and GPS checks query the platform on each call. The observerManager, communicatorManager and
 * currentManager fields all hold that same manager, so listeners and the cached location share one
 * source.
 */
package com.zomato.android.locationkit.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zomato.android.locationkit.data.City
import com.zomato.android.locationkit.data.Place
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.BaseLocationManager
import com.zomato.android.locationkit.fetcher.LocationProvider
import com.zomato.android.locationkit.fetcher.LocationRequester
import com.zomato.android.locationkit.fetcher.communicators.LocationListener2
import com.zomato.android.locationkit.fetcher.communicators.LocationStateListener
import com.zomato.commons.helpers.BasePreferencesManager
import java.lang.ref.WeakReference

class LocationService internal constructor(val fetcher: LocationProvider) : LocationRequester {

    val observerManager: BaseLocationManager
    private val communicatorManager: BaseLocationManager
    val currentManager: BaseLocationManager

    init {
        observerManager = fetcher.locationManager
        communicatorManager = fetcher.locationManager
        currentManager = fetcher.locationManager
        fetcher.locationManager
    }

    companion object {
        init {
            LinkedHashMap<Any, Any>()
        }

        /**
         * Follows location to the cached location and yields 0 when nothing is cached; entityId
         * does the same.
         */
        val addressId: Int
            get() = location?.addressId ?: 0
        /**
         * This is null when no location is cached, and also when the cached location has no city.
         */
        val city: City?
            get() = instance.currentManager.cachedZomatoLocation?.city

        val cityId: Int
            get() = instance.currentManager.cachedZomatoLocation?.city?.id ?: 0

        val entityId: Int
            get() = location?.entityId ?: 0

        val entityType: String
            get() = location?.entityType.orEmpty()

        /**
         * Reading this before assignment throws UninitializedPropertyAccessException, and every
         * companion getter except hasInstance reads it.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: LocationService

        /** Whether [instance] has been assigned yet. */
        val hasInstance: Boolean
            get() = ::instance.isInitialized

        val latitude: Double
            get() = instance.currentManager.latitude
        val longitude: Double
            get() = instance.currentManager.longitude
        val place: Place?
            get() = instance.currentManager.cachedZomatoLocation?.place

        val location: ZomatoLocation?
            get() = instance.getCurrentLocation()

        /**
         * If the setting is missing, locationMode yields 0, which equals LOCATION_MODE_OFF, so the
         * mode reads as off.
         */
        val isLocationModeOn: Boolean
            get() = locationMode != Settings.Secure.LOCATION_MODE_OFF

        /**
         * This is 1 only when the mode is on and a location permission is granted; otherwise it is
         * 0.
         */
        val locationReadiness: Int
            get() = if (isLocationModeOn && hasLocationPermission()) 1 else 0

        val locationMode: Int
            get() {
                var locationMode = 0
                try {
                    // getInt throws SettingNotFoundException when the setting is absent; the
                    // exception is caught here, and 0 is kept.
                    locationMode = Settings.Secure.getInt(instance.fetcher.diningApp.getContentResolver(), Settings.Secure.LOCATION_MODE)
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }

                return locationMode
            }

        /**
         * Below Android S, hasLocationPermission already checks only fine location. From S onward
         * it also accepts coarse, so fine location is checked directly here.
         */
        val isFineLocationGranted: Boolean
            get() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    return hasLocationPermission()
                } else {
                    return ContextCompat.checkSelfPermission(instance.fetcher.diningApp, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                }
            }

        /**
         * From Android S onward, either fine or coarse location counts as granted. A null context
         * yields false.
         */
        fun hasLocationPermission(): Boolean {
            val context: Context? = instance.fetcher.diningApp

            if (context != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                } else {
                    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                }
            }
            return false
        }

        /**
         * Both conditions must hold: an enabled network provider alone does not count as
         * available.
         */
        fun isLocationAvailable(): Boolean {
            return hasLocationPermission() && isGpsProviderEnabled
        }

        val isGpsProviderEnabled: Boolean
            get() {
                val locationManager: LocationManager = instance.fetcher.diningApp.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // getProviders(true) lists only enabled providers, so a disabled GPS provider
                // never matches.
                for (name in locationManager.getProviders(true)) {
                    if (name == LocationManager.GPS_PROVIDER) {
                        return true
                    }
                }
                return false
            }
    }

    override fun startLocationRequest(activity: FragmentActivity, startAutoLocation: Boolean) {
        observerManager.startLocationRequest(activity, startAutoLocation)
    }

    /**
     * The observer is stored as a weak reference, so registering it does not keep it alive. A
     * listener that is already registered is skipped, and cleared references stay in the list.
     */
    fun addObserver(locationCommunicator: LocationListener2) {
        val size = observerManager.getLocationObservers().size
        for (i in 0 until size) {
            // Already registered
            if (observerManager.getLocationObservers()[i].get() == locationCommunicator) {
                return
            }
        }
        observerManager.getLocationObservers().add(WeakReference(locationCommunicator))
    }

    /**
     * Duplicate handling and weak storage work as in addObserver, but on the state-listener list.
     */
    fun addCommunicator(zomatoLocationStateListener: LocationStateListener) {
        for (reference in communicatorManager.getZomatoLocationObservers()) {
            // Already registered
            if (reference.get() == zomatoLocationStateListener) {
                return
            }
        }
        communicatorManager.getZomatoLocationObservers().add(WeakReference(zomatoLocationStateListener))
    }

    /**
     * Parses the stored "accuracy" preference, defaulting to "0"; for example "12.5" gives 12.5f.
     * A non-numeric value throws NumberFormatException.
     */
    val accuracy: Float
        get() = BasePreferencesManager.getString("accuracy", "0").toFloat()

    fun getCurrentLocation(): ZomatoLocation? {
        return currentManager.cachedZomatoLocation
    }

    /**
     * Only the first match is removed. The break is required because size is captured before the
     * loop and removeAt shifts later entries, so continuing would index past the end.
     */
    fun removeObserver(locationCommunicator: LocationListener2) {
        val size = observerManager.getLocationObservers().size
        for (i in 0 until size) {
            if (observerManager.getLocationObservers()[i].get() == locationCommunicator) {
                observerManager.getLocationObservers().removeAt(i)
                break
            }
        }
    }

    /**
     * Like removeObserver, this stops after the first removal, so the captured size never overruns
     * the shrunken list.
     */
    fun removeCommunicator(zomatoLocationStateListener: LocationStateListener) {
        val size = communicatorManager.getZomatoLocationObservers().size
        for (i in 0 until size) {
            if (communicatorManager.getZomatoLocationObservers()[i].get() == zomatoLocationStateListener) {
                communicatorManager.getZomatoLocationObservers().removeAt(i)
                break
            }
        }
    }
}
