/*
 * Base for transparent payment screens: each one restores the shared payment state through
 * PaymentKitUtils when it is created, and saves that state when the system saves instance state.
 */
package payments.zomato.paymentkit.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.common.PaymentKitUtils

abstract class BaseTransparentActivity : FragmentActivity() {

    //region Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PaymentKitUtils.restorePaymentState(savedInstanceState, applicationContext, WeakReference(this))
    }

    /**
     * Marked final so that no subclass can skip saving the payment state; the save runs before the
     * framework's own.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        PaymentKitUtils.savePaymentState(outState)
        super.onSaveInstanceState(outState)
    }
    //endregion
}
