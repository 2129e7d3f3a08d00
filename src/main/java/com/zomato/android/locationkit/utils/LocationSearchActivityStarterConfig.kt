package com.zomato.android.locationkit.utils

import java.io.Serializable

/**
 * What a location search screen is opened with; the commons kit hands it on as it is.
 */
class LocationSearchActivityStarterConfig : Serializable
