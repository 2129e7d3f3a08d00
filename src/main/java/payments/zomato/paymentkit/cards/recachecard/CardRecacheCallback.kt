/*
 * Turns the outcome of the card recache request into a Resource posted on the repository's
 * cardRecacheResultData, so observers of that LiveData see either the response body or an error.
 */
package payments.zomato.paymentkit.cards.recachecard

import com.zomato.commons.network.Resource

import payments.zomato.paymentkit.cards.response.CardRecacheResponse
import payments.zomato.paymentkit.network.APICallback

import retrofit2.Call
import retrofit2.Response

class CardRecacheCallback(val repo : CardRecacheRepository) : APICallback<CardRecacheResponse>() {
    override fun onResponse(call: Call<CardRecacheResponse>, response: Response<CardRecacheResponse>) {
        val body = response.body()
        // A failed HTTP status and an empty body both count as failure.
        if (response.isSuccessful && body != null)
            repo.cardRecacheResultData.value = Resource.success(body)
        else
            onFailure(call, null)
    }

    override fun onFailure(call: Call<CardRecacheResponse>?, t: Throwable?) {
        repo.cardRecacheResultData.value = Resource.error()
    }
}
