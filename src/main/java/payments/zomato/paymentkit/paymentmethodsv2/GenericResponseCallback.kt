/*
 * Turns the result of a generic request into a Resource on the repository's genericResponseResult,
 * which is a different field from genericPostResult. A successful response with a body becomes
 * data. A network failure, an error status or a missing body all become the same error, and
 * callers cannot tell these cases apart.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.zomato.commons.network.Resource

import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.network.APICallback

import retrofit2.Call
import retrofit2.Response

class GenericResponseCallback(private val repository: PaymentOptionsRepository) :
    APICallback<GSONGenericResponseObject.GsonGenericResponseContainer>() {

    override fun onFailureImpl(
        call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
        e: Throwable?
    ) {
        repository.genericResponseResult.setValue(Resource.buildErrorResource())
    }

    override fun onResponseImpl(
        call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
        response: Response<GSONGenericResponseObject.GsonGenericResponseContainer>
    ) {
        if (response.isSuccessful && response.body() != null) {
            repository.genericResponseResult.setValue(Resource.buildDataResource(response.body()!!))
        } else {
            // Passing a null throwable is allowed because the parameter is nullable, and the
            // throwable is never read.
            onFailureImpl(call, null)
        }
    }
}
