/*
 * Holds the retry page payload as Gson reads it from JSON. Each property maps one key through
 * @SerializedName and defaults to null, so a key missing from the JSON stays null and callers must
 * null-check every field. It also inherits whatever BaseTrackingData carries.
 */
package payments.zomato.paymentkit.retryv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.deserializer.PaymentsSnippetResponseData

/**
 * Several JSON keys differ from the property names, e.g. "results" fills items and
 * "screen_height_ratio" fills bottomSheetHeightRatio.
 */
data class RetryV2Response(
    @SerializedName("page_bg_color") @Expose val pageBgColorData: ColorData? = null,
    @SerializedName("page_load_action") @Expose val pageLoadAction: ActionItemData? = null,
    @SerializedName("results") @Expose val items: List<PaymentsSnippetResponseData>? = null,
    @SerializedName("retry_page_type") @Expose val retryPageType : String? = null,
    @SerializedName("screen_height_ratio") @Expose val bottomSheetHeightRatio: Double? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: RetrySheetBottomContainer? = null,
    @SerializedName("payment_sdk_data") @Expose val paymentSdkData: GenericPaymentSdkData? = null
) : BaseTrackingData()
