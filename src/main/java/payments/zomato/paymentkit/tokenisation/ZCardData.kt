/*
 * Holds one optional card, which Gson reads from the JSON key "card"; the class is Serializable.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.cards.ZCard
import java.io.Serializable

data class ZCardData(
        @SerializedName("card")
        @Expose
        val card: ZCard?
        ): Serializable
