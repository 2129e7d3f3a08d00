package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The pay status page: the payment's status ("success", "failure", "pending"), its header, the
 * snippets it lists (and those shown before the network answers), its bottom container, the
 * animation shown first, the action run on success, what the next call sends back
 * ("postback_params") and whether to ask again (polling).
 */
class ZPayDiningStatusPageData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("header") val header: ZPayDiningStatusPageHeader? = null,
    @Expose @SerializedName("items") val items: List<SnippetResponseData> = emptyList(),
    @Expose @SerializedName("offline_data") val offlineData: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: ZPayDiningStatusPageBottomContainer? = null,
    @Expose @SerializedName("animated_view") val animatedView: AnimatedView? = null,
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("polling") val polling: Polling? = null,
    @Expose @SerializedName("tr_details") val trDetails: TrDetails? = null,
) : BaseTrackingData(), Serializable {

    /** The table booking the page is about. */
    class TrDetails(
        @Expose @SerializedName("booking_id") val bookingId: String? = null,
    ) : Serializable

    /** The animation shown before the page, with the header it then shows. */
    class AnimatedView(
        @Expose @SerializedName("animated_image") val animatedImage: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("duration") val duration: Long? = null,
        @Expose @SerializedName("header") val header: ZPayDiningStatusPageHeader? = null,
    ) : BaseTrackingData(), Serializable

    /** How many more times to ask for the status, and after how long (ms). */
    class Polling(
        @Expose @SerializedName("retry_count") val retryCount: Int? = null,
        @Expose @SerializedName("delay_in_millis") val delayInMillis: Long? = null,
    ) : Serializable
}
