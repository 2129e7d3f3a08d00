/*
 * Holds the Gson-mapped, Serializable settings for a pinned-address section: its title, layout,
 * tooltips, tracking settings and a limit that arrives as a String, not a number.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

/**
 * Every field is nullable, so a key missing from the JSON leaves null. The property
 * nonDeliverableAddressToastText reads the JSON key "non_deliverable_address_error_text".
 */
data class PinnedAddressConfig(

    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("max_limit")
    @Expose
    val maxLimit: String? = null,

    @SerializedName("layout_config")
    @Expose
    val layoutConfig: LayoutData? = null,

    @SerializedName("tooltip_data")
    @Expose
    val tooltipData: List<LocationTooltipData>? = null,

    @SerializedName("tracking_config")
    @Expose
    val trackingConfig: PinTrackingConfig? = null,

    @SerializedName("non_deliverable_address_error_text")
    @Expose
    val nonDeliverableAddressToastText: String? = null

): Serializable
