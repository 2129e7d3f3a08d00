package payments.zomato.paymentkit.basePaymentHelper

import android.content.Intent

/**
 * Contract for a payment flow.
 */
interface PaymentHelper {
    /**
     * The result type is Any?, so callers must check the type themselves.
     */
    suspend fun submitPayment(paymentData: GenericPaymentSdkData): Any?
    fun onBackPressed()
    fun onRetry()
    fun isProcessing(): Boolean
    fun getSelectedMethod(): String?
    fun isPaymentEnabled(): Boolean
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
    fun clearState()
    fun dismiss()

    object PaymentHelperDefaults {
        @JvmStatic
        fun setDefaults(impl: BasePaymentHelperImpl, text: String? = null, number: String? = null) {
            // The first argument is always passed as null here.
            impl.update(null, text, number)
        }
    }
}
