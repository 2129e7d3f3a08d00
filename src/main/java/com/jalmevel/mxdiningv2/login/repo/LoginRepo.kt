/*
 * Runs the two login-setup requests of LoginApi on the IO dispatcher and maps each reply through
 * ResponseMapper, turning any thrown exception into an error Resource with a generic localized
 * message.
 */
package com.jalmevel.mxdiningv2.login.repo

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.login.api.LoginApi
import com.jalmevel.mxdiningv2.login.models.CountryResponse
import com.jalmevel.mxdiningv2.login.models.LoginConfigResponse
import com.jalmevel.mxdiningv2.network.utils.ResponseMapper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRepo(val service: LoginApi) {

    suspend fun fetchCountries(): Resource<CountryResponse> =
        withContext(Dispatchers.IO) {
            try {
                // The country endpoint is given here as a full URL, unlike fetchLoginConfig, which
                // passes no argument.
                ResponseMapper.toResource(service.fetchCountries("https://api.merchant.example/merchant-app/merchant-login/country-details"))
            } catch (e: Exception) {
                Resource.error(
                    ResourceUtils.getString(R.string.something_went_wrong_generic)
                )
            }
        }

    suspend fun fetchLoginConfigs(): Resource<LoginConfigResponse> =
        withContext(Dispatchers.IO) {
            try {
                ResponseMapper.toResource(service.fetchLoginConfig())
            } catch (e: Exception) {
                Resource.error(
                    ResourceUtils.getString(R.string.something_went_wrong_generic)
                )
            }
        }

    companion object
}
