/*
 * Defines the Room row that maps a Wi-Fi SSID to a location, which is stored as one column through
 * the type converter.
 */
package com.zomato.android.locationkit.fetcher.ssid

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity(tableName = "wifi_location")
data class SSIDLocationEntity(
    @NonNull
    @PrimaryKey
    val ssid: String?,
    @ColumnInfo(name = "ssid_location")
    val location: LocationData?
) {
    /**
     * lastUsedAt defaults to null. The wrapper fills it with the current time whenever it writes a
     * row.
     */
    data class LocationData(@SerializedName("latitude") @Expose val latitude: Double?, @SerializedName("longitude") @Expose val longitude: Double?, @SerializedName("last_used_at") @Expose val lastUsedAt: Long? = null) :
        Serializable
}
