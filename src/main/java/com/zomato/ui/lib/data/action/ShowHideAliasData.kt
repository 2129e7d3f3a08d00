/*
 * An action payload with a single flag read from "should_show". It stays null when that key is
 * missing from the data.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

data class ShowHideAliasData(
    @Expose @SerializedName("should_show") val shouldShow: Boolean? = null
) : ActionData, Serializable
