/*
 * Turns a status poll's outcome into the result of a suspended call: each listener callback
 * resumes the continuation with a Resource paired with the retry count last stored in the shared
 * reference. A thrown error becomes a bare error Resource, while a result is graded by its status
 * and order id.
 */
package com.zomato.dining.zomatoPayV3.payment

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult

class PaymentStatusPollCallback(
    private val continuation: CancellableContinuation<Pair<Resource<PaymentResult>?, Int?>>,
    private val retryCount: Ref.ObjectRef<Int?>
) : LifecycleAwarePoller.Listener<PaymentResult?> {

    /**
     * The retry count still goes along on failure, so the caller keeps the count from the last
     * reply.
     */
    override fun onFailure(error: Exception) {
        continuation.resumeWith(
            Result.success(Pair(Resource.error(), retryCount.element))
        )
    }

    override fun onResult(result: PaymentResult?) {
        // Only a successful status carrying an order id counts as success; any other keeps the
        // status and its message, which the payment's failure shows
        val resourceResult = if (result?.status == "success") {
            if (result.orderID.isNullOrBlank()) {
                Resource.error(result, result.message)
            } else {
                Resource.success(result)
            }
        } else {
            Resource.error(result, result?.message)
        }
        continuation.resumeWith(
            Result.success(Pair(resourceResult, retryCount.element))
        )
    }
}
