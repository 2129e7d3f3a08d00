package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A saved cart's bar data ([AerobarSavedCartTypeToken] reads it): the restaurant and where the cart opens. */
data class AerobarSavedCartData(
    @Expose @SerializedName("res_id") val resId: String? = null,
    @Expose @SerializedName("redirection") val redirectionData: AerboarRedirectionData? = null
) : Serializable
