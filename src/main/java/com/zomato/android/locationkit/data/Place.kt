/*
 * Models a place read from JSON through Gson and passed on as Serializable. placeParams turns its
 * identifying strings into a map of request-style keys.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Place : Serializable {

    companion object

    @SerializedName("place_id")
    @Expose
    var placeId: String? = null

    @SerializedName("place_type")
    @Expose
    var placeType: String? = null

    @SerializedName("place_name")
    @Expose
    var placeName: String? = null

    /**
     * The JSON key is "cell_id". Only placeParams reuses that same key.
     */
    @SerializedName("cell_id")
    @Expose
    var placeCellId: String? = null
        /**
         * The private setter means only this class or reflective deserialization can assign it,
         * which also holds for the other private-set fields below.
         */
        private set

    /**
     * Keeps 0 when the JSON lacks this key.
     */
    @SerializedName("delivery_subzone_id")
    @Expose
    var deliverySubzoneId: Int = 0
        private set

    @SerializedName("latitude")
    @Expose
    var latitude: Double? = null
        private set

    @SerializedName("longitude")
    @Expose
    var longitude: Double? = null
        private set

    /**
     * The JSON key is spelled "o2_serviceablity" and has to match that spelling exactly.
     */
    @SerializedName("o2_serviceablity")
    @Expose
    var isO2Serviceablity: Boolean = false
        private set

    /**
     * A new map is built on each read. Subzone, coordinates and serviceability never go into it.
     */
    val placeParams: Map<String, String>
        get() {
            // only non-empty values are added
            val map = HashMap<String, String>(6)
            // For example, placeId "12" with an empty placeName gives {"place_id"="12"}.
            placeId?.takeIf { it.isNotEmpty() }?.let { map["place_id"] = it }
            placeType?.takeIf { it.isNotEmpty() }?.let { map["place_type"] = it }
            placeName?.takeIf { it.isNotEmpty() }?.let { map["place_name"] = it }
            placeCellId?.takeIf { it.isNotEmpty() }?.let { map["cell_id"] = it }

            return map
        }
}
