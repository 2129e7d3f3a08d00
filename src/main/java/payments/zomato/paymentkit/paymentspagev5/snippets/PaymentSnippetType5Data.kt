/*
 * Gson model holding every PaymentSnippetType1Data field plus an optional container read from the
 * "expanded_container" key.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentSnippetType5Data(
    @SerializedName("expanded_container")
    @Expose
    val expandedContainerData: PaymentSnippetType5ExpandedContainerData? = null
) : PaymentSnippetType1Data()
