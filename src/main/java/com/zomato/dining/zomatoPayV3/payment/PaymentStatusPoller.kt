/*
 * Polls the payment status endpoint through the lifecycle-aware poller. fetchData sends the
 * caller's params plus the latest retry count, and canPoll copies each reply's count into the
 * reference the callback also reads. getIntervalDelay then waits the reply's poll interval.
 */
package com.zomato.dining.zomatoPayV3.payment

import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult

class PaymentStatusPoller(
    private val requestParams: HashMap<String, String>,
    private val retryCountRef: Ref.ObjectRef<Int?>,
    private val helper: ZomatoPayV2CartPaymentHelperImpl
) : LifecycleAwarePoller<PaymentResult?>() {

    // Keeps polling while the status is pending and retries remain
    override fun canPoll(result: PaymentResult?): Boolean {
        // Stored before the check, so a null result or missing count resets it to null and the
        // next fetch omits retry_count.
        retryCountRef.element = result?.retryCount
        return result?.status == "pending" && (result.retryCount ?: 0) > 0
    }

    override fun getIntervalDelay(result: PaymentResult?): Long {
        // The interval is in seconds: 3 becomes 3000 ms, and a null result or delay becomes 0.
        return TimeUnit.SECONDS.toMillis((result?.delay ?: 0).toLong())
    }

    override suspend fun fetchData(): PaymentResult? {
        // The copy keeps retry_count out of requestParams, which every fetch reuses.
        val params = HashMap<String, String>()
        params.putAll(requestParams)
        retryCountRef.element?.let {
            params["retry_count"] = it.toString()
        }
        return helper.fetcher.getPaymentStatus(params) as PaymentResult?
    }
}
