/*
 * Serializable error payload whose Gson keys are "type" and "message"; @Expose marks both fields
 * for serialization.
 */
package com.zomato.commons.perftrack

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorBody constructor(
    @Expose
    @SerializedName("type")
    val errorType: String,

    @Expose
    @SerializedName("message")
    val detailedMessage: String

) : Serializable
