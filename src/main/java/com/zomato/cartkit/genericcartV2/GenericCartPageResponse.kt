package com.zomato.cartkit.genericcartV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.atom.ZUnlockButton
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The generic cart page's answer: its status and message, the cart's items (snippets) and the
 * checkout button with its click action, or a bottom container's unlock button.
 */
class GenericCartPageResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("checkout_button") val checkoutButtonData: ButtonData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
) : Serializable {

    /** The page's bottom container: an unlock button (slide to run its action) in place of checkout. */
    class BottomContainerData(
        @Expose @SerializedName("unlock_button") val unlockButton: ZUnlockButton.ZUnlockButtonData? = null,
    ) : Serializable
}
