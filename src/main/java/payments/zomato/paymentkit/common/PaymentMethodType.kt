/*
 * Open, Serializable base type carrying Gson-mapped accessibility info and a retain flag, plus a
 * postParams string with no Gson annotations.
 */
package payments.zomato.paymentkit.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.utils.AccessibleItem
import java.io.Serializable

open class PaymentMethodType : AccessibleItem, Serializable {
    @Expose
    @SerializedName("accessibility_info")
    override var contentDescription: AccessibilityVoiceOverData? = null
    var postParams: String? = null
    @Expose
    @SerializedName("should_retain_payment_method")
    var shouldRetainPaymentMethod: Boolean? = null
        /**
         * Code outside the class cannot assign it, while Gson fills it reflectively.
         */
        private set
}
