package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A payment row that opens to a text field (a UPI id, a number) with its note and a button.
 */
data class PaymentSnippetType2Data(
    @Expose @SerializedName("expanded_container") val expandedContainerData: ExpandedContainerData? = null
) : PaymentSnippetType1Data() {

    data class ExpandedContainerData(
        @Expose @SerializedName("textfield") val textFieldData: TextFieldData? = null,
        @Expose @SerializedName("button") val buttonData: ButtonData? = null
    ) : Serializable

    /**
     * The field's text as typed (trimmed) and whether it matches [validationRegex]; [errorText]
     * shows when it does not.
     */
    data class TextFieldData(
        @Expose @SerializedName("text") var text: TextData? = null,
        @Expose @SerializedName("placeholder") val placeholder: TextData? = null,
        @Expose @SerializedName("prefix_text") val prefixText: TextData? = null,
        @Expose @SerializedName("assistive_text") val assistiveText: TextData? = null,
        @Expose @SerializedName("input_type") val inputType: String? = null,
        @Expose @SerializedName("validation_regex") val validationRegex: String? = null,
        @Expose @SerializedName("is_inactive") val isInactive: Boolean? = null,
        @Expose @SerializedName("should_consume_focus") val shouldConsumeFocus: Boolean? = null,
        @Expose @SerializedName("error_text") val errorText: TextData? = null,
        var isValid: Boolean? = null
    ) : Serializable
}
