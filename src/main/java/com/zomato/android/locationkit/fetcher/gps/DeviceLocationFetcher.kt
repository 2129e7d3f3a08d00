/*
 * Obtains one device location from the fused location provider, either the first location the
 * validator accepts or, failing that, one picked by the selectors from up to maxLocations
 * collected fixes. fetchCurrentLocation tries the last known location first, and if it is rejected
 * it starts periodic updates plus a timeout on the handler. Every fix goes through
 * processLocation, which decides whether to keep collecting or to deliver. requestLocationSettings
 * checks the device settings first and starts a fetch only on success. When lifecycle observing is
 * on, updates pause on process stop and resume while a fetch is still active.
 */
package com.zomato.android.locationkit.fetcher.gps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.utils.LocationService

class DeviceLocationFetcher(
    private val config: FetcherConfig,
    var communicator: LocationCommunicator?
) : LifecycleObserver {

    /**
     * Shared by all fetch paths and cleared after every delivery, so one fetch's fixes never carry
     * into the next.
     */
    private val collectedLocations = ArrayList<Location>(config.maxLocations)
    /**
     * With the default 10000 ms timeout and 10 locations this gives a 1000 ms interval and a 500
     * ms fastest interval, so about maxLocations fixes fit in the timeout window.
     */
    private val locationRequest = LocationRequest.create().apply {
        interval = config.timeoutMillis / config.maxLocations
        fastestInterval = config.timeoutMillis / config.maxLocations / 2
        priority = config.priority
    }
    /**
     * The no-argument constructor binds to the constructing thread's looper, which then runs the
     * timeout runnable.
     */
    private val handler = Handler()
    /**
     * True while a fetch should keep receiving updates; the lifecycle hooks read it to decide
     * whether to stop or restart.
     */
    private var requestingUpdates = false
    private var locationClient: FusedLocationProviderClient? = null

    // Request code used when resolving location settings
    var resolutionRequestCode = Int.MIN_VALUE

    /** The location mode the owner last started a fetch in; a settings failure in that mode retries. */
    var lastPriority = Int.MIN_VALUE

    /**
     * Runs after timeoutMillis without a delivery. It hands over the best collected fix, or else
     * the last known location if location is on and permitted, and otherwise reports
     * onDestroyLocation.
     */
    @SuppressLint("MissingPermission")
    private val timeoutRunnable = Runnable {
        stopUpdates(true)
        if (collectedLocations.isNotEmpty()) {
            deliverBestLocation()
        } else if (LocationService.isLocationModeOn && LocationService.hasLocationPermission()) {
            locationClient?.lastLocation?.addOnSuccessListener {
                if (it != null) {
                    communicator?.onLocationChanged(it)
                    collectedLocations.clear()
                } else {
                    communicator?.onDestroyLocation()
                }
            }
        } else {
            communicator?.onDestroyLocation()
        }
    }

    /**
     * Stops walking a batch as soon as processLocation reports a delivery, since updates were
     * already removed.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.locations.forEach { location ->
                if(processLocation(location)) return
            }
        }
    }

    /**
     * The last known location is passed with finalTry set, so a rejected or null fix still starts
     * updates while there is room to collect. Without a client, only onStartLocation is reported.
     */
    @SuppressLint("MissingPermission")
    fun fetchCurrentLocation() {
        communicator?.onStartLocation()
        collectedLocations.clear()
        locationClient?.lastLocation?.addOnSuccessListener { location ->
            processLocation(location, true)
        }
    }

    /**
     * Returns true once the fetch has ended. Example with maxLocations 3 and two fixes held: a
     * rejected fix becomes the third, canCollectMore turns false, and the best of the three is
     * delivered.
     */
    private fun processLocation(location: Location?, finalTry: Boolean = false): Boolean {
        return when {
            config.locationValidator.isValidLocation(location) -> {
                stopUpdates(true)
                location?.let {
                    communicator?.onLocationChanged(it)
                    collectedLocations.clear()
                }
                true
            }
            canCollectMore() -> {
                location?.let {
                    collectedLocations.add(it)
                }
                when {
                    // Only fetchCurrentLocation passes finalTry, so updates start once; update
                    // callbacks just keep collecting.
                    canCollectMore() && finalTry -> startUpdates(true)
                    !canCollectMore() -> {
                        stopUpdates(true)
                        deliverBestLocation()
                        return true
                    }
                }
                false
            }
            else -> {
                stopUpdates(true)
                deliverBestLocation()
                true
            }
        }
    }

    /**
     * Selectors are asked in order and the first non-null answer wins. If the selector list is
     * null or every selector returns null, the error message is sent instead.
     */
    private fun deliverBestLocation() {
        val selected = config.validators?.firstNotNullOfOrNull { it.getAcceptableLocation(collectedLocations) }
        if (selected != null) {
            communicator?.onLocationChanged(selected)
            collectedLocations.clear()
        } else {
            communicator?.onLocationError(config.locationNotFoundErrorMessage)
            collectedLocations.clear()
        }
    }

    private fun canCollectMore(): Boolean = collectedLocations.size < config.maxLocations

    /**
     * The client exists only if a communicator with a context is present at construction.
     * Otherwise the safe calls make fetching and updates do nothing.
     */
    private fun initClient() {
        communicator?.getContext()?.let {
            LocationServices.getFusedLocationProviderClient(it)
        }?.let {client->
            locationClient = client
        }
    }

    /**
     * A resolvable failure opens the system dialog with resolutionRequestCode, and its result goes
     * back to the activity. Any other failure reports the not-found message.
     */
    fun requestLocationSettings(activityContext: Activity) {
        LocationServices.getSettingsClient(activityContext).checkLocationSettings(LocationSettingsRequest.Builder().apply {
            locationRequest.let {
                addLocationRequest(it)
            }
        }.build()).apply {
            addOnSuccessListener(SuccessListener({ fetchCurrentLocation() }, 0))
            addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    try {
                        exception.startResolutionForResult(activityContext, resolutionRequestCode)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        communicator?.onLocationError(config.locationNotFoundErrorMessage)
                    }
                } else {
                    communicator?.onLocationError(config.locationNotFoundErrorMessage)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startUpdates(requiresRegister: Boolean = false) {
        if (requiresRegister) requestingUpdates = true
        // Bounds the updates on the provider side to the same window as the timeout runnable.
        locationRequest.setExpirationDuration(config.timeoutMillis)

        locationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        // Posted on every start, including a lifecycle resume, so each resume gets a full new
        // timeout window.
        handler.postDelayed(timeoutRunnable, config.timeoutMillis)
    }

    /**
     * The lifecycle stop passes false, which leaves requestingUpdates true so that resume restarts
     * the updates.
     */
    private fun stopUpdates(requiresUnregister: Boolean = false) {
        if (requiresUnregister) requestingUpdates = false
        locationClient?.removeLocationUpdates(locationCallback)
        handler.removeCallbacks(timeoutRunnable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onProcessResume() {
        if (requestingUpdates) startUpdates()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onProcessStop() {
        if (requestingUpdates) stopUpdates()
    }
    companion object{
        private const val DEFAULT_CALLBACK_ID = 0
    }

    init {
        initClient()
        if (config.observeLifecycle) ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

}
