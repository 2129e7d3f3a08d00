package payments.zomato.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.HeaderData

/** The wallet's add-money cart: its header, the line of the amount to add and the checkout's text, or why not. */
data class ZWalletCartPageData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("navigation_header") val header: HeaderData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("checkout_text") val checkoutText: String? = null,
)
