package payments.zomato.paymentkit.basePaymentHelper

import android.content.Intent
import androidx.lifecycle.LiveData
import payments.zomato.paymentkit.models.PaymentInstrument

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

    /** Sets the kit up for a cart's payment (its amount and service); false when it cannot pay. */
    suspend fun initPaymentSdk(paymentSdkData: GenericPaymentSdkData): Boolean
    fun resetPaymentState()
    /** Params sent with the cart's order when it is placed. */
    fun setExtraParams(params: HashMap<String, String>)
    fun shouldShowPaymentConfirmation(): Boolean
    fun shouldShowProcessingState(): Boolean
    /** Pays the cart: places its order and polls its payment's status. */
    fun makePayment()
    fun changePaymentMethod()
    fun retryPayment()
    /** The cart is fetched again: a payment under way is dropped. */
    fun onCartRefresh()
    /** The screen whose events the helper serves. */
    fun registerCallback(events: PaymentLiveEvents)
    fun getSelectedPaymentMethodType(): String?
    /** The status of the last payment polled. */
    fun getPaymentStatusLiveData(): LiveData<String?>
    /** Whether a payment is under way. */
    fun getPaymentProgressLiveData(): LiveData<Boolean>
    fun getPaymentMethodChangedLiveData(): LiveData<PaymentInstrument?>

    object PaymentHelperDefaults {
        @JvmStatic
        fun setDefaults(impl: BasePaymentHelperImpl, text: String? = null, number: String? = null) {
            // The first argument is always passed as null here.
            impl.update(null, text, number)
        }
    }
}
