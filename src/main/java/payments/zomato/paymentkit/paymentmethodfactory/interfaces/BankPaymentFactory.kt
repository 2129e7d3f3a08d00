/*
 * Declares the bank payment contract: map a ZBank to a PaymentInstrument, build string parameters
 * from a PaymentRequest plus an instrument such as that one, and produce a RedirectState for the
 * flow.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

interface BankPaymentFactory {

    fun toInstrument(bank: ZBank): PaymentInstrument
    fun buildBankParams(payMethodRequest: PaymentRequest, instrument: PaymentInstrument): HashMap<String, String>
    fun createHandler(context: Context, bank: ZBank, payMethodRequest: PaymentRequest): RedirectState

}
