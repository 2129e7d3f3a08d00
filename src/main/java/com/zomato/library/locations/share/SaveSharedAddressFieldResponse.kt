/*
 * Carries the shared-address form payload that Gson fills from JSON: status, message, the address,
 * header, the tag field, checkbox and save button, each nullable and null by default. isSuccess
 * turns the status string into a flag.
 */
package com.zomato.library.locations.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.Field
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class SaveSharedAddressFieldResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("address") val userAddress: UserAddress? = null,
    @Expose @SerializedName("header") val headerData: HeaderData? = null,
    @Expose @SerializedName("field") val field: Field? = null,
    @Expose @SerializedName("checkbox") val checkBoxData: SharedAddrCheckBoxData? = null,
    @Expose @SerializedName("bottom_button") val saveButton: ButtonData? = null,
) : Serializable {
    /**
     * A missing status counts as failure, since a null String never equals "success"; case is
     * ignored, so "SUCCESS" also passes.
     */
    fun isSuccess(): Boolean = status.equals("success", ignoreCase = true)
}
