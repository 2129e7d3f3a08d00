package payments.zomato.paymentkit.retryv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import java.io.Serializable

/**
 * The retry sheet's bottom: an optional balance check box above the checkout button.
 */
data class RetrySheetBottomContainer(
    @Expose @SerializedName("checkbox_container") val bottomCheckboxContainer: ImageTextCheckBox3Data? = null,
    @Expose @SerializedName("checkout_button") val checkoutButton: CheckoutButtonData? = null
) : Serializable
