/*
 * Declares the UPI collect contract: map a ZUPICollect to a PaymentInstrument, build string
 * parameters from a request, and produce a RedirectState.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

interface UpiCollectPaymentFactory {
    fun toInstrument(upiCollect: ZUPICollect): PaymentInstrument
    fun buildParams(
        payMethodRequest: PaymentRequest,
        upiCollect: ZUPICollect
    ): HashMap<String, String>

    /**
     * The ZUPICollect comes before the request here, the reverse of
     * WalletPaymentFactory.createHandler, so positional calls must follow each order.
     */
    fun createHandler(
        context: Context,
        upiCollect: ZUPICollect,
        paymentRequest: PaymentRequest
    ): RedirectState

}
