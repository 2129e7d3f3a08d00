package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/** A type 4 story page: its id, the icons on its right (share) and its tracking. */
data class ZStoryType4Data(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("right_icons_container") @Expose val rightIconsContainer: RightIconsContainer? = null,
    @SerializedName("tracking_data") @Expose val trackingDataList: List<TrackingData>? = null
) : Serializable {

    data class RightIconsContainer(
        @SerializedName("share_icon") @Expose val shareIcon: IconData? = null
    ) : Serializable
}
