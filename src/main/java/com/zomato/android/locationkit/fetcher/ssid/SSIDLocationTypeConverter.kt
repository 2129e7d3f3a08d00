/*
 * Converts a LocationData to JSON text for storage and parses it back, using one Gson instance per
 * converter.
 */
package com.zomato.android.locationkit.fetcher.ssid

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.zomato.android.locationkit.fetcher.ssid.SSIDLocationEntity.LocationData
import com.zomato.commons.network.BaseGsonParser

internal class SSIDLocationTypeConverter {

    val gson: Gson = BaseGsonParser.getGson("MxDining")

    @TypeConverter
    fun toLocationData(data: String?): LocationData? = when (data.isNullOrEmpty()) {
        true -> null
        else -> gson.fromJson(data, LocationData::class.java)
    }

    @TypeConverter
    fun toJsonString(data: LocationData?): String? = gson.toJson(data)
}
