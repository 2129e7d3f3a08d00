package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The action that switches the pay cart between its amount input and its full page: the form
 * values ("a=1&b=2") the next cart calls send, and whether the page's timer stops.
 */
class ZPayV3AnimationActionData(
    @Expose @SerializedName("postback_params") val postBackParams: String? = null,
    @Expose @SerializedName("should_disable_timer") val shouldDisableTimer: Boolean? = null
) : Serializable
