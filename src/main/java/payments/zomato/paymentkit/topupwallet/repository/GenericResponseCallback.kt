/*
 * Writes the result of a generic-response call into TopupWalletRepository.genericState. A
 * successful HTTP response with a response container becomes a success, and anything else becomes
 * an error.
 */
package payments.zomato.paymentkit.topupwallet.repository

import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject.GsonGenericResponseContainer
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

internal class GenericResponseCallback(
    private val repository: TopupWalletRepository,
) :
    APICallback<GsonGenericResponseContainer?>() {
    override fun onResponse(
        call: Call<GsonGenericResponseContainer?>,
        response: Response<GsonGenericResponseContainer?>,
    ) {
        val data = response.body()?.responseContainer
        if (response.raw().isSuccessful && data != null) {
            repository.genericState.setValue(Resource.success(data))
        } else {
            // A failed status or an empty body reuses onFailure with no throwable, so every
            // failure gives the same error without a message.
            onFailure(call, null)
        }
    }

    override fun onFailure(
        call: Call<GsonGenericResponseContainer?>?,
        t: Throwable?,
    ) {
        repository.genericState.setValue(Resource.error())
    }

}
