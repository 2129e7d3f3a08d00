/*
 * An action payload that holds the text to copy, read from the "text" key and null when it is
 * absent.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

data class CopyToClipboardData(
    @Expose @SerializedName("text") val text: String? = null
) : ActionData, Serializable
