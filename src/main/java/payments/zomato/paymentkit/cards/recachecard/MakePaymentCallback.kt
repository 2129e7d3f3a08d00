/*
 * Turns the make-payment response into a Resource on the repository's makePaymentResultData,
 * unwrapping the MakePayment envelope to its inner response.
 */
package payments.zomato.paymentkit.cards.recachecard

import com.zomato.commons.network.Resource

import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.network.APICallback

import retrofit2.Call
import retrofit2.Response

class MakePaymentCallback(val repo: CardRecacheRepository) : APICallback<MakePayment>() {
    override fun onResponse(call: Call<MakePayment>, response: Response<MakePayment>) {
        val body = response.body()
        // A successful status with a missing body or a missing inner response is still reported as
        // an error through onFailure.
        if (response.isSuccessful && body != null && body.response != null)
            repo.makePaymentResultData.value = Resource.success(body.response!!)
        else
            onFailure(call, null)
    }

    override fun onFailure(call: Call<MakePayment>?, t: Throwable?) {
        repo.makePaymentResultData.value = Resource.error()
    }
}
