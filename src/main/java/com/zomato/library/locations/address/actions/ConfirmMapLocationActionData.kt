/*
 * Action payload that Gson reads from JSON, carrying a map location, an address form model,
 * request body parameters and header text. Every property has a default, so a missing JSON key
 * leaves it null.
 */
package com.zomato.library.locations.address.actions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.locations.address.model.AddressFormModel
import com.zomato.library.locations.address.model.Location
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ConfirmMapLocationActionData(
    @Expose @SerializedName("location") val location: Location? = null,
    @Expose @SerializedName("model") val model: AddressFormModel? = null,
    @Expose @SerializedName("post_body_params") val postBodyParams: String? = null,
    @Expose @SerializedName("model_location_key") val modelLocationKey: String? = null,
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("search_header_text") val searchHeaderText: String? = null,
) : ActionData {

    /**
     * Wraps only a title and is Serializable, so it can travel inside serialized action data.
     */
    data class Header(
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable
}
