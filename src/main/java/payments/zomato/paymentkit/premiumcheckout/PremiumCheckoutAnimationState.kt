/*
 * One premium-checkout animation step, holding a type string and a payload. Gson builds it through
 * PremiumCheckoutJsonDeserializer, so data is declared as Any? and callers must cast it.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(PremiumCheckoutJsonDeserializer::class)
data class PremiumCheckoutAnimationState(
        @Expose
        @SerializedName("type")
        val type: String? = null,

        @Expose
        @SerializedName("data")
        val data: Any? = null
) : Serializable
