/*
 * Publishes a country-details response to the repository's initResult, but only when the call
 * succeeds with a body whose countryDetails is non-null.
 */
package payments.zomato.paymentkit.promoforward.repository

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.models.initializesdk.InitSdkResponse
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

class InitCallback(val repository: NoneEligibleRepository) :
    APICallback<InitSdkResponse.CountryDetailsResponse>() {
    override fun onResponse(
        call: Call<InitSdkResponse.CountryDetailsResponse>,
        response: Response<InitSdkResponse.CountryDetailsResponse>
    ) {
        val dataResponse = response.body()
        if (dataResponse != null && response.isSuccessful) {
            val country = dataResponse.countryDetails
            if (country != null) {
                // In every other case, onFailure included, nothing is posted, so observers of
                // initResultLiveData see no update at all.
                repository.initResult.setValue(Resource.success(dataResponse))
            }
        }
    }

    override fun onFailure(call: Call<InitSdkResponse.CountryDetailsResponse>, t: Throwable) {
    }
}
