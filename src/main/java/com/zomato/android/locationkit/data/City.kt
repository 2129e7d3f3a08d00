/*
 * Gson model of a city whose flags arrive as integers and whose coordinates arrive as strings. The
 * raw private fields are read through accessors: hasTableFinder() and useMiles() return true only
 * for the value 1, and latitude and longitude parse their text into a Double. Other fields,
 * including hasVideosTab, are exposed in their raw form.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class City : Serializable {

    @SerializedName("country_id")
    @Expose
    var countryId: Int = 0

    @SerializedName("country_name")
    @Expose
    var countryName: String? = null

    @SerializedName("has_table_finder")
    @Expose
    private var hasTableFinder: Int = 0

    @SerializedName("has_videos_tab")
    @Expose
    var hasVideosTab: Int = 0

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("latitude")
    @Expose
    private var latitudeText: String? = null

    @SerializedName("longitude")
    @Expose
    private var longitudeText: String? = null

    @SerializedName("use_miles")
    @Expose
    private var useMiles: Int = 0

    @SerializedName("name")
    @Expose
    var name: String = ""

    fun hasTableFinder(): Boolean {
        return hasTableFinder == 1
    }

    fun useMiles(): Boolean {
        return useMiles == 1
    }

    /**
     * Null or unparsable text, such as "abc", yields the starting value 0.0, while "28.6" yields
     * 28.6.
     */
    val latitude: Double
        get() {
            var d = 0.0
            try {
                if (latitudeText != null)
                    d = latitudeText!!.toDouble()
            } catch (e: NumberFormatException) {
            }

            return d
        }

    /**
     * Parsed the same way as latitude, giving 0.0 for null or unparsable text.
     */
    val longitude: Double
        get() {
            var d = 0.0
            try {
                if (longitudeText != null)
                    d = longitudeText!!.toDouble()
            } catch (e: NumberFormatException) {
            }

            return d
        }
}
