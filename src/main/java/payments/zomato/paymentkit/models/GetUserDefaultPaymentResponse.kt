package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.wallets.ZWallet
import java.io.Serializable

/**
 * The user's default payment: the method picked last, the credits wallet, whether the order shows
 * a loader before it is placed and whether the method must be changed first.
 */
class GetUserDefaultPaymentResponse(
    @Expose @SerializedName("user_preferred_payment") val userPreferredPayment: UserPreferredPayment? = null,
    @Expose @SerializedName("zomato_wallet") val zomatoWallet: ZWallet? = null,
    @Expose @SerializedName("show_loader_before_order") val showLoaderBeforeOrder: Boolean? = null,
    @Expose @SerializedName("should_change_payment_method") val shouldChangePaymentMethod: Boolean? = null,
) : Serializable {

    class GetUserDefaultPayment(
        @Expose @SerializedName("response") val response: GetUserDefaultPaymentResponse? = null,
    ) : Serializable
}
