/*
 * One country entry mapped by Gson; every field defaults to null, so a key missing from the JSON
 * leaves that property null.
 */
package com.jalmevel.mxdiningv2.login.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class CountryData(

    @Expose
    @SerializedName("country_id")
    val mCountryId: Int? = null,

    @Expose
    @SerializedName("country_name")
    val mCountryName: String? = null,

    @Expose
    @SerializedName("country_isd")
    val mCountryIsdCode: Int? = null,

    @Expose
    @SerializedName("country_flag_url")
    val countryFlagUrl: String? = null

) : UniversalRvData
