/*
 * Extends the type 1 payment row with an expanded part read from "expanded_container", which holds
 * two buttons.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * A payment row that opens to two buttons.
 */
data class PaymentSnippetType3Data(
    @Expose @SerializedName("expanded_container") val expandedContainerData: ExpandedContainerData? = null
) : PaymentSnippetType1Data() {

    /**
     * Either button may be missing; both default to null.
     */
    data class ExpandedContainerData(
        @Expose @SerializedName("left_button") val leftButtonData: ButtonData? = null,
        @Expose @SerializedName("right_button") val rightButtonData: ButtonData? = null
    ) : Serializable
}
