/*
 * Gson model that reads a single postback_params string from an action payload.
 */
package com.zomato.android.zcommons.genericlisting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteIdProofActionData(
        @Expose
        @SerializedName("postback_params")
        val postBackParams: String?,
)
