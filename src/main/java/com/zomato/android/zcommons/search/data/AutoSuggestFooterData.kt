package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * The auto-suggest list's footer: one button, which `AutoSuggestFooterView` shows (it hides itself
 * without one). The JSON keys are guesses.
 */
data class AutoSuggestFooterData(
    @SerializedName("footer_data") @Expose
    val footerData: FooterData? = null
) : Serializable {
    data class FooterData(
        @SerializedName("button") @Expose
        val button: ButtonData? = null
    ) : Serializable
}
