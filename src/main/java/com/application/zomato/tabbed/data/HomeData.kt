package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The tabbed home's response: whether the home's location goes through the gateway.
 */
class HomeData : Serializable {
    @SerializedName("enable_gateway_tabbed_location")
    @Expose
    var enableGatewayTabbedLocation: Boolean? = null
}
