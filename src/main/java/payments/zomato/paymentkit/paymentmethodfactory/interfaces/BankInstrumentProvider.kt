/*
 * Declares one contract: turning a ZBank into a PaymentInstrument.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.models.PaymentInstrument

interface BankInstrumentProvider {
    fun createInstrument(bank: ZBank): PaymentInstrument
}
