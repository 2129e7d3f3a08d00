/*
 * An action payload with one post body string taken from the "post_body" key, and null when that
 * key is absent.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

data class OpenTabActionData(
    @Expose @SerializedName("post_body") val postBody: String? = null
) : ActionData, Serializable
