package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * The restaurant page's dining details row: an icon, a title, a subtitle that a tap expands, a
 * button on the right and one below.
 */
data class ResDiningDetailsData(
    @SerializedName("icon") @Expose val icon: IconData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: ExpandableSubtitle? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null
) : Serializable {

    /** The subtitle as shown collapsed, and in full once tapped. */
    class ExpandableSubtitle(
        @SerializedName("collapsed_text") @Expose val collapsedText: TextData? = null,
        @SerializedName("expanded_text") @Expose val expandedText: TextData? = null
    ) : BaseTrackingData()
}
