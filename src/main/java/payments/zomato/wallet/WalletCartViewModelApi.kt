package payments.zomato.wallet

import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveEvents
import payments.zomato.paymentkit.models.PaymentInstrument

/**
 * Interface for the wallet cart view model.
 */
interface WalletCartViewModelApi : PaymentHelper, PaymentLiveEvents {
    // === Live Events ===
    val toastEvent: SingleLiveEvent<String?>
    // The dismiss event is PaymentLiveEvents' getDismissEvent().

    // === States & Data ===
    val cartButtonData: LiveData<GenericCartButton.GenericCartButtonData>
    /**
     * May be null; callers must handle the case with no instrument.
     */
    val selectedInstrument: PaymentInstrument?

    fun setPaymentParams(params: HashMap<String, String>)

    // === Misc ===
    val cartTitle: String?
    fun setCoroutineScope(scope: CoroutineScope)
}
