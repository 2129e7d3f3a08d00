/*
 * Handles the reply to the credit-line sign-up request and posts a Resource on the repository's
 * creditLineResult, which the view model maps to a screen state. Only a successful HTTP response
 * whose data has status "success" is posted as success.
 */
package payments.zomato.paymentkit.creditlinewallet.repository

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.creditlinewallet.models.CreditLineSignUpData
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import retrofit2.Call
import retrofit2.Response

class CreditLineSignUpCallback(val repository: CreditLineWalletRepository) :
    APICallback<ApiResponse2<CreditLineSignUpData>>() {

    override fun onFailure(call: Call<ApiResponse2<CreditLineSignUpData>>, t: Throwable?) {
        repository.creditLineResult.value = Resource.error()
    }

    override fun onResponse(
        call: Call<ApiResponse2<CreditLineSignUpData>>,
        response: Response<ApiResponse2<CreditLineSignUpData>>
    ) {
        val responseBody = response.body()
        // Every other case falls through to onFailure with a null throwable: a non-2xx code, an
        // empty body, null data or any other status.
        if (response.isSuccessful && responseBody != null && responseBody.data?.status == "success") {
            repository.creditLineResult.value = Resource.success(responseBody.data!!)
        } else {
            onFailure(call, null)
        }
    }
}
