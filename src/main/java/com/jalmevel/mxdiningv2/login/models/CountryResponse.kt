/*
 * Country list plus the message and status that IResponse requires; a missing country_data key
 * leaves countries null, not an empty list.
 */
package com.jalmevel.mxdiningv2.login.models

import com.jalmevel.mxdiningv2.network.utils.IResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CountryResponse(

    @Expose
    @SerializedName("country_data")
    val countries: List<CountryData>? = null,

    @Expose
    @SerializedName("message")
    override val message: String? = null,

    @Expose
    @SerializedName("status")
    override val status: String? = null

) : IResponse
