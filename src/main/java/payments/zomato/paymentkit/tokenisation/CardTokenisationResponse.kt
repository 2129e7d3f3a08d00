/*
 * Gson model of the card tokenisation reply: status, message, page header, info snippet, cards
 * data and a popup, all nullable, so any absent key leaves null.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.models.Response.Popup

data class CardTokenisationResponse(
    @SerializedName("status") @Expose val status:String?,
    @SerializedName("message") @Expose val message:String?,
    @SerializedName("header") @Expose val headerData:HeaderData?,
    @SerializedName("info_snippet") @Expose val infoSnippetData:InfoSnippetData?,
    @SerializedName("cards_data") @Expose val cardsData:CardsData?,
    @SerializedName("popup_object") @Expose val popup: Popup?
):Serializable
