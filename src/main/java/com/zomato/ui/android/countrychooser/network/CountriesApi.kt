/*
 * Retrofit interface that fetches the country list with query parameters, or one country by full
 * URL. The companion object builds the base URL strings once, when it first initializes.
 */
package com.zomato.ui.android.countrychooser.network

import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.network.NetworkConfigHolder
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CountriesApi {
    @GET
    fun fetchCountries(
        @Url url: String, @QueryMap queryMap: Map<String, String>
    ): Call<CountriesResponse>

    @GET
    fun fetchCountry(@Url url: String): Call<CountriesResponse>

    companion object {
        @JvmField
        val countriesUrl: String = buildCountriesUrl()

        @JvmField
        val countryUrlFormat: String = "$countriesUrl/%d"

        private fun buildCountriesUrl(): String {
            // This runs before the label is read, and it runs once at companion init.
            MeasurementEventKeyProvider.communicator.ensureInitialized()
            return NetworkConfigHolder.getLabel("MxDining") + "gw/countries"
        }
    }
}
