/*
 * Serializable Gson reply to tokenizing: optional status, token and message, each null when absent
 * and marked @Expose for Gson instances that only include exposed fields.
 */
package payments.zomato.paymentkit.cards.winecellar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CardTokenizeResponse(

        @Expose
        @SerializedName("status")
        val status: String? = null,

        @Expose
        @SerializedName("token")
        val cardToken: String? = null,

        @Expose
        @SerializedName("message")
        val message: String? = null

) : Serializable
