/*
 * Serializable Gson model for an expanded container: an optional background color and an optional
 * list of PaymentSnippetType1Data items, both null by default.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class PaymentSnippetType4ExpandedContainerData(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("items")
    @Expose
    val itemsList: List<PaymentSnippetType1Data>? = null
) : Serializable
