package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable
import payments.zomato.paymentkit.deserializer.PaymentsSnippetResponseData

/**
 * The v5 options page as the server sends it, under "response": its title bar, its rows (payment
 * snippets and the UI kit's), the action a back press takes and the action to run once the page
 * has loaded.
 */
data class PaymentsOptionsResponse(
    @Expose @SerializedName("header") val header: PaymentsNavigationHeaderData? = null,
    @Expose @SerializedName("results") val items: List<PaymentsSnippetResponseData>? = null,
    @Expose @SerializedName("back_action") val backAction: ActionItemData? = null,
    @Expose @SerializedName("page_load_action") val pageLoadAction: ActionItemData? = null
) : BaseTrackingData() {

    data class Wrapper(
        @Expose @SerializedName("response") val response: PaymentsOptionsResponse? = null
    ) : Serializable
}

/** The user's wallets with their balances as rows of the options page, under "response". */
data class GetAllWalletsResponse(
    @Expose @SerializedName("response") val response: Items? = null
) : Serializable {
    data class Items(
        @Expose @SerializedName("wallets") val wallets: List<GetAllWalletsItem>? = null
    ) : Serializable
}
