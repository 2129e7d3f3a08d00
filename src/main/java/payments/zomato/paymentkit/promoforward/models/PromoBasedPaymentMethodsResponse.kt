package payments.zomato.paymentkit.promoforward.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem

/**
 * The methods a promo can be paid with, by flow type: none eligible (the one method to add, on
 * a sheet), a single eligible method (picked at once), or several to choose from.
 */
class PromoBasedPaymentMethodsResponse(
    @Expose @SerializedName("flow_type") val flowType: String? = null,
    @Expose @SerializedName("none_eligible_data") val noneEligibleData: SectionDataItem? = null,
    @Expose @SerializedName("single_eligible_data") val singleEligibleData: SectionDataItem? = null,
    @Expose @SerializedName("multiple_eligible_data") val multipleEligibleData: List<SectionDataItem>? = null,
    @Expose @SerializedName("bottom_sheet_display_data") val bottomSheetDisplayData: BottomSheetData? = null,
) : Serializable
