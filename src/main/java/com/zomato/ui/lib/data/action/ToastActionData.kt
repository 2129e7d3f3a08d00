/*
 * An action payload for a toast. message and title are both TextData, read from "message" and
 * "title", and each is null if its key is missing.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ToastActionData(
    @Expose @SerializedName("message") val message: TextData? = null,
    @Expose @SerializedName("title") val title: TextData? = null
) : ActionData, Serializable
