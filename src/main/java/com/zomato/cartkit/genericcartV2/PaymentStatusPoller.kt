/*
 * Polls the payment-status endpoint. Each fetch builds a param map and runs the request on the IO
 * dispatcher. After each response, canPoll writes the response's retryCount and delay into the
 * shared refs, and the next request sends those values back as retry_count and poll_interval.
 * Polling continues only while the status is pending and retries remain, waiting delay seconds
 * between rounds.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.search.LocationPostBodyProvider
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payments.zomato.paymentkit.basePaymentHelper.PaymentResult

class PaymentStatusPoller(
    private val extraParams: HashMap<String, String>,
    private val paymentHelper: GenericCartPaymentHelperImpl,
    private val retryCount: Ref.ObjectRef<Int?>,
    private val pollInterval: Ref.ObjectRef<Int?>
) : LifecycleAwarePoller<Any?>() {

    /**
     * Later puts overwrite earlier keys with the same name, so init model map entries replace
     * extra params, and retry_count, poll_interval, cart_id and location replace both.
     */
    override suspend fun fetchData(): Any? {
        val params = HashMap<String, Any>()
        params.putAll(extraParams)
            paymentHelper.session.fetcher.initModel?.map?.let { params.putAll(it) }

            retryCount.element?.let { params["retry_count"] = it }
            pollInterval.element?.let { params["poll_interval"] = it }

            paymentHelper.session.let { session ->
                session.cartId?.let { params["cart_id"] = it }
            }
            val locationPostBody = LocationPostBodyProvider.buildLocationPostBody()
            TagRegistry.startTag(paymentHelper.tag)
            params["location"] = BaseGsonParser.toJson(
                        locationPostBody,
                        "MxDining"
            ).orEmpty()
            val fetcher = paymentHelper.session.fetcher
            // Throws when the session's fetcher has no init model, so no request is sent without
            // one.
            if (fetcher.initModel == null) throw Exception("init model is null")
            val params2 = HashMap<String, Any>().apply { putAll(params) }
            return withContext(Dispatchers.IO) {
                fetcher.fetchPaymentStatusBody(params2)
            }
    }

    /**
     * A missing delay gives 0 ms; a delay of 3 gives 3000 ms.
     */
    override fun getIntervalDelay(data: Any?): Long {
        val res = data as? PaymentResult
        return TimeUnit.SECONDS.toMillis(res?.delay?.toLong() ?: 0L)
    }

    /**
     * The refs are updated before the decision, even when polling stops. Example: pending with
     * retryCount 2 keeps polling, while pending with retryCount 0 or null stops.
     */
    override fun canPoll(data: Any?): Boolean {
        val res = data as? PaymentResult
        retryCount.element = res?.retryCount
        pollInterval.element = res?.delay
        return res?.status == "pending" && (res?.retryCount ?: 0) > 0
    }
}
