/*
 * Declares the events a payment screen exposes: one-shot SingleLiveEvents for dismissal, success,
 * failure, results, intents paired with an Int, error messages, retry and timeout, plus no-CVV
 * details.
 */
package payments.zomato.paymentkit.basePaymentHelper

import android.content.Intent
import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import payments.zomato.paymentkit.models.NoCvvDetailsData

interface PaymentLiveEvents {
    fun getDismissEvent(): SingleLiveEvent<Void>
    fun getSuccessEvent(): SingleLiveEvent<Void>
    fun getPaymentFailureEvent(): SingleLiveEvent<PaymentFailureData>
    fun getPaymentResultEvent(): SingleLiveEvent<PaymentResult>
    fun getIntentEvent(): SingleLiveEvent<Pair<Intent?, Int>>
    fun getErrorMessageEvent(): SingleLiveEvent<String?>
    fun getRetryEvent(): SingleLiveEvent<Void>
    fun getPaymentTimeoutEvent(): SingleLiveEvent<Triple<Long?, Int?, String?>>
    /**
     * Unlike the others this is plain LiveData, and the getter itself may return null.
     */
    fun getNoCvvDetails(): LiveData<NoCvvDetailsData?>?
}
