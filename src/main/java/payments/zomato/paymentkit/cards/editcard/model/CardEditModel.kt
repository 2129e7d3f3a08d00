/*
 * Gson data model for an edited card, carrying its id, last four digits and name, each nullable
 * and read or written only under its underscore-prefixed JSON key.
 */
package payments.zomato.paymentkit.cards.editcard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardEditModel(
    @SerializedName("_cardID")
    @Expose
    val cardID: Int?,

    @SerializedName("_cardLastFourDigits")
    @Expose
    val cardLastFourDigits: String?,

    @SerializedName("_cardName")
    @Expose
    val cardName: String?,

)
