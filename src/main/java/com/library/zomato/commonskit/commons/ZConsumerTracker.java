/*
 * Builds and sends location-related tracking events along two paths. createLocationEvent produces
 * a CleverTapEvent filled from LocationService and stored preferences. createBaseRequest and
 * createLocationRequest produce Jumbo event builders whose numbered slots the track methods fill
 * before calling Jumbo.sendEvent. Every Jumbo event starts from createBaseRequest, so its first
 * three slots always hold the location-mode flag, the permission flag and the stored coordinate
 * pair, while the fourth slot onward varies per event. All values are read from LocationService,
 * LocationSessionHandler and BasePreferencesManager at call time.
 */
package com.library.zomato.commonskit.commons;

import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapAPI;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.JumboTables;
import com.zomato.android.locationkit.data.Place;
import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.android.locationkit.utils.LocationService;
import com.zomato.android.locationkit.utils.LocationSessionHandler;
import com.zomato.android.zcommons.tracking.ZCommonsTracker;
import com.zomato.commons.helpers.BasePreferencesManager;

import java.util.HashMap;

public class ZConsumerTracker extends ZCommonsTracker {
    /**
     * Passes coordinates and city ID to the constructor, then adds Place_Name and Place_ID only
     * when they are non-empty; Country_ID, Country_Name and Device_ID are always added.
     */
    public static CleverTapEvent createLocationEvent(String eventName) {
        double latitude = LocationService.Companion.getLatitude();
        double longitude = LocationService.Companion.getLongitude();
        int cityId = LocationService.Companion.getCityId();
        CleverTapEvent cleverTapEvent = new CleverTapEvent(eventName, latitude, longitude, cityId);

        Place place = LocationService.Companion.getPlace();
        String placeID = null;
        String placeName;
        // When no place is set, placeName and placeID both stay null, so the two checks below skip
        // their keys.
        if (place != null) {
            placeName = LocationService.Companion.getPlace().getPlaceName();
        } else {
            placeName = null;
        }
        if (LocationService.Companion.getPlace() != null) {
            placeID = LocationService.Companion.getPlace().getPlaceId();
        }
        if (cleverTapEvent.properties == null) {
            cleverTapEvent.properties = new HashMap<>();
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing place name or ID leaves its key
        // absent rather than stored as a blank.
        if (!TextUtils.isEmpty(placeName)) {
            cleverTapEvent.properties.put("Place_Name",placeName);
        }
        if (!TextUtils.isEmpty(placeID)) {
            cleverTapEvent.properties.put("Place_ID",placeID);
        }
        // Without a city, Country_ID falls back to the integer 0.
        cleverTapEvent.addProperty(LocationService.Companion.getCity() != null
                ? LocationService.Companion.getCity().getCountryId() : 0, "Country_ID");
        // Country_Name needs both a place and a city; if either is null, it is stored as an empty
        // string.
        cleverTapEvent.addProperty(LocationService.Companion.getPlace() != null
                && LocationService.Companion.getCity() != null
                ? LocationService.Companion.getCity().getCountryName() : "", "Country_Name");
        // Device_ID comes from the app_id preference and is an empty string when that preference
        // is unset.
        cleverTapEvent.addProperty(BasePreferencesManager.getString("app_id", ""), "Device_ID");
        return cleverTapEvent;
    }

    // Base event carrying location mode, location permission and the stored coordinates.
    public static JumboTables.JumboEventBuilder createBaseRequest() {
        JumboTables.JumboEventBuilder jumboEventBuilder = new JumboTables.JumboEventBuilder();
        // Flags are encoded as the strings "1" or "0": location mode on with permission denied
        // gives firstValue "1" and secondValue "0".
        jumboEventBuilder.firstValue = String.valueOf(LocationService.Companion.isLocationModeOn() ? 1 : 0);
        jumboEventBuilder.secondValue = String.valueOf(LocationService.Companion.hasLocationPermission() ? 1 : 0);

        jumboEventBuilder.thirdValue = getLatLngString();
        return jumboEventBuilder;
    }

    /**
     * Extends the base request with place details in slots five to seven and twelve, the address
     * ID in slot eight and location fields in slots nine to eleven. A missing place or location
     * gives empty strings, except slot twelve, which becomes null when there is no place.
     */
    public static JumboTables.JumboEventBuilder createLocationRequest() {
        Place place = LocationService.Companion.getPlace();
        ZomatoLocation location = LocationService.Companion.getLocation();
        JumboTables.JumboEventBuilder createBaseRequest = createBaseRequest();
        createBaseRequest.fifthValue = place != null ? place.getPlaceId() : "";
        createBaseRequest.sixthValue = place != null ? place.getPlaceType() : "";
        createBaseRequest.setValue(7, place != null ? place.getPlaceCellId() : "");
        createBaseRequest.setValue(8, String.valueOf(LocationService.Companion.getAddressId()));
        createBaseRequest.setValue(9, location != null ? String.valueOf(location.getLocationId()) : "");
        createBaseRequest.setValue(10, location != null ? String.valueOf(location.getEntityId()) : "");
        createBaseRequest.setValue(11, location != null ? location.getEntityType() : "");
        // Slot 12 carries serviceability as "1" or "0"; trackPreciseLocationActionClicked
        // overwrites it with the selection.
        createBaseRequest.setValue(12, place != null ? String.valueOf(place.isO2Serviceablity() ? 1 : 0) : null);
        return createBaseRequest;
    }

    /**
     * Reads the last stored coordinates as strings from preferences, not from LocationService, and
     * returns "" rather than half a pair. For example, lat1 "12.9" and lon1 "77.6" give
     * "12.9,77.6", but lat1 "12.9" with no lon1 gives "".
     */
    public static String getLatLngString() {
        String latitude = BasePreferencesManager.getString("lat1", "");
        String longitude = BasePreferencesManager.getString("lon1", "");
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return "";
        }
        return latitude + "," + longitude;
    }

    /**
     * Writes selection into slot 12, replacing the serviceability flag set by
     * createLocationRequest, and writes the location session ID into slot 13.
     */
    public static void trackPreciseLocationActionClicked(int selection, String promptType) {
        JumboTables.JumboEventBuilder createLocationRequest = createLocationRequest();
        createLocationRequest.eventName = "HomeSetPreciseLocationActionClicked";
        createLocationRequest.fourthValue = promptType;
        createLocationRequest.setValue(12, String.valueOf(selection));
        createLocationRequest.setValue(13, LocationSessionHandler.Companion.getSessionId());
        Jumbo.sendEvent(createLocationRequest.build());
    }

    /**
     * Uses the same layout as the click event, but leaves slot 12 as the serviceability flag.
     */
    public static void trackPreciseLocationImpression(String promptType) {
        JumboTables.JumboEventBuilder createLocationRequest = createLocationRequest();
        createLocationRequest.eventName = "HomeSetPreciseLocationImpression";
        createLocationRequest.fourthValue = promptType;
        createLocationRequest.setValue(13, LocationSessionHandler.Companion.getSessionId());
        Jumbo.sendEvent(createLocationRequest.build());
    }

    /**
     * Sends two events for one tap. The first is a Jumbo event with entry in slot four and page in
     * slot five. The second is an analytics event named Location_Button_Tapped with Page and a
     * Saved_Address flag that is true only when the current address ID is positive.
     */
    public static void trackSearchLocationTapped(String page, String entry) {
        JumboTables.JumboEventBuilder createBaseRequest = createBaseRequest();
        createBaseRequest.eventName = "SearchLocationTapped";
        createBaseRequest.fourthValue = entry;
        createBaseRequest.fifthValue = page;
        Jumbo.sendEvent(createBaseRequest.build());
        CleverTapAPI cleverTapAPI = AnalyticsHelper.getCleverTapApi();
        CleverTapEvent createLocationEvent = createLocationEvent("Location_Button_Tapped");
        createLocationEvent.addProperty(page, "Page");
        createLocationEvent.addProperty(LocationService.Companion.getAddressId() > 0, "Saved_Address");
        AnalyticsHelper.trackEvent(createLocationEvent);
    }

    /**
     * Slot four holds the location session ID, and page, city, name and tapped fill slots five to
     * eight.
     */
    public static void trackLocationHomePromptTapped(String page, String city, String name, String tapped) {
        JumboTables.JumboEventBuilder createBaseRequest = createBaseRequest();
        createBaseRequest.eventName = "LocationHomePromptTapped";
        createBaseRequest.fourthValue = LocationSessionHandler.Companion.getSessionId();
        createBaseRequest.fifthValue = page;
        createBaseRequest.sixthValue = city;
        createBaseRequest.setValue(7, name);
        createBaseRequest.setValue(8, tapped);
        Jumbo.sendEvent(createBaseRequest.build());
    }


    /**
     * location must be non-null, because its getters are called without a check.
     */
    public static void trackSavedLocationDelete(ZomatoLocation location, String sessionId,String str2) {
        // Uses the location ID unless it is null or 0, in which case the address ID is used:
        // location ID 0 with address ID 42 gives 42, and location ID 7 gives 7.
        int addressId = (location.getLocationId() == null || location.getLocationId().intValue() == 0) ? location.getAddressId() : location.getLocationId().intValue();
        JumboTables.JumboEventBuilder createBaseRequest = createBaseRequest();
        Place place = location.getPlace();
        // A non-zero address ID marks a saved address; otherwise the event is reported as a saved
        // location.
        createBaseRequest.eventName = location.getAddressId() != 0 ? "SavedAddressDeleteTapped" : "SavedLocationDeleteTapped";
        createBaseRequest.fourthValue = sessionId;
        createBaseRequest.fifthValue = place != null ? place.getPlaceId() : "";
        createBaseRequest.sixthValue = place != null ? place.getPlaceType() : "";
        createBaseRequest.setValue(7, place != null ? place.getPlaceCellId() : "");
        // Slot 8 is null, not empty, when the location has no place.
        createBaseRequest.setValue(8, place != null ? String.valueOf(place.isO2Serviceablity() ? 1 : 0) : null);
        createBaseRequest.setValue(9, String.valueOf(addressId));
        createBaseRequest.setValue(10, String.valueOf(location.getEntityId()));
        createBaseRequest.setValue(11, location.getEntityType());
        // str2 is passed through unchanged into slot 12.
        createBaseRequest.setValue(12, str2);
        Jumbo.sendEvent(createBaseRequest.build());
    }

    /**
     * Matches trackSavedLocationDelete slot for slot and differs only in the event names, so keep
     * the two layouts in step when changing either one.
     */
    public static void trackSavedLocationEdit(ZomatoLocation location, String sessionId,String str2) {
        int addressId = (location.getLocationId() == null || location.getLocationId().intValue() == 0) ? location.getAddressId() : location.getLocationId().intValue();
        JumboTables.JumboEventBuilder createBaseRequest = createBaseRequest();
        Place place = location.getPlace();
        createBaseRequest.eventName = location.getAddressId() != 0 ? "SavedAddressEditTapped" : "SavedLocationEditTapped";
        createBaseRequest.fourthValue = sessionId;
        createBaseRequest.fifthValue = place != null ? place.getPlaceId() : "";
        createBaseRequest.sixthValue = place != null ? place.getPlaceType() : "";
        createBaseRequest.setValue(7, place != null ? place.getPlaceCellId() : "");
        createBaseRequest.setValue(8, place != null ? String.valueOf(place.isO2Serviceablity() ? 1 : 0) : null);
        createBaseRequest.setValue(9, String.valueOf(addressId));
        createBaseRequest.setValue(10, String.valueOf(location.getEntityId()));
        createBaseRequest.setValue(11, location.getEntityType());
        createBaseRequest.setValue(12, str2);
        Jumbo.sendEvent(createBaseRequest.build());
    }

    /**
     * Slot four is the location session ID, and addressId, source and errorMessage follow in slots
     * five to seven.
     */
    public static void trackShareAddressResult(String addressId, String source, String errorMessage) {
        JumboTables.JumboEventBuilder createBaseRequest = createBaseRequest();
        createBaseRequest.eventName = "ShareAddressTappedResult";
        createBaseRequest.fourthValue = LocationSessionHandler.Companion.getSessionId();
        createBaseRequest.fifthValue = addressId;
        createBaseRequest.sixthValue = source;
        createBaseRequest.setValue(7, errorMessage);
        Jumbo.sendEvent(createBaseRequest.build());
    }

    /**
     * Uses the same session-ID-first layout, with addressId, failureReason, tag and tapped in
     * slots five to eight.
     */
    public static void trackSharedAddressSave(String addressId, String failureReason, String tag,
                                              String tapped) {
        JumboTables.JumboEventBuilder createBaseRequest = createBaseRequest();
        createBaseRequest.eventName = "SharedAddressSaveTapped";
        createBaseRequest.fourthValue = LocationSessionHandler.Companion.getSessionId();
        createBaseRequest.fifthValue = addressId;
        createBaseRequest.sixthValue = failureReason;
        createBaseRequest.setValue(7, tag);
        createBaseRequest.setValue(8, tapped);
        Jumbo.sendEvent(createBaseRequest.build());
    }

}
