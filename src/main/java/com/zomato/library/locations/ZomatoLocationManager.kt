/*
 * Keeps the app's current city and location in step and starts location lookups along two routes.
 * On first use it restores the city id, either from preferences or from the cached location, and
 * copies it into several preference keys. Lookups go through the Play services
 * DeviceLocationFetcher when Google Play services report success. Otherwise they go through the
 * platform LocationManager, whose fixes reach the shared ZomatoLocationListener, which has this
 * object in its listeners list. The provider flags, the LocationManager, the delay task and the
 * fetcher are shared mutable fields that later calls reuse.
 */
package com.zomato.library.locations

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.AsyncTask
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.android.gms.common.GooglePlayServicesUtil
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.BaseLocationManager
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.fetcher.communicators.LocationStateListener
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.fetcher.gps.FetcherConfig
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.gps.ZomatoDeviceLocationCommunicator
import com.zomato.library.locations.gps.ZomatoGPSFetcher
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import payments.zomato.wallet.LocationUpdateHelper

object ZomatoLocationManager : BaseLocationManager(), LocationUpdateCallback {
  /**
   * Set only to true, when startLocationUpdates finds the provider enabled; nothing in this object
   * sets them back to false.
   */
  @JvmField var networkProviderEnabled = false
  @JvmField var gpsProviderEnabled = false
  @JvmField var locationManager: LocationManager? = null
  @JvmField var locationTask: LocationDelayTask? = null
  /**
   * Created on first need and shared by setupDeviceLocationFetcher and startLocationRequest;
   * startFetcher builds its own fetcher instead.
   */
  @JvmField var deviceLocationFetcher: DeviceLocationFetcher? = null

  @JvmField val locationListener = ZomatoLocationListener()

  /**
   * Starts at 0, so the comparison in init treats 0 as the previous city.
   */
  @JvmField var cityId = 0

  /**
   * Runs once, when the object is first used: it adds itself to the listener's list, then restores
   * the city.
   */
  init {
    // ------ Init part ------
    locationListener.listeners.add(this)
    // A value of -1 marks a missing entry, and takeIf turns it into null. For example, a stored 12
    // restores city 12 and copies cached_zomato_is_metric (default "true") into
    // city_details_is_metric.
    val cachedCityId = BasePreferencesManager
      .getInt(
        "cached_zomato_city_id",
        -1
      ).takeIf { it != -1 }
    if (cachedCityId != null) {
      BasePreferencesManager.putString(
        "city_details_is_metric",
        BasePreferencesManager.getString("cached_zomato_is_metric", "true")
      )
      BasePreferencesManager.putInt(cachedCityId, "o2_city_id")
      cityId = cachedCityId
      BasePreferencesManager.putInt(cachedCityId, "city_id")
      GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
      }
    } else {
      // Without a cached id, the city comes from the cached location; is_metric is stored as the
      // opposite of useMiles, so a city that uses miles gets "false".
      val city = cachedZomatoLocation?.city
      if (city != null) {
        val previousCityId = cityId
        BasePreferencesManager.putString(
          "city_details_is_metric",
          (city.useMiles().not()).toString()
        )
        BasePreferencesManager.putInt(city.id, "o2_city_id")
        cityId = city.id
        BasePreferencesManager.putInt(city.id, "city_id")
        // previousCityId is read before cityId is overwritten; because cityId is still 0 during
        // init, any city with a non-zero id triggers the aerobar refresh and the tracking event.
        if (previousCityId != city.id) {
          AeroBarTrackingHelper.trackEvent("aerobar_refresh_api_called", "", "")
          AeroBarManager.fetchAeroBar()
        }
      }
    }
  }

  @JvmStatic
  fun startLocationUpdates() {
    try {
      val context = FeedCommunicatorHolder.application

      locationManager =
          context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
      // getProviders(true) lists only the providers that are enabled.
      locationManager
          ?.getProviders(true)
          ?.forEach { provider ->
            if (LocationManager.GPS_PROVIDER == provider) {
              gpsProviderEnabled = true
            }

            if (LocationManager.NETWORK_PROVIDER == provider) {
              networkProviderEnabled = true
            }
          }

      val locationListener = locationListener

      // If neither provider is enabled, no updates are registered and no delay task starts.
      if (networkProviderEnabled || gpsProviderEnabled) {

        if (gpsProviderEnabled) {
          // Android reads 1000 and 500f as at least 1000 ms and 500 m between updates, so a fix
          // comes at most once a second and only after moving 500 m.
          locationManager?.requestLocationUpdates(
              LocationManager.GPS_PROVIDER, 1000, 500f, locationListener
          )
        }

        if (networkProviderEnabled) {
          locationManager!!.requestLocationUpdates(
              LocationManager.NETWORK_PROVIDER, 1000, 500f, locationListener
          )
        }
        // Any previous delay task has stopOnFinish cleared before a new task on the thread pool
        // replaces it; both tasks use the same listener.
        locationTask?.stopOnFinish = false
        locationTask = LocationDelayTask(locationListener)
        locationTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
      }
    } catch (se: SecurityException) {
      RequestHeaders.provider?.logException(se)
    } catch (e: Exception) {
      RequestHeaders.provider?.logException(e)
    }
  }

  @JvmStatic
  fun getLocationErrorMessage(withRetry: Boolean): String? {
    // A locationMode of 1 gives accuracy-settings text. Otherwise a generic retry message is
    // returned only when withRetry is true, and null when it is false.
    return if (LocationService.locationMode == 1) {
      if (withRetry) {
        ResourceUtils.getString(R.string.ordersdk_location_accuracy_settings_no_results_text)
      } else {
        ResourceUtils.getString(R.string.ordersdk_location_accuracy_settings_text)
      }
    } else {
      if (withRetry) {
        ResourceUtils.getString(R.string.error_try_again)
      } else {
        null
      }
    }
  }

  @JvmStatic
  fun setupDeviceLocationFetcher() {
    if (deviceLocationFetcher == null) {
      deviceLocationFetcher =
          DeviceLocationFetcher(ZomatoGPSFetcher, ZomatoDeviceLocationCommunicator())
    }

    deviceLocationFetcher?.apply {
      // lastPriority takes the current locationMode on every call, even when no fetch follows.
      val currentMode = LocationService.locationMode
      lastPriority = currentMode
      // The fetch runs only when location permission is granted and location mode is on; otherwise
      // the call only creates the fetcher and records the mode.
      if (LocationService.hasLocationPermission() && LocationService.isLocationModeOn) {
        fetchCurrentLocation()
      }
    }
  }

  /** A picked location becomes the app's location, and the screens waiting on it hear so (locationEvent). */
  fun handleLocationUpdate(zomatoLocation: ZomatoLocation, source: String) {
    LocationUpdateHelper.updateLocation(0, zomatoLocation, this, source)
    locationEvent.value = null
  }

  override fun startLocationRequest(activity: FragmentActivity, permissionCheck: Boolean) {
    val application = FeedCommunicatorHolder.application
    // 0 is ConnectionResult.SUCCESS, so Play services must be usable here; otherwise
    // startLocationUpdates uses the platform LocationManager.
    if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(application) == 0) {
      try {
        // permissionCheck is passed to PermissionChecks, and the settings request runs only when
        // that check returns true.
        if (PermissionChecks.checkLocationPermission(activity, permissionCheck)) {
          if (deviceLocationFetcher == null) {
            deviceLocationFetcher =
                DeviceLocationFetcher(ZomatoGPSFetcher, ZomatoDeviceLocationCommunicator())
          }
          deviceLocationFetcher!!.requestLocationSettings(activity)
        }
      } catch (e: Throwable) {
        RequestHeaders.provider?.logException(e)
      }
    } else {
      startLocationUpdates()
    }
  }

  override fun onError(errorString: String?) {
    // Errors are passed on only when the inherited isRequesting flag shows no request in progress.
    if (!isRequesting) {
      onLocationError(errorString)
    }
  }

  override fun onLocationChanged2(loc: Location) {
    onLocationChanged(loc)
  }

  override fun onStart() {
    // Starting reports "locationTimedOut" through onLocationError.
    onLocationError("locationTimedOut")
  }

  override fun onStop() {

  }

  override fun startFetcher(
      activity: Activity,
      fetcherConfig: FetcherConfig,
      communicator: LocationCommunicator,
      showRationale: () -> Boolean,
  ): DeviceLocationFetcher {
    // Builds a new fetcher from the given config and communicator on each call. It is returned
    // even when Play services are missing or permission is denied, and in that case no settings
    // request was made.
    val locationFetcher = DeviceLocationFetcher(fetcherConfig, communicator)
    if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.applicationContext) == 0) {
      try {
        if (PermissionChecks.checkLocationPermission(activity, false)) {
          locationFetcher.requestLocationSettings(activity)
        }
      } catch (e: Throwable) {
        RequestHeaders.provider?.logException(e)
      }
    }
    return locationFetcher
  }

  override fun onLocationResolved(location: Location, callback: LocationStateListener) {
  }
}
