package com.zomato.library.locations.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A row of radio buttons: how they line up ("vertical" or "horizontal"), the buttons, and the id
 * of the one checked first.
 */
data class LocationRadioGroupSnippetData(
    @Expose @SerializedName("orientation") val orientation: String? = null,
    @Expose @SerializedName("radio_buttons") val radioButtons: List<RadioButtonData>? = null,
    @Expose @SerializedName("checked_item_id") val checkedItemId: String? = null,
) : Serializable, UniversalRvData
