/*
 * Gson-mapped aerobar response: a type, an optional display limit and a list of items, together
 * with nested flag and parameter records. All fields are nullable, and @Expose only matters when
 * Gson excludes fields without it.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AeroBarApiDataV2(
    @Expose
    @SerializedName("aerobar_type")
    val aerobarType: String?,
    @Expose
    @SerializedName("max_to_show")
    val maxToShow: Int? = null,
    @Expose
    @SerializedName("items")
    val aerobarItems: ArrayList<AerobarItem>? = null

): Serializable {
    /**
     * Three optional booleans. Note that ignoreOnCoolDown is read from the JSON key
     * "ignore_cooldown".
     */
    data class CTAFlagData(
        @Expose
        @SerializedName("persist_on_tap")
        val persistOnTap: Boolean? = null,
        @Expose
        @SerializedName("ignore_cooldown")
        val ignoreOnCoolDown: Boolean? = null,
        @Expose
        @SerializedName("ignore_max_count")
        val ignoreMaxCount: Boolean? = null
    ) : Serializable
    /**
     * Two optional Long values, read from the JSON keys "impression" and "tap".
     */
    data class Parameters(
        @Expose
        @SerializedName("impression")
        val impression: Long?= null,
        @Expose
        @SerializedName("tap")
        val tap: Long?= null
    ): Serializable
}
