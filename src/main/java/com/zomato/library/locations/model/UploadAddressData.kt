/*
 * Holds an address to be passed along as action data. The Gson annotations map each property to a
 * snake_case JSON key, such as addr_lat and addr_lon for the coordinates. Every property is
 * nullable and defaults to null, so callers may set only the fields they have.
 */
package com.zomato.library.locations.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.FieldTemplate
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.Place
import com.zomato.ui.atomiclib.data.action.ActionData

data class UploadAddressData(

    @Expose
    @SerializedName("address")
    val address: String? = null,

    @Expose
    @SerializedName("address_id")
    val addressId: Int? = null,

    @Expose
    @SerializedName("subzone_id")
    val subZoneId: Int? = null,

    @Expose
    @SerializedName("delivery_subzone_id")
    val deliverySubZoneId: Int? = null,

    @Expose
    @SerializedName("delivery_subzone_name")
    val deliverySubZoneName: String? = null,

    @Expose
    @SerializedName("subzone_name")
    val subZoneName: String? = null,

    @Expose
    @SerializedName("address_special_instructions")
    val addressSpecialInstructions: String? = null,

    @Expose
    @SerializedName("place")
    val placeData: Place? = null,

    @Expose
    @SerializedName("addr_lat")
    val addressLatitude: Double? = null,

    @Expose
    @SerializedName("addr_lon")
    val addressLongitude: Double? = null,

    @Expose
    @SerializedName("templated_address")
    val addressTemplate: FieldTemplate? = null,

    @Expose
    @SerializedName("poi")
    val poiData: POIData? = null
) : ActionData
