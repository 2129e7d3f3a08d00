/*
 * Bundles every input for one save-address request into an immutable value that the repository
 * forwards field by field to the upload manager.
 */
package com.zomato.library.locations.newuser.repo.address.models

import com.zomato.android.locationkit.data.Place
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig

/**
 * Nullable fields may be left null. The repository sends a null resId as null and a null
 * userAddressId as 0. The booleans, locationFlow, initialLat, initialLon and addressEndpointConfig
 * are non-null and must always be supplied. Coordinates come in three shapes: addressLat and
 * addressLon are nullable Doubles, lat and lon are nullable Strings, and initialLat and initialLon
 * are plain Doubles.
 */
data class SaveAddressRequestData(val address: String?,
                                  val instructions: String?,
                                  val alias: String?,
                                  val resId: Int?,
                                  val mPreOrderEventId: String?,
                                  val userAddressId: Int?,
                                  val tempAddressId: String?,
                                  val trackingSource: String?,
                                  val addressLat: Double?,
                                  val addressLon: Double?,
                                  val place: Place?,
                                  val changevendorAddress: Boolean,
                                  val locationId: String?,
                                  val poi: String?,
                                  val addressTemplate: String?,
                                  val lat: String?,
                                  val lon: String?,
                                  val accuracy: Float?,
                                  val mapMovedByUser: Boolean,
                                  val locationServicesOn: Boolean,
                                  val locationPermissionGiven: Boolean,
                                  val forceAddressAddition: Boolean,
                                  val addressInputSource: String?,
                                  val locationFlow: LocationFlow,
                                  val initialLat: Double,
                                  val initialLon: Double,
                                  val audioUrl: String?,
                                  val addressEndpointConfig: AddressEndpointConfig)
