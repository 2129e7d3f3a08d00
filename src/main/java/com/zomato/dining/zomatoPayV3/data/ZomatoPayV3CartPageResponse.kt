package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The pay cart page's answer: its header, the amount input, the snippets, the pay button and the
 * payments SDK's data, the ribbon (the strip under the amount), what to run once it is shown and
 * its extras, and the postback params and config that the pay call sends back.
 */
class ZomatoPayV3CartPageResponse(
    @Expose @SerializedName("ribbon") val ribbon: RibbonData? = null,
    @Expose @SerializedName("header") val toolbarData: ZomatoPayV3HeaderData? = null,
    @Expose @SerializedName("input_amount") val inputAmountData: InputTextDataType4? = null,
    @Expose @SerializedName("top_sticky_snippet") val topStickySnippetData: SnippetResponseData? = null,
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("payment_sdk_data") val paymentSdkData: GenericPaymentSdkData? = null,
    @Expose @SerializedName("is_offline_mode") val isOfflineMode: Boolean? = null,
    @Expose @SerializedName("should_proceed_to_pay") val shouldProceedToPay: Boolean? = null,
    @Expose @SerializedName("promo_applied_success_action") val promoAppliedSuccessAction: ActionItemData? = null,
    @Expose @SerializedName("success_action") val successActionData: ActionItemData? = null,
    @Expose @SerializedName("blocker_item") val blockerItemData: BlockerItemData? = null,
    @Expose @SerializedName("extra_data") val extraData: ExtraData? = null,
    @Expose @SerializedName("tracking_data") val trackingDataList: List<TrackingData>? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("current_config") val currentConfig: String? = null
) : Serializable {

    /**
     * The page's extras: whether the pay button hides, whether to ask for the location again (1),
     * a toast, the confirmation shown before paying and the title shown while paying.
     */
    class ExtraData(
        @Expose @SerializedName("hide_payment_button") val hidePaymentButton: Boolean? = null,
        @Expose @SerializedName("update_location") val updateLocation: Int? = null,
        @Expose @SerializedName("toast") val toast: TextData? = null,
        @Expose @SerializedName("payment_confirm_action") val paymentConfirmActionItemData: ActionItemData? = null,
        @Expose @SerializedName("processing_payment_title") val processingPaymentTitle: TextData? = null
    ) : Serializable

    /** The ribbon: its text, logo and colour, and an optional header above it in its own colour. */
    class RibbonData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("header") val header: RibbonHeader? = null
    ) : Serializable

    class RibbonHeader(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
