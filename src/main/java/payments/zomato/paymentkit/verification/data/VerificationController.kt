/*
 * Control surface for a verification flow: start status checks, cancel, observe the status and
 * build the result.
 */
package payments.zomato.paymentkit.verification.data

import androidx.lifecycle.MutableLiveData

interface VerificationController {
    fun buildCommModel(): PaymentVerificationCommModel
    fun checkStatus()
    val statusLive: MutableLiveData<Int>
    fun cancel()
}
