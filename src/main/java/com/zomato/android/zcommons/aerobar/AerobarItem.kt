package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/**
 * One bar the server sends ([AeroBarApiDataV2]'s items): what it shows, what its tap does, its flags,
 * and how long (in seconds) it stays away after it was tapped or closed ([coolDown]'s tap).
 */
data class AerobarItem(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("cta_flags") val ctaFlags: AeroBarApiDataV2.CTAFlagData? = null,
    @Expose @SerializedName("cool_down") val coolDown: AeroBarApiDataV2.Parameters? = null,
    @Expose @SerializedName("tracking_data") val trackingDataList: List<TrackingData>? = null
) : Serializable {

    /** Whether the bar is still away after its last tap or close, at [nowSeconds]. */
    fun isCoolingDown(entry: AeroBarCoolDownData?, nowSeconds: Long): Boolean =
        ctaFlags?.ignoreOnCoolDown != true && entry != null && entry.tapTimeStamp > 0 &&
            nowSeconds - entry.tapTimeStamp < (coolDown?.tap ?: 0L)

    /** The bar as the views show it: closable (the cross), its tap and close handled by [AeroBarApiClickListener]. */
    fun toAeroBarData(): AeroBarData = AeroBarData(3).also {
        it.id = id
        it.title = title
        it.subtitle = subtitle
        it.imageUrl = imageUrl
        it.showRightIconAction = true
        it.rightActionText = "x"
        it.trackingDataList = trackingDataList
        it.aeroBarClickListener = AeroBarApiClickListener(this)
    }
}
