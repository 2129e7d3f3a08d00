/*
 * Gson-parsed response carrying a resolved location, an address form header, UI data, a pin
 * message, plain-text title, message and subtitle, a footer, tracking config, a status string and
 * a success action. The var fields can be replaced after parsing, while the vals are set only by
 * Gson's reflection.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class LocationFromLatLngResponse : Serializable {
    @SerializedName("location")
    @Expose
    var location: ZomatoLocation? = null

    @SerializedName("address_form_header")
    @Expose
    val addressFormHeader: TextData? = null

    @SerializedName("ui_data")
    @Expose
    var uiData: UIData? = null

    @SerializedName("pin_message_data")
    @Expose
    var pinMessageData: MessageData? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: String? = null

    /**
     * Nullable, so an absent key gives null rather than false; each caller decides how null is
     * treated.
     */
    @SerializedName("disable_gateway_tabbed_location")
    @Expose
    val disableGatewayTabbedLocation: Boolean? = null

    @SerializedName("footer_data")
    @Expose
    var footerData: FooterData? = null

    @SerializedName("tracking_config")
    @Expose
    val trackingConfig: TrackingConfig? = null

    /**
     * Kept as a raw string-keyed map of untyped values; Gson's default handling turns JSON numbers
     * here into Double, so callers must cast entries themselves.
     */
    @SerializedName("address_model")
    @Expose
    val addressModel: Map<String, Any>? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("success_action")
    @Expose
    val successAction: ActionItemData? = null
}
