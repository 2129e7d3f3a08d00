package payments.zomato.wallet

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback adapter for LifecycleAwarePoller.
 * Maps poller results to the coroutine continuation.
 */
class PaymentStatusPollCallback(
    private val continuation: CancellableContinuation<Pair<Resource<ZWalletCartPaymentStatusResponse>, Int>>,
    private val retryCount: Ref.ObjectRef<Int>
) : LifecycleAwarePoller.Listener<ZWalletCartPaymentStatusResponse?> {

    override fun onResult(response: ZWalletCartPaymentStatusResponse?) {
        // Only a status of exactly "success" counts as success; a null response maps to an error.
        // An error keeps the response, so that its message says why.
        val status: Resource<ZWalletCartPaymentStatusResponse> = if (response?.status == "success") {
            Resource.success(response)
        } else {
            Resource.errorWithData(response, null)
        }
        // retryCount is read at resume time, so it reflects increments made before this result.
        continuation.resumeWith(Result.success(Pair(status as Resource<ZWalletCartPaymentStatusResponse>, retryCount.element)))
    }

    /**
     * Failures resume normally with an error resource, never with the exception itself.
     */
    override fun onFailure(throwable: Exception) {
        val status: Resource<ZWalletCartPaymentStatusResponse> = Resource.error()
        continuation.resumeWith(Result.success(Pair(status, retryCount.element)))
    }
}
