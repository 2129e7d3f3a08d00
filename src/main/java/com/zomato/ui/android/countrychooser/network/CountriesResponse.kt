package com.zomato.ui.android.countrychooser.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.helpers.Country
import java.io.Serializable

/** The countries the server offers ("success" when it could list them). */
class CountriesResponse : Serializable {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("countries")
    @Expose
    var countries: ArrayList<Country>? = null
}
