/*
 * Gson request body carrying the cardholder's first name, card number and numeric expiry month and
 * year under snake_case keys.
 */
package payments.zomato.paymentkit.cards.winecellar

import com.google.gson.annotations.SerializedName

data class CardTokenizeRequest(

        @SerializedName("first_name")
        val firstName: String,

        @SerializedName("pan")
        val cardNumber: String,

        @SerializedName("expiry_month")
        val expiryMonth: Int,

        @SerializedName("expiry_year")
        val expiryYear: Int
)
