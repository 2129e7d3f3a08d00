/*
 * Page settings: a list of no-content view states, each parsed by its own deserialiser, and an
 * optional flag for hiding the location.
 */
package com.zomato.dining.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PageConfig(
    @Expose
    @SerializedName("ncv_states")
    val ncvStates: List<NoContentViewConfig>?,
    @Expose
    @SerializedName("should_hide_location")
    val shouldHideLocation: Boolean? = null): Serializable
