/*
 * Serializable payload for a location flow: an optional location plus flow id, fulfillment type
 * and metadata strings.
 */
package com.zomato.library.locations.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

/**
 * Each field defaults to null and maps to the JSON key named beside it.
 */
data class LocationFlowParams(
  @Expose @SerializedName("location") val location: ZomatoLocation? = null,
  @Expose @SerializedName("flow_identifier") val flowIdentifier: String? = null,
  @Expose @SerializedName("fulfillment_type") val fulfillmentType: String? = null,
  @Expose @SerializedName("metadata") val metadata: String? = null
) : Serializable
