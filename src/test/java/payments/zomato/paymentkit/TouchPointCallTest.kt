/*
 * Checks how TouchPointCallback turns a touch-point response into a Resource on
 * TouchPointRepository.liveData. When the inner status is success, the Resource is SUCCESS and
 * carries the parsed points data. When it is anything else, the Resource is ERROR. Each answer is
 * built from JSON with Gson and passed straight to onResponse.
 */
package payments.zomato.paymentkit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointResponse
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointCallback
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointRepository
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class TouchPointCallTest {

    /** The points call as the kit makes it; the callback only hands it on when it fails. */
    private val call = Retrofit.Builder().baseUrl("http://localhost/")
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(PaymentMethodsApi::class.java).getTouchpointsData(null)!!

    /**
     * TypeToken gives Gson the full generic type, so the inner data parses as TouchPointResponse
     * rather than a map.
     */
    private fun answer(json: String): Response<ApiResponse2<TouchPointResponse>> =
        Response.success(Gson().fromJson(json, object : TypeToken<ApiResponse2<TouchPointResponse>>() {}.type))

    @Test
    fun aSuccessfulAnswerGivesThePointsPage() {
        // A fresh repository per test means each liveData starts without a value.
        val repository = TouchPointRepository(null)
        // The outer data is the ApiResponse2 payload, which holds the status and the points data.
        TouchPointCallback(repository).onResponse(call, answer(
            """{"data": {"status": "success", "data": {"balance": "80", "currency": "AED", "min_limit": "50"}}}"""
        ))

        val result = repository.liveData.value!!
        assertEquals(Resource.Status.SUCCESS, result.status)
        // min_limit in the JSON is read as minLimit.
        assertEquals("50", result.data!!.minLimit)
    }

    @Test
    fun anAnswerThatIsNoSuccessIsAnError() {
        val repository = TouchPointRepository(null)
        // A balance is present, but the failed status alone decides the outcome.
        TouchPointCallback(repository).onResponse(call, answer(
            """{"data": {"status": "failed", "data": {"balance": "80"}}}"""
        ))

        assertEquals(Resource.Status.ERROR, repository.liveData.value!!.status)
    }
}
