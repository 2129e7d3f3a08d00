/*
 * Holds a latitude/longitude pair that normalizes itself when built, converts to and from the Maps
 * LatLng type, and can be passed through a Parcel. Every constructor, including the one that reads
 * a Parcel, delegates to the primary constructor, so the init block's wrapping and clamping apply
 * to each new instance.
 */
package com.zomato.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

class ZLatLng(var latitude: Double, var longitude: Double) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<ZLatLng> {
        override fun createFromParcel(parcel: Parcel): ZLatLng {
            return ZLatLng(parcel)
        }

        override fun newArray(size: Int): Array<ZLatLng?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Runs after the constructor parameters are stored and overwrites them; for example, longitude
     * 190 becomes ((10 % 360) + 360) % 360 - 180 = -170.
     */
    init {
        this.latitude = latitude
        // Wrap the longitude into [-180, 180)
        this.longitude = if (longitude < -180.0 || longitude >= 180.0) ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0 else longitude
        // Latitude is clamped rather than wrapped: 95 becomes 90 and -100 becomes -90.
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude))
    }

    fun toLatLng(): LatLng {
        return (LatLng(latitude, longitude))
    }

    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)

    /**
     * Reads the values in the order writeToParcel wrote them, latitude first, because Kotlin
     * evaluates arguments left to right.
     */
    private constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble())
}
