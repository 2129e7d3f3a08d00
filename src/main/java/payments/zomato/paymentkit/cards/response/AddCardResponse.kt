package payments.zomato.paymentkit.cards.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.cards.request.ZomatoCardTypeData

/**
 * The add-card page's data (the card validation call's answer): the card networks a number is
 * checked against, its texts and button, the promo's card numbers, whether the save-card box is
 * offered (1) and whether a card is kept when it is not.
 */
class AddCardResponse(
    @Expose @SerializedName("card_types") val cardTypes: List<ZomatoCardTypeData>? = null,
    @Expose @SerializedName("page_description") val pageDescription: String? = null,
    @Expose @SerializedName("security_text") val securityText: String? = null,
    @Expose @SerializedName("confirmation_message") val confirmationMessage: String? = null,
    @Expose @SerializedName("button_data") val buttonData: AddCardButtonData? = null,
    @Expose @SerializedName("promo_eligible_bin_data") val promoEligibleBinData: PromoElibleBinData? = null,
    @Expose @SerializedName("save_card_option_enabled") val saveCardOptionEnabled: Long? = 0L,
    @Expose @SerializedName("default_retain_card") val defaultRetainCard: Int = 0,
) : Serializable
