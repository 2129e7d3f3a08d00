package payments.zomato.paymentkit.models

import android.content.Intent

/** What a promo's payment handshake gives: the instrument it applies with, or the screen to pick one on. */
sealed class PromoPaymentSelection {
    class Success(val instrument: PaymentInstrument) : PromoPaymentSelection()
    class Failure(val intent: Intent) : PromoPaymentSelection()
}
