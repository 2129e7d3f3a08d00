/*
 * Parsed from "selected_country_id" and "postback_params". The companion constants are what the
 * picker's opener and its result handler must both use.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Opens the country-code picker; its result comes back under RESULT_DATA_KEY for REQUEST_CODE.
 */
data class SelectCountryCodeActionData(
    @Expose @SerializedName("selected_country_id") val selectedCountryId: Int? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : ActionData, Serializable {
    /**
     * Both values are const, so callers inline them. The opener and the handler have to agree on
     * this same pair.
     */
    companion object {
        const val REQUEST_CODE = 1212
        const val RESULT_DATA_KEY = "select_country_code_result"
    }
}
