/*
 * Gson model for the address-list responses. The API wraps the payload in Container under a
 * "response" key, and the payload carries the user plus an optional location search config with
 * display settings and keyword aliases. Every field is nullable with a null default, so absent
 * keys leave fields null. The config and keyword classes are Serializable.
 */
package com.zomato.library.locations.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.data.user.User
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class UserAddressesResponse {

    /**
     * Container is the type UserAddressApi returns, and the callbacks treat a null response field
     * as an invalid response.
     */
    class Container
    {

        @Expose
        @SerializedName("response")
        var response: UserAddressesResponse? = null
    }

    @Expose
    @com.google.gson.annotations.SerializedName("user")
    var user: User? = null

    @Expose
    @SerializedName("location_search_config")
    var locationSearchConfig: LocationSearchConfig? = null

    data class LocationSearchConfig(
        @Expose
        @SerializedName("show_address_in_search_results")
        var showAddressInSearchResults: Boolean? = null,

        @Expose
        @SerializedName("default_address_result_count")
        var defaultAddressResultCount: Int? = null,

        @Expose
        @SerializedName("collapsed_addresses_title")
        var collapsedAddressTitle: TextData? = null,

        @Expose
        @SerializedName("keywords")
        var keywords: List<Keyword>? = null
    ) : Serializable

    /**
     * Pairs a keyword with its alias strings; both may be null when the keys are absent.
     */
    data class Keyword(
        @Expose
        @SerializedName("keyword")
        val keyword: String? = null,

        @Expose
        @SerializedName("aliases")
        val aliases: List<String>? = null
    ) : Serializable

}
