package payments.zomato.paymentkit.cards.response.cvvscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.tokenisation.ButtonData
import payments.zomato.paymentkit.tokenisation.PopUp

/**
 * What a saved card's CVV screen shows: its title and header, the "what is CVV" help and its
 * sheet, the consent line and its token, the submit and timer buttons, a top banner, and the
 * consent pop-up asked for before submitting.
 */
class CardCvvDetails(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("header") val header: String? = null,
    @Expose @SerializedName("cvv_help_title") val cvvHelpTitle: String? = null,
    @Expose @SerializedName("consent_message") val consentMessage: String? = null,
    @Expose @SerializedName("cvv_details_popup") val cvvDetailsPopup: CvvDetailsPopup? = null,
    @Expose @SerializedName("card_consent_token") val cardConsentToken: CardConsentToken? = null,
    @Expose @SerializedName("submit_button") val submitButton: SubmitButton? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("show_popup") val showPopUp: Boolean? = null,
    @Expose @SerializedName("popup") val consentPopUpObject: PopUp? = null,
    @Expose @SerializedName("should_send_consent") val shouldSendConsent: Boolean? = null,
    @Expose @SerializedName("top_banner") val topBannerData: CvvTopBannerData? = null,
) : Serializable
