package com.zomato.android.locationkit.utils

/**
 * How the user reached the location being saved: from their own location or through a search;
 * [locationFlow] is the value the address calls send as "location_source".
 */
enum class LocationFlow(val locationFlow: String) {
    LOCATION_FLOW_USER_LOCATION("user_location"),
    LOCATION_FLOW_SEARCH("search")
}
