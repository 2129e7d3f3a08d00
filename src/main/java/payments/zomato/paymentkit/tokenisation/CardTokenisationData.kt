/*
 * Holds a nullable card id and track id, which Gson reads from card_id and track_id.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardTokenisationData (
    @SerializedName("card_id") @Expose val cardId: String?,
    @Expose @SerializedName("track_id") val trackId: String?,
) : Serializable
