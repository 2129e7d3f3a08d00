/*
 * Holds the LiveData through which the recache and make-payment callbacks publish their results to
 * observers.
 */
package payments.zomato.paymentkit.cards.recachecard

import androidx.lifecycle.MutableLiveData

import com.zomato.commons.network.Resource

import payments.zomato.paymentkit.cards.response.CardRecacheResponse
import payments.zomato.paymentkit.models.Response.MakePaymentResponse

class CardRecacheRepository(val service: payments.zomato.paymentkit.cards.winecellar.wincellarservices.CardApiService?) {
    val cardRecacheResultData = MutableLiveData<Resource<CardRecacheResponse>>()
    /**
     * Refers to the same object as cardRecacheResultData, so a value set under either name reaches
     * observers of both.
     */
    val cardRecacheResult: MutableLiveData<Resource<CardRecacheResponse>> = cardRecacheResultData

    val makePaymentResultData = MutableLiveData<Resource<MakePaymentResponse>>()
    val makePaymentResult: MutableLiveData<Resource<MakePaymentResponse>> = makePaymentResultData
}
