package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The popups a card tokenisation shows after its verification: on success and on failure. */
class TokenisationPopupWrapper(
    @Expose @SerializedName("success_state") val successState: Popup? = null,
    @Expose @SerializedName("failure_state") val failureState: Popup? = null,
) : Serializable
