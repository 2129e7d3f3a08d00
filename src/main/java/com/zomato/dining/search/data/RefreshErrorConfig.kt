/*
 * Holds a message and a retry button read from "message" and "retry_button". Both are nullable
 * vars, so they may be replaced after parsing.
 */
package com.zomato.dining.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class RefreshErrorConfig(
    @Expose
    @SerializedName("message")
    var message: TextData?,
    @Expose
    @SerializedName("retry_button")
    var retryButton: ButtonData?): Serializable
