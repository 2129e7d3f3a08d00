package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a tokenisation sheet's button does ("close" closes the sheet), and the card it is about. */
data class ClickAction(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("card_tokenisation_data") @Expose val cardTokenisationData: CardTokenisationData? = null,
) : Serializable
