/*
 * Pairs an optional id with an optional params string, both mapped by Gson from JSON keys of the
 * same names.
 */
package com.jalmevel.mxdiningv2.tr.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class PollingParams(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("params")
    @Expose
    val `params`: String? = null
) : Serializable
