package com.zomato.cartkit.genericcartV2

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.Pair
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult

class PaymentStatusPollCallback(
    private val continuation: CancellableContinuation<Pair<Resource<PaymentResult>, Int?>>,
    private val resultRef: Ref.ObjectRef<Int?>
) : LifecycleAwarePoller.Listener<Any?> {

    /**
     * Only status "success" with a non-blank orderID resumes with success. Any other status
     * resumes with an error that keeps the answer and its message (which the payment's failure
     * shows), a failed poll with failure. Each result is paired with the current resultRef value.
     */
    override fun onResult(data: Any?) {
        val result = data as? PaymentResult
        val isComplete = result?.status == "success"

        if (isComplete) {
            if (result == null || result.orderID.isNullOrBlank()) {
                continuation.resume(Resource.ResourceFactory.failure<PaymentResult>() to resultRef.element)
            } else {
                continuation.resume(Resource.ResourceFactory.success(result) to resultRef.element)
            }
        } else {
            continuation.resume(Resource.ResourceFactory.error(result, result?.message) to resultRef.element)
        }
    }

    override fun onFailure(error: Exception) {
        continuation.resume(Resource.ResourceFactory.failure<PaymentResult>() to resultRef.element)
    }
}
