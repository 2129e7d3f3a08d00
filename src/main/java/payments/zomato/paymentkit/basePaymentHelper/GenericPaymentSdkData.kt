package payments.zomato.paymentkit.basePaymentHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What a page hands the payment kit to set it up for a payment: the amount, the kind of service
 * paid for and the cart's pay buttons (the pay button, a confirmation countdown shown before
 * paying, whether the method's side is hidden).
 */
data class GenericPaymentSdkData(
    @Expose @SerializedName("amount") val amount: String? = null,
    @Expose @SerializedName("service_type") val serviceType: String? = null,
    @Expose @SerializedName("cart_buttons") val cartButtonsData: CartButtonsData? = null
) : Serializable {
    class CartButtonsData(
        @Expose @SerializedName("right_button") val rightButtonData: ButtonData? = null,
        @Expose @SerializedName("confirmation") val confirmationData: ConfirmationData? = null,
        @Expose @SerializedName("hide_left_view") val shouldHideLeftView: Boolean? = null
    ) : Serializable

    /** The countdown (seconds) shown before paying, its title and its cancel button. */
    class ConfirmationData(
        @Expose @SerializedName("time") val time: Long? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable
}
