/*
 * Gson-mapped redirect description with a type, two redirect targets and a string map read from
 * the JSON key "params". Every field is nullable and defaults to null.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

data class AerboarRedirectionData(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("redirect_to")
    val redirectTo: String? = null,
    @Expose
    @SerializedName("params")
    val cartParamsMap: HashMap<String, String>? = null,
    @Expose
    @SerializedName("cta_redirect_to")
    val ctaRedirectTo: String? = null
) : Serializable
