/*
 * Fills a base request from ZConsumerTracker and sends it through Jumbo. Each request gets an
 * event name, the session id in fourthValue, "lat,lng" text in thirdValue, the place id as
 * entityId and numbered vars. The three interface methods share formatLatLng and the slot
 * constants. trackButtonTap takes a separate path through TrackingDispatcher with named var1 to
 * var5 keys, and it runs only when RequestHeaders.provider is set.
 */
package com.zomato.library.locations.newuser.utils.tracking

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.library.locations.newuser.models.NewUserLocationInitConfig
import com.zomato.ui.atomiclib.data.button.ButtonData

class NewUserLocationTrackerImpl: NewUserAddressTracker {

    /**
     * Numbered var slots for setVar, plus named keys for the button-tap map. The address slots
     * share numbers 11, 12 and 13 with location slots, but no single event sets both sets, so
     * within one event each slot is written once.
     */
    companion object {
        const val ENTITY_CELL_ID = 8
        const val ENTITY_CELL_TYPE = 7
        const val ENTITY_IS_SERVICEABLE = 9
        const val ENTITY_INDEX = 10
        const val ENTITY_LOCATION_INDEX = 11
        const val ENTITY_ZOMATO_LOCATION_ID = 12
        const val ENTITY_LOCATION_TYPE_ID = 13
        const val ENTITY_ADDRESS_ENTITY_ID = 11
        const val ENTITY_ADDRESS_ENTITY_TYPE = 12
        const val ENTITY_LATITUDE = 13
        const val ENTITY_LONGITUDE = 14
        const val ENTITY_SOURCE = 15
        const val ENTITY_ENTERED_TEXT = 16
        const val ENTITY_MARKER_MOVED = 17

        const val VAR1 = "var1"
        const val VAR2 = "var2"
        const val VAR3 = "var3"
        const val VAR4 = "var4"
        const val VAR5 = "var5"

    }

    /**
     * Turns latitude 12.9 and longitude 77.6 into "12.9,77.6". Null coordinates give an empty
     * string, so thirdValue is still set.
     */
    fun formatLatLng(lng: ZLatLng?) =
        lng?.run { "${this.latitude},${this.longitude}" } ?: ""

    override fun trackLocationFieldTapped(
        initConfig: NewUserLocationInitConfig,
        lng: ZLatLng?,
        location: ZomatoLocation?,
        index: Int?,
        source: String?,
        text: String,
        isTap: Boolean
    ) {
        // apply configures the builder in place. Absent place or location data becomes empty
        // strings, and booleans go through booleanToString, so these slots are written even when
        // location is null.
        val trackingEvent = ZConsumerTracker.createBaseRequest().apply {
            eventName = "LocationMapScreenSelectorFieldTapped"
            fourthValue = initConfig.sessionId
            thirdValue = formatLatLng(lng)
            entityId = NullSafeUtils.nullToEmpty(location?.place?.placeId)
            setVar(ENTITY_CELL_TYPE,
                NullSafeUtils.nullToEmpty(location?.place?.placeType))
            setVar(ENTITY_CELL_ID, NullSafeUtils.nullToEmpty(location?.place?.placeCellId))
            setVar(ENTITY_IS_SERVICEABLE,
                NullSafeUtils.booleanToString(location?.place?.isO2Serviceablity))
            setVar(ENTITY_INDEX, NullSafeUtils.nullToEmpty(index?.toString()))
            // Slot 11 holds the location's locationId here, whereas trackLocationTextField puts
            // subIndex in the same slot.
            setVar(ENTITY_LOCATION_INDEX,
                NullSafeUtils.nullToEmpty(location?.locationId?.toString()))
            setVar(ENTITY_ZOMATO_LOCATION_ID,
                NullSafeUtils.nullToEmpty(location?.entityId?.toString()))
            setVar(ENTITY_LOCATION_TYPE_ID,
                NullSafeUtils.nullToEmpty(location?.entityType))
            // source and text are set as given, without nullToEmpty.
            setVar(ENTITY_SOURCE, source)
            setVar(ENTITY_ENTERED_TEXT, text)
            // isTap is recorded under the marker-moved slot. Only this event sets slot 17.
            setVar(ENTITY_MARKER_MOVED, NullSafeUtils.booleanToString(isTap))
        }

        // Nothing is sent until the built event is handed to Jumbo.
        Jumbo.sendEvent(trackingEvent.build())
    }

    override fun trackLocationTextField(
        initConfig: NewUserLocationInitConfig,
        identifier: String?,
        text: String,
        isTap: Boolean,
        lng: ZLatLng?,
        location: ZomatoLocation?,
        index: Int?,
        subIndex: Int?,
        source: String?
    ) {
        val trackingEvent = ZConsumerTracker.createBaseRequest().apply {
            // True gives the tap event name, false the name used once typing ends.
            val eventNamePrefix = if (isTap) "LocationMapScreenLocationTextFieldTap" else "LocationMapScreenLocationFieldDidEndTyping"
            eventName = eventNamePrefix
            fourthValue = initConfig.sessionId
            thirdValue = formatLatLng(lng)
            entityId = NullSafeUtils.nullToEmpty(location?.place?.placeId)
            setVar(ENTITY_CELL_TYPE,
                NullSafeUtils.nullToEmpty(location?.place?.placeType))
            setVar(ENTITY_CELL_ID, NullSafeUtils.nullToEmpty(location?.place?.placeCellId))
            setVar(ENTITY_IS_SERVICEABLE,
                NullSafeUtils.booleanToString(location?.place?.isO2Serviceablity))
            setVar(ENTITY_INDEX, NullSafeUtils.nullToEmpty(index?.toString()))
            setVar(ENTITY_LOCATION_INDEX,
                NullSafeUtils.nullToEmpty(subIndex?.toString()))
            setVar(ENTITY_ZOMATO_LOCATION_ID,
                NullSafeUtils.nullToEmpty(location?.entityId?.toString()))
            setVar(ENTITY_LOCATION_TYPE_ID,
                NullSafeUtils.nullToEmpty(location?.entityType))
            setVar(ENTITY_SOURCE, source)
            setVar(ENTITY_ENTERED_TEXT, text)
        }

        Jumbo.sendEvent(trackingEvent.build())
    }

    override fun trackAddAddressSuccess(
        sessionId: String?,
        userAddress: UserAddress,
        lng: ZLatLng?,
        index: Int?
    ) {
        val trackingEvent = ZConsumerTracker.createBaseRequest().apply {
            eventName = "LocationAddAddressAPISuccess"
            // The session id comes straight from the argument here, not from an init config.
            fourthValue = sessionId
            thirdValue = formatLatLng(lng)
            entityId = NullSafeUtils.nullToEmpty(userAddress.place?.placeId)
            setVar(ENTITY_CELL_TYPE,
                NullSafeUtils.nullToEmpty(userAddress.place?.placeType))
            setVar(ENTITY_CELL_ID,
                NullSafeUtils.nullToEmpty(userAddress.place?.placeCellId))
            setVar(ENTITY_IS_SERVICEABLE,
                NullSafeUtils.booleanToString(userAddress.place?.isO2Serviceablity))
            // Unlike the location events, ENTITY_INDEX holds the address id here, not the caller's
            // index.
            setVar(ENTITY_INDEX, userAddress.id.toString())
            setVar(ENTITY_ADDRESS_ENTITY_ID,
                NullSafeUtils.nullToEmpty(userAddress.entityId.toString()))
            setVar(ENTITY_ADDRESS_ENTITY_TYPE,
                NullSafeUtils.nullToEmpty(userAddress.entityType.toString()))
            setVar(ENTITY_LATITUDE, NullSafeUtils.nullToEmpty(userAddress.latitude.toString()))
            setVar(ENTITY_LONGITUDE, NullSafeUtils.nullToEmpty(userAddress.longitude.toString()))
            // The caller's index goes in the entered-text slot. A null index is written as the
            // text "null", because toString on a null Int returns that string.
            setVar(ENTITY_ENTERED_TEXT, index.toString())
        }

        Jumbo.sendEvent(trackingEvent.build())
    }

    fun trackButtonTap(data: ButtonData?, config: NewUserLocationInitConfig, lng: ZLatLng?): Unit {
        // Runs only when a provider is set, and calls prepareTracking on it before the event is
        // dispatched.
        RequestHeaders.provider?.let {
            it.prepareTracking()
            // var1 and var2 report location mode and permission at the moment of the tap. var3
            // holds the tracker's own lat-lng string, and var5 holds the passed coordinates
            // formatted like the other events.
            TrackingDispatcher.trackEvent(data, "tap", hashMapOf(
                Pair(VAR1, NullSafeUtils.booleanToString(LocationService.isLocationModeOn)),
                Pair(VAR2, NullSafeUtils.booleanToString(LocationService.hasLocationPermission())),
                Pair(VAR3, ZConsumerTracker.getLatLngString()),
                Pair(VAR4, config.sessionId),
                Pair(VAR5, formatLatLng(lng))
            ),
                null, null)
        }
    }
}
