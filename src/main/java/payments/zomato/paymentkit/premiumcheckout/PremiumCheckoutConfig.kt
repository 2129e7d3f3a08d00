/*
 * The premium-checkout configuration, with the list of animation states taken from
 * "animation_states".
 */
package payments.zomato.paymentkit.premiumcheckout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PremiumCheckoutConfig(
        @Expose
        @SerializedName("animation_states")
        val animationStates: List<PremiumCheckoutAnimationState>? = null,

        var orderId: String? = null,
        var resId: String? = null,
        var amount: String? = null
) : Serializable
