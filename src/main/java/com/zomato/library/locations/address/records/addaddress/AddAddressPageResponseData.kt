/*
 * Models the JSON payload of the add-address page as nested Kotlin types that Gson fills by
 * matching the @SerializedName keys. Container wraps one page response with a status string. The
 * page itself holds a header title, a footer with confirm-button configs, a form model, per-field
 * config items, snippet results and tracking config. Every nested type implements Serializable,
 * and @Expose only takes effect when Gson is built to exclude fields without it.
 */
package com.zomato.library.locations.address.records.addaddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.locations.address.deserializer.LocationsSnippetResponseData
import com.zomato.library.locations.address.model.AddressFormModel
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * trackingConfig is typed non-null, but Gson builds data classes without running Kotlin's null
 * checks, so a missing "tracking_config" key can still leave it null at runtime.
 */
data class AddAddressPageResponseData(
    @Expose
    @SerializedName("navigation_header")
    val navigationHeader: NavigationHeader?,
    @Expose
    @SerializedName("footer")
    val footer: Footer?,
    @Expose
    @SerializedName("model")
    val model: AddressFormModel?,
    @Expose
    @SerializedName("model_config")
    val modelConfig: List<ModelConfigItem>?,
    @Expose
    @SerializedName("results")
    val results: List<LocationsSnippetResponseData>?,
    @Expose
    @SerializedName("tracking_config")
    val trackingConfig: TrackingConfig,
) : BaseTrackingData() {

    data class NavigationHeader(
        @Expose
        @SerializedName("title")
        val title: TextData?,
    ) : Serializable

    /**
     * Describes one form field by its key. All four properties are nullable, so an omitted type,
     * optional flag or regex arrives as null rather than as a default.
     */
    data class ModelConfigItem(

        @Expose
        @SerializedName("key")
        val key: String?,

        @Expose
        @SerializedName("type")
        val type: String?,

        @Expose
        @SerializedName("is_optional")
        val isOptional: Boolean?,

        @Expose
        @SerializedName("validation_regex")
        val validationRegex: String?,

        ) : Serializable

    data class Footer(
        @Expose
        @SerializedName("confirm_button_config")
        val confirmButtonConfig: ConfirmButtonConfig?,
    ) : Serializable

    /**
     * Pairs an active and an inactive button with a model key for each state's text; nothing here
     * chooses which state applies.
     */
    data class ConfirmButtonConfig(
        @Expose
        @SerializedName("active_button")
        val activeConfirmBtn: ButtonData?,

        @Expose
        @SerializedName("inactive_button")
        val inActiveConfirmBtn: ButtonData?,

        @Expose
        @SerializedName("active_text_model_key")
        val activeTextModelKey: String?,

        @Expose
        @SerializedName("inactive_text_model_key")
        val inactiveTextModelKey: String?,
    ) : Serializable

    /**
     * A null response with any status string means the page data was absent from the reply.
     */
    data class Container(
        @Expose
        @SerializedName("status")
        val status : String?,
        @Expose
        @SerializedName("response")
        val response : AddAddressPageResponseData?
    ) : Serializable

    /**
     * Both fields are nullable; additionalParams carries string-to-string pairs exactly as sent.
     */
    data class TrackingConfig(
        @Expose
        @SerializedName("model_key")
        val modelKey: String?,

        @Expose
        @SerializedName("additional_params")
        val additionalParams: Map<String, String>?,
    ) : Serializable
}
