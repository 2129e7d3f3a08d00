/*
 * Turns user actions on the location search, map and address screens into analytics events. Most
 * methods follow one pattern: start a request with ZConsumerTracker.createBaseRequest(), set an
 * event name from the string fields below, put the session id in var1, fill var2, var3 and
 * numbered slots with screen values, then hand the built request to Jumbo.track. trackPinDrop and
 * trackAddressCardAction call send() on the builder instead. trackSearchSourceChange starts from
 * createLocationRequest, and trackLocationSync and trackLocationStored pass their arguments
 * straight to ZConsumerTracker helpers. The UI-tracking methods forward UiTrackingData to
 * TrackingDispatcher only while RequestHeaders.provider is non-null. The only state is addressText
 * and the companion flag appLaunchTracked, which limits trackStepChange to one event per process.
 */
package com.zomato.library.locations.tracking

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.library.zomato.commonskit.MxDiningHelper
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.library.locations.search.model.SearchRequest
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

/**
 * Each override sends one event, or none, and returns nothing. The slot numbers passed to setVar
 * are part of the reported payload, so moving a value to another slot changes what the analytics
 * side receives.
 */
class LocationActivityTrackingImpl : LocationTrackingListener {
    @JvmField val locationPageViewedEvent = "LocationPageViewed"
    @JvmField val searchLocationClosedTappedEvent = "SearchLocationClosedTapped"
    @JvmField val searchLocationSearchBarTappedEvent = "SearchLocationSearchBarTapped"
    @JvmField val searchLocationSearchSuccessEvent = "SearchLocationSearchSuccess"
    @JvmField val searchLocationSearchFailedEvent = "SearchLocationSearchFailed"
    @JvmField val searchLocationPreLoadedResultsTappedEvent =
        "SearchLocationPreLoadedResultsTapped"
    @JvmField val searchLocationSearchResultsTappedEvent = "SearchLocationSearchResultsTapped"
    @JvmField val searchLocationCurrentLocationTappedEvent =
        "SearchLocationCurrentLocationTapped"
    @JvmField val searchLocationCurrentLocationGpsStatusEvent =
        "SearchLocationCurrentLocationGPSStatus"
    @JvmField val searchLocationAddAddressTappedEvent = "SearchLocationAddAddressTapped"
    @JvmField val locationMapScreenApiSuccessEvent = "LocationMapScreenAPISuccess"
    @JvmField val locationMapScreenApiFailedEvent = "LocationMapScreenAPIFailed"
    @JvmField val locationMapScreenSelectorFieldTappedEvent =
        "LocationMapScreenSelectorFieldTapped"
    @JvmField val locationMapScreenTextFieldTapEvent = "LocationMapScreenLocationTextFieldTap"
    @JvmField val locationMapScreenTextFieldEndTypingEvent =
        "LocationMapScreenLocationFieldDidEndTyping"
    @JvmField val locationMapScreenChangeLocationTappedEvent =
        "LocationMapScreenChangeLocationButtonTapped"
    @JvmField val locationMapScreenSearchBarTappedEvent =
        "LocationMapScreenSearchBarTapped"
    @JvmField val locationMapScreenNickNameSelectedEvent =
        "LocationMapScreenNickNameSelected"
    @JvmField val locationMapScreenNextTappedEvent = "LocationMapScreenNextTapped"
    @JvmField val locationMapScreenPinMovedEvent = "LocationMapScreenPinMoved"
    @JvmField val locationAddAddressApiSuccessEvent = "LocationAddAddressAPISuccess"
    @JvmField val locationAddAddressApiFailedEvent = "LocationAddAddressAPIFailed"
    @JvmField val locationGeocodePromptShownEvent = "LocationGeocodePromptShown"
    @JvmField val locationGeocodePromptTappedEvent = "LocationGeocodePromptTapped"
    @JvmField val locationOnAddAddressEvent = "LocationOnAddAddressEvent"
    @JvmField val locationMapPagePromptImpressionEvent =
        "LocationMapPagePromptImpression"
    @JvmField val appLaunchAddressChangeEvent = "AppLaunchAddressChange"
    /**
     * This name and mapFlowName are the two values written by trackLocationDetected,
     * trackSearchQuery and trackFilterApplied. The choice comes from the
     * "enable_address_search_flow" preference.
     */
    @JvmField val addressSearchFlowName = "address_search_flow"
    @JvmField val mapFlowName = "map_flow"

    /** The address page's current message about the address. */
    private var addressText: String? = null

    /**
     * Overwrites the stored text on every call; passing null clears it.
     */
    override fun setAddressText(addressText: String?) {
        this.addressText = addressText
    }

    /**
     * Sends LocationMapScreenNickNameSelected. It uses the shared map-screen layout that several
     * methods below repeat: var2 holds the viewport focus, var3 the place id, slots 7 to 9 the
     * place type, cell id and serviceability flag, slots 10 and 11 the count and radius, slots 12
     * and 13 the entity, slot 14 the group, and here slot 15 the mode.
     */
    override fun trackLocationSelected(
        zomatoLocation: ZomatoLocation?,
        locationViewPortFocus: ZLatLng?,
        locationsCount: Int?,
        radius: Int?,
        sessionId: String?,
        group: String?,
        mode: String?
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationMapScreenNickNameSelectedEvent
                var1 = sessionId
                // A focus at latitude 12.97 and longitude 77.59 becomes "12.97,77.59". A null
                // focus becomes an empty string, not the "null,null" text that the string-template
                // methods produce.
                var2 = locationViewPortFocus?.run { "$latitude,$longitude" } ?: ""
                // nullToEmpty covers both a null location and a null place, so these place fields
                // reach the request as text rather than null.
                var3 = NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeCellId))
                setVar(9, NullSafeUtils.booleanToString(zomatoLocation?.place?.isO2Serviceablity))
                // Unlike the place fields, a missing count or radius goes into the slot as null,
                // because ?.toString() is not wrapped in nullToEmpty.
                setVar(10, locationsCount?.toString())
                setVar(11, radius?.toString())

                // The safe call yields null here when the location itself is null.
                setVar(12, zomatoLocation?.entityId?.toString())
                setVar(13, zomatoLocation?.entityType)

                setVar(14, group)
                setVar(15, mode)
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends LocationMapScreenSearchBarTapped with the same map-screen layout as
     * trackLocationSelected, but it stops at slot 14 and leaves slot 15 unset.
     */
    override fun trackSearchResult(
        sessionId: String?,
        locationViewPortFocus: ZLatLng?,
        zomatoLocation: ZomatoLocation?,
        locationsCount: Int?,
        radius: Int?,
        group: String?
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationMapScreenSearchBarTappedEvent
                var1 = sessionId
                var2 = locationViewPortFocus?.run { "$latitude,$longitude" } ?: ""
                var3 = NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeCellId))
                setVar(9, NullSafeUtils.booleanToString(zomatoLocation?.place?.isO2Serviceablity))
                setVar(10, locationsCount?.toString())
                setVar(11, radius?.toString())

                setVar(12, zomatoLocation?.entityId?.toString())
                setVar(13, zomatoLocation?.entityType)

                setVar(14, group)
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends the SearchLocationClosedTapped event, with the vertical in var2, the query in var3 and
     * the integer error code as text in slot 7. For example, 404 becomes "404".
     */
    override fun trackErrorCode(errorCode: Int, sessionId: String?, vertical: String?, query: String?) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = searchLocationClosedTappedEvent
                var1 = sessionId
                var2 = vertical
                var3 = query
                setVar(7, errorCode.toString())
            }


        Jumbo.track(builder.build())
    }

    /**
     * The tap type picks the event: "click" sends the geocode prompt tapped event and "impression"
     * sends the prompt shown event. Any other value, including null, leaves the event name empty,
     * and the request is still built and sent.
     */
    override fun trackPinDrop(tapType: String?, isSavedSuccessfully: Boolean, sessionId: String?, latLng: ZLatLng?, zomatoLocation: ZomatoLocation?) {
        val eventName = when (tapType) {
            "click" -> locationGeocodePromptTappedEvent
            "impression" -> locationGeocodePromptShownEvent
            else -> ""
        }
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                this.eventName = eventName
                var1 = sessionId
                // A missing position is sent as "null,null"
                var2 = "${latLng?.latitude},${latLng?.longitude}"
                var3 = NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeCellId))
                // The save result is sent as "1" for true and "0" for false, not through
                // booleanToString as the serviceability flags are.
                setVar(9, if (isSavedSuccessfully) "1" else "0")
            }


        // Dispatched through the builder's own send() rather than Jumbo.track(build()), the same
        // route used by trackAddressCardAction.
        builder.send()
    }

    /**
     * Reports AppLaunchAddressChange only on the first call in the process. For example, a first
     * call with index 1 of 3 steps sends "1" in var2 and "3" in var3, and every later call, from
     * any instance, does nothing.
     */
    override fun trackStepChange(index: Int, totalSteps: Int, sessionId: String?) {
        // Sent only once per process
        if (!appLaunchTracked) {
            // The flag is set before the request is built. A later call therefore skips the event
            // even if this one never reaches Jumbo. Because the flag lives in the companion
            // object, it is shared by every instance.
            appLaunchTracked = true
            val builder =
                ZConsumerTracker.createBaseRequest().apply {
                    eventName = appLaunchAddressChangeEvent
                    var1 = sessionId
                    var2 = index.toString()
                    var3 = totalSteps.toString()
                }


            Jumbo.track(builder.build())
        }
    }

    /**
     * Forwards the view data to TrackingDispatcher with the action "tap", the same action used by
     * trackClickEvent and trackUiEvent. While RequestHeaders.provider is null, nothing is sent at
     * all.
     */
    override fun trackViewEvent(trackingData: UiTrackingData?, extra: Map<String, Any?>?) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTrackingHelper()
            TrackingDispatcher.trackEvent(trackingData, "tap", extra, null, null)
        }
    }

    /**
     * Passes all three arguments unchanged to ZConsumerTracker.trackSavedLocationDelete.
     */
    override fun trackLocationSync(location: ZomatoLocation?, sessionId: String?, errorCode: String?) {
        ZConsumerTracker.trackSavedLocationDelete(location, sessionId, errorCode)
    }

    /**
     * Sends SearchLocationPreLoadedResultsTapped for a non-null location, so its fields are read
     * without a null check on the location itself. The two similarly named string parameters go to
     * different places: latLng goes to var2 as passed, and latlng goes to slot 11.
     */
    override fun trackLocationUpdate(
        location: ZomatoLocation,
        latlng: String?,
        lng: Int,
        sessionId: String?,
        latLng: String?,
        gpsStatus: Boolean?,
        group: String?
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = searchLocationPreLoadedResultsTappedEvent
                var1 = sessionId
                var2 = latLng
                var3 = NullSafeUtils.nullToEmpty(location.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(location.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(location.addressId.toString()))
                setVar(9, NullSafeUtils.nullToEmpty(location.locationId.toString()))
                // booleanToString converts the nullable GPS status in the same way the
                // serviceability flags are converted elsewhere.
                setVar(10, NullSafeUtils.booleanToString(gpsStatus))
                setVar(11, latlng)
                // The Int parameter lng is sent as its decimal text in slot 12. Slots 13 and 15
                // are left unset.
                setVar(12, lng.toString())
                setVar(14, group)
                setVar(16, location.poiId.toString())
            }


        Jumbo.track(builder.build())
    }

    /**
     * Same gate and "tap" action as trackViewEvent. The data passed in is forwarded without
     * change.
     */
    override fun trackClickEvent(trackingData: UiTrackingData?, extra: Map<String, Any?>?) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTrackingHelper()
            TrackingDispatcher.trackEvent(trackingData, "tap", extra, null, null)
        }
    }

    /**
     * Here the ButtonData argument named extra is what TrackingDispatcher receives as the tracking
     * data, and the map named trackingData goes in as the extras. This is the reverse of the names
     * used in the neighbouring methods.
     */
    override fun trackButtonClick(extra: ButtonData?, trackingData: Map<String, Any?>?) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTrackingHelper()
            TrackingDispatcher.trackEvent(extra, "tap", trackingData, null, null)
        }
    }

    /**
     * Sends LocationOnAddAddressEvent with both booleans converted by booleanToString. Slot 7 is
     * always an empty string and slot 8 carries twoStates.
     */
    override fun trackToggle(sessionId: String?, checked: Boolean, extra: Boolean, twoStates: String?) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationOnAddAddressEvent
                var1 = sessionId
                var2 = NullSafeUtils.booleanToString(checked)
                var3 = NullSafeUtils.booleanToString(extra)
                setVar(7, "")
                setVar(8, twoStates)
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends LocationMapScreenAPIFailed. Because latLng is non-null, var2 always holds "lat,lng".
     * Note the order: slot 8 receives the lat parameter and slot 9 the lng parameter, although the
     * signature lists lng first.
     */
    override fun trackLocationChange(
        sessionId: String?,
        latLng: ZLatLng,
        serviceabilityError: String?,
        errorMessage: String?,
        lng: String?,
        lat: String?
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationMapScreenApiFailedEvent
                var1 = sessionId
                var2 = latLng.run { "$latitude,$longitude" }
                var3 = serviceabilityError
                setVar(7, errorMessage)
                setVar(8, lat)
                setVar(9, lng)
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends LocationAddAddressAPISuccess. var2 comes from errorContext, place details and ids come
     * from the saved address in slots 7 to 14, and slot 15 holds the source.
     */
    override fun trackAddressSaved(sessionId: String?, userAddress: UserAddress, errorContext: ZLatLng?, errorCode: Int?, source: String?) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationAddAddressApiSuccessEvent
                var1 = sessionId
                // A missing position is sent as "null,null"
                var2 = "${errorContext?.latitude},${errorContext?.longitude}"
                var3 = NullSafeUtils.nullToEmpty(userAddress.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(userAddress.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(userAddress.place?.placeCellId))
                setVar(9, NullSafeUtils.booleanToString(userAddress.place.isO2Serviceablity))

                // Ids, entity type and coordinates are converted with toString rather than
                // nullToEmpty, so their text is whatever toString returns for those values.
                setVar(10, userAddress.id.toString())
                setVar(11, userAddress.entityId.toString())
                setVar(12, userAddress.entityType.toString())

                setVar(13, userAddress.latitude.toString())
                setVar(14, userAddress.longitude.toString())
                setVar(15, source)

                // For a null errorCode, Kotlin's toString on a null Int gives the four letters
                // "null", not an empty string.
                setVar(16, errorCode.toString())
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends LocationMapScreenChangeLocationButtonTapped. The payload layout matches
     * trackSearchResult slot for slot.
     */
    override fun trackSearchSuggestion(
        sessionId: String?,
        locationViewPortFocus: ZLatLng?,
        zomatoLocation: ZomatoLocation?,
        locationsCount: Int?,
        radius: Int?,
        group: String?
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationMapScreenChangeLocationTappedEvent
                var1 = sessionId
                var2 = locationViewPortFocus?.run { "$latitude,$longitude" } ?: ""
                var3 = NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeCellId))
                setVar(9, NullSafeUtils.booleanToString(zomatoLocation?.place?.isO2Serviceablity))
                setVar(10, locationsCount?.toString())
                setVar(11, radius?.toString())

                setVar(12, zomatoLocation?.entityId?.toString())
                setVar(13, zomatoLocation?.entityType)

                setVar(14, group)
            }


        Jumbo.track(builder.build())
    }

    /**
     * Passes all three arguments unchanged to ZConsumerTracker.trackSavedLocationEdit.
     */
    override fun trackLocationStored(location: ZomatoLocation?, sessionId: String?, errorCode: String?) {
        ZConsumerTracker.trackSavedLocationEdit(location, sessionId, errorCode)
    }

    /**
     * Same provider gate as the tap methods, but uses the action "page_success" to mark that the
     * screen was shown.
     */
    override fun trackScreenView(trackingData: UiTrackingData?, extra: Map<String, Any?>?) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTrackingHelper()
            TrackingDispatcher.trackEvent(trackingData, "page_success", extra, null, null)
        }
    }

    /**
     * Same provider gate, with the action "page_dismiss" for leaving the screen.
     */
    override fun trackScreenExit(trackingData: UiTrackingData?, extra: Map<String, Any?>?) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTrackingHelper()
            TrackingDispatcher.trackEvent(trackingData, "page_dismiss", extra, null, null)
        }
    }

    /**
     * Sends LocationMapPagePromptImpression. After the place fields, slot 9 holds the vertical,
     * slot 10 the error code as text, slot 11 the tap state and slot 12 the text. Like
     * trackPinDrop, it sends through the builder.
     */
    override fun trackAddressCardAction(
        cellClickTapState: String?,
        text: String?,
        sessionId: String?,
        latLng: ZLatLng?,
        zomatoLocation: ZomatoLocation?,
        errorCode: Int,
        vertical: String?
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationMapPagePromptImpressionEvent
                var1 = sessionId
                // A missing position is sent as "null,null"
                var2 = "${latLng?.latitude},${latLng?.longitude}"
                var3 = NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeCellId))
                setVar(9, vertical)
                setVar(10, errorCode.toString())
                setVar(11, cellClickTapState)
                setVar(12, text)
            }


        builder.send()
    }

    /**
     * Uses the map-screen layout plus the field identifier and text in slots 15 and 16. tapState
     * chooses the event: true sends the text-field tap event, and false sends the end-of-typing
     * event.
     */
    override fun trackLocationConfirmed(
        zomatoLocation: ZomatoLocation?,
        locationViewPortFocus: ZLatLng?,
        locationsCount: Int?,
        radius: Int?,
        sessionId: String?,
        group: String?,
        textFieldIdentifier: String?,
        text: String?,
        tapState: Boolean
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = if (tapState) locationMapScreenTextFieldTapEvent else locationMapScreenTextFieldEndTypingEvent
                var1 = sessionId
                var2 = locationViewPortFocus?.run { "$latitude,$longitude" } ?: ""
                var3 = NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeCellId))
                setVar(9, NullSafeUtils.booleanToString(zomatoLocation?.place?.isO2Serviceablity))
                setVar(10, locationsCount?.toString())
                setVar(11, radius?.toString())

                setVar(12, zomatoLocation?.entityId?.toString())
                setVar(13, zomatoLocation?.entityType)

                setVar(14, group)
                setVar(15, textFieldIdentifier)
                setVar(16, text)
            }


        Jumbo.track(builder.build())
    }

    /**
     * The event name comes entirely from the caller, so a null or unknown name is passed through
     * as given. The payload follows the map-screen layout.
     */
    override fun trackLocationDetected(
        zomatoLocation: ZomatoLocation?,
        locationViewPortFocus: ZLatLng?,
        locationsCount: Int?,
        radius: Int?,
        event: String?,
        sessionId: String?,
        group: String?
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = event
                var1 = sessionId
                var2 = locationViewPortFocus?.run { "$latitude,$longitude" } ?: ""
                var3 = NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeCellId))
                setVar(9, NullSafeUtils.booleanToString(zomatoLocation?.place?.isO2Serviceablity))
                setVar(10, locationsCount?.toString())
                setVar(11, radius?.toString())

                setVar(12, zomatoLocation?.entityId?.toString())
                setVar(13, zomatoLocation?.entityType)

                setVar(14, group)
                // The preference is read on every call and defaults to false. So unless
                // "enable_address_search_flow" has been stored as true, slot 15 carries
                // "map_flow".
                setVar(15, if (BasePreferencesManager.getBoolean("enable_address_search_flow", false)) addressSearchFlowName else mapFlowName)
            }


        Jumbo.track(builder.build())
    }

    /**
     * The isCurrentLocation flag of the SearchRequest decides which event is sent. If true, the
     * search success event goes out with the request's limit in slot 8. If false, the search
     * failed event goes out with its country in slot 8 and sortOrder in slot 9.
     */
    override fun trackCityResult(result: SearchRequest, group: String?, sessionId: String?, query: String?) {
        if (result.isCurrentLocation) {
            val builder =
                ZConsumerTracker.createBaseRequest().apply {
                    eventName = searchLocationSearchSuccessEvent
                    var1 = sessionId
                    var2 = query
                    var3 = result.query
                    setVar(7, group)
                    // For example, a limit of 10 becomes "10".
                    setVar(8, result.limit.toString())
                }


            Jumbo.track(builder.build())
        } else {
            val builder =
                ZConsumerTracker.createBaseRequest().apply {
                    eventName = searchLocationSearchFailedEvent
                    var1 = sessionId
                    var2 = query
                    var3 = result.query
                    setVar(7, group)
                    setVar(8, result.country)
                    setVar(9, result.sortOrder)
                }


            Jumbo.track(builder.build())
        }
    }

    /**
     * Sends LocationMapScreenSelectorFieldTapped using the map-screen layout, with the identifier
     * and text in slots 15 and 16 and the tap state as "1" or "0" in slot 17.
     */
    override fun trackLocationSaved(zomatoLocation: ZomatoLocation?, locationViewPortFocus: ZLatLng?, locationsCount: Int?, radius: Int?, sessionId: String?, group: String?, identifier: String?, text: String?, tapState: Boolean) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationMapScreenSelectorFieldTappedEvent
                var1 = sessionId
                var2 = locationViewPortFocus?.run { "$latitude,$longitude" } ?: ""
                var3 = NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeCellId))
                setVar(9, NullSafeUtils.booleanToString(zomatoLocation?.place?.isO2Serviceablity))
                setVar(10, locationsCount?.toString())
                setVar(11, radius?.toString())

                setVar(12, zomatoLocation?.entityId?.toString())
                setVar(13, zomatoLocation?.entityType)

                setVar(14, group)
                setVar(15, identifier)
                setVar(16, text)

                setVar(17, if (tapState) "1" else "0")
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends LocationMapScreenNextTapped, the widest payload in this class. Slots 15 to 18 carry
     * the vertical, entry place id, mode-switch flag and CTA. Slot 19 is left unset, slot 20 holds
     * the flow name and slot 21 the extras as JSON.
     */
    override fun trackSearchQuery(
        sessionId: String?,
        locationViewPortFocus: ZLatLng?,
        zomatoLocation: ZomatoLocation?,
        locationsCount: Int?,
        radius: Int?,
        group: String?,
        vertical: String?,
        entryLocationPlaceId: String?,
        locationModeSwitch: Boolean,
        extra: Map<String, Any?>?,
        locationCTA: String?
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationMapScreenNextTappedEvent
                var1 = sessionId
                var2 = locationViewPortFocus?.run { "$latitude,$longitude" } ?: ""
                var3 = NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeCellId))
                setVar(9, NullSafeUtils.booleanToString(zomatoLocation?.place?.isO2Serviceablity))
                setVar(10, locationsCount?.toString())
                setVar(11, radius?.toString())
                setVar(12, zomatoLocation?.entityId?.toString())
                setVar(13, zomatoLocation?.entityType)
                setVar(14, group)
                setVar(15, vertical)
                setVar(16, entryLocationPlaceId)
                setVar(17, if (locationModeSwitch) "1" else "0")
                setVar(18, locationCTA)
                setVar(20, if (BasePreferencesManager.getBoolean("enable_address_search_flow", false)) addressSearchFlowName else mapFlowName)
                // The whole extra map is serialized into one string slot by
                // MxDiningHelper.toJsonString. Adding keys to the map therefore grows this single
                // value rather than adding slots.
                setVar(21, MxDiningHelper.toJsonString(extra))
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends SearchLocationCurrentLocationTapped with the group in var2, the permission in var3 and
     * the vertical in slot 14.
     */
    override fun trackPermissionResult(sessionId: String?, group: String?, vertical: String?, permission: String?) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = searchLocationCurrentLocationTappedEvent
                var1 = sessionId
                var2 = group
                var3 = permission
                setVar(14, vertical)
                // The fine-location grant is read from LocationService at the moment of the call,
                // not taken from the permission argument.
                setVar(19, NullSafeUtils.booleanToString(LocationService.isFineLocationGranted))
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends LocationMapScreenPinMoved using the map-screen layout. Slot 15 carries the new pin
     * position, which is non-null and so always in "lat,lng" form, and slot 18 the entry place id.
     */
    override fun trackRouteChange(
        sessionId: String?,
        locationViewPortFocus: ZLatLng?,
        zomatoLocation: ZomatoLocation?,
        locationsCount: Int?,
        radius: Int?,
        group: String?,
        newLatLng: ZLatLng,
        entryLocationPlaceId: String?
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationMapScreenPinMovedEvent
                var1 = sessionId
                var2 = locationViewPortFocus?.run { "$latitude,$longitude" } ?: ""
                var3 = NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeCellId))
                setVar(9, NullSafeUtils.booleanToString(zomatoLocation?.place?.isO2Serviceablity))
                setVar(10, locationsCount?.toString())
                setVar(11, radius?.toString())

                setVar(12, zomatoLocation?.entityId?.toString())
                setVar(13, zomatoLocation?.entityType)

                setVar(14, group)

                setVar(15, newLatLng.run { "$latitude,$longitude" })

                // With a null location, the safe call yields null and toString turns it into the
                // text "null".
                setVar(16, zomatoLocation?.poiId.toString())
                // The location's points of interest are serialized to JSON with the shared Gson
                // instance from MxDiningHelper.
                setVar(17, MxDiningHelper.getGson3().toJson(zomatoLocation?.pois))
                setVar(18, entryLocationPlaceId)
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends LocationMapScreenAPISuccess. var2 is built from the non-null latLng, slots 14 and 15
     * hold the vertical and the group, and slots 16 and 17 carry the POI id and POI JSON as in
     * trackRouteChange.
     */
    override fun trackFilterApplied(
        sessionId: String?,
        latLng: ZLatLng,
        zomatoLocation: ZomatoLocation?,
        locationsCount: Int?,
        radius: Int?,
        vertical: String?,
        group: String?,
        missingTagsData: Boolean,
        apiCalled: Boolean
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationMapScreenApiSuccessEvent
                var1 = sessionId
                var2 = latLng.run { "$latitude,$longitude" }
                var3 = NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeId)
                setVar(7, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeType))
                setVar(8, NullSafeUtils.nullToEmpty(zomatoLocation?.place?.placeCellId))
                setVar(9, NullSafeUtils.booleanToString(zomatoLocation?.place?.isO2Serviceablity))
                setVar(10, locationsCount?.toString())
                setVar(11, radius?.toString())

                setVar(12, zomatoLocation?.entityId?.toString())
                setVar(13, zomatoLocation?.entityType)

                setVar(14, vertical)
                setVar(15, group)

                setVar(16, zomatoLocation?.poiId.toString())
                setVar(17, MxDiningHelper.getGson3().toJson(zomatoLocation?.pois))

                // These two flags go out as "true" or "false" via toString. That format differs
                // from the "1"/"0" and booleanToString forms used in other methods.
                setVar(18, missingTagsData.toString())
                setVar(19, apiCalled.toString())
                // Slot 20 is always the literal "true" for this event.
                setVar(20, "true")

                setVar(21, if (BasePreferencesManager.getBoolean("enable_address_search_flow", false)) addressSearchFlowName else mapFlowName)
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends SearchLocationSearchBarTapped with the error code in var2, the permission in var3 and
     * the place id in slot 14.
     */
    override fun trackSettingsResult(permission: String?, sessionId: String?, errorCode: String?, googlePlaceId: String?) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = searchLocationSearchBarTappedEvent
                var1 = sessionId
                var2 = errorCode
                var3 = permission
                setVar(14, googlePlaceId)
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends SearchLocationAddAddressTapped. Slot 19 holds the negated grant as text, so it is
     * "true" when fine location is not granted. trackPermissionResult fills the same slot with the
     * non-negated value through booleanToString.
     */
    override fun trackSourceSelected(sessionId: String?, source: String?) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = searchLocationAddAddressTappedEvent
                var1 = sessionId
                setVar(14, source)
                setVar(19, (!LocationService.isFineLocationGranted).toString())
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends SearchLocationCurrentLocationGPSStatus with only the session id and source. var3 and
     * slots 7 and 8 are set explicitly to empty strings.
     */
    override fun trackSourceDismissed(
        sessionId: String?,
        source: String?
    ) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = searchLocationCurrentLocationGpsStatusEvent
                var1 = sessionId
                var2 = source
                var3 = ""
                setVar(7, "")
                setVar(8, "")
            }


        Jumbo.track(builder.build())
    }

    /**
     * Unlike every other event here, this one starts from ZConsumerTracker.createLocationRequest
     * rather than createBaseRequest. It sends LocationPageViewed with the source in slot 13, the
     * search source name in slot 14 and the current fine-location grant in slot 19.
     */
    override fun trackSearchSourceChange(sessionId: String?, source: String?, searchSource: LocationSearchSource?) {
        val builder =
            ZConsumerTracker.createLocationRequest().apply {
                eventName = locationPageViewedEvent
                var1 = sessionId
                setVar(13, source)
                // A null searchSource leaves slot 14 null.
                setVar(14, searchSource?.source)
                setVar(19, NullSafeUtils.booleanToString(LocationService.isFineLocationGranted))
            }


        Jumbo.track(builder.build())
    }

    /**
     * Sends LocationAddAddressAPIFailed with the serviceability error in var3, the message in slot
     * 7 and the error code in slot 8.
     */
    override fun trackLocationFailure(sessionId: String?, latLng: ZLatLng?, errorCode: String?, serviceabilityError: String?, errorMessage: String?) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = locationAddAddressApiFailedEvent
                var1 = sessionId
                // A missing position is sent as "null,null"
                var2 = "${latLng?.latitude},${latLng?.longitude}"
                var3 = serviceabilityError
                setVar(7, errorMessage)
                setVar(8, errorCode)
            }


        Jumbo.track(builder.build())
    }

    /**
     * Same provider gate and "tap" action as trackClickEvent.
     */
    override fun trackUiEvent(trackingDataProvider: UiTrackingData?, extra: Map<String, Any?>?) {
        val provider = RequestHeaders.provider
        if (provider != null) {
            provider.getTrackingHelper()
            TrackingDispatcher.trackEvent(trackingDataProvider, "tap", extra, null, null)
        }
    }

    /**
     * Sends SearchLocationSearchResultsTapped for a non-null picked location, with the group in
     * var2, the query in var3 and the error code as text in slot 7.
     */
    override fun trackLocationPicked(trackingData: ZomatoLocation, query: String?, errorCode: Int, locationType: Int, sessionId: String?, group: String?) {
        val builder =
            ZConsumerTracker.createBaseRequest().apply {
                eventName = searchLocationSearchResultsTappedEvent
                var1 = sessionId
                var2 = group
                var3 = query
                setVar(7, errorCode.toString())
                setVar(8, NullSafeUtils.nullToEmpty(trackingData.place?.placeId))
                setVar(9, NullSafeUtils.nullToEmpty(trackingData.place?.placeType))
                setVar(10, NullSafeUtils.nullToEmpty(trackingData.place?.placeCellId))
                // Slot 11 reports only whether a position exists, as "true" or "false". Slot 16
                // carries the position itself.
                setVar(11, (trackingData.latLng != null).toString())
                setVar(12, trackingData.entityId.toString())
                setVar(13, trackingData.entityType)
                setVar(14, locationType.toString())
                setVar(15, trackingData.locationType)
                // A position at 12.97, 77.59 becomes "12.97,77.59", and a location without a
                // position sends an empty string.
                setVar(
                    16,
                    if (trackingData.latLng != null) {
                        "${trackingData.latLng?.latitude},${trackingData.latLng?.longitude}"
                    } else {
                        ""
                    }
                )
                // Title and subtitle are joined with ";;". Because this is string concatenation, a
                // null title or subtitle appears as the text "null".
                setVar(17, trackingData.displayTitle + ";;" + trackingData.displaySubtitle)
            }


        Jumbo.track(builder.build())
    }

    companion object {
        @JvmField var appLaunchTracked = false
    }
}
