/*
 * Turns the result of a remove-wallet request into a Resource on the repository's
 * removeWalletResult. A successful response with a body becomes data. Any other result becomes an
 * error that carries no detail about the cause. No loading state is set here, so observers only
 * see a value once the response arrives.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.zomato.commons.network.Resource

import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.network.APICallback

import retrofit2.Call
import retrofit2.Response

class RemoveWalletResponseCallback(private val repository: PaymentOptionsRepository) :
    APICallback<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>() {

    override fun onFailureImpl(
        call: Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>,
        e: Throwable?
    ) {
        repository.removeWalletResult.setValue(Resource.buildErrorResource())
    }

    override fun onResponseImpl(
        call: Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>,
        response: Response<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>
    ) {
        if (response.isSuccessful && response.body() != null) {
            repository.removeWalletResult.setValue(Resource.buildDataResource(response.body()!!))
        } else {
            // Error status codes and empty bodies reuse the failure handler with a null throwable,
            // so they publish the same error as a network failure.
            onFailureImpl(call, null)
        }
    }
}
