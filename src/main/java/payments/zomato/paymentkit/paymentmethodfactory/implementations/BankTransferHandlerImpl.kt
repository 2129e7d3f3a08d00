/*
 * Wraps a ZBank as a PaymentInstrument of type "bank_transfer", copying its display fields, id,
 * status, post params and retain flag, and keeps the bank object itself inside the instrument.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.BankInstrumentProvider

class BankTransferHandlerImpl : BankInstrumentProvider {

    /**
     * bank.name fills both name slots, and the id is bank.id turned into a string.
     */
    override fun createInstrument(bank: ZBank): PaymentInstrument {
        return PaymentInstrument(
            bank.name,
            bank.imageUrl,
            "bank_transfer",
            bank.id.toString(),
            bank.subtitle,
            bank.subtitleColor,
            bank.description,
            bank.descriptionColor,
            bank.status.toString(),
            bank,
            "bank_transfer",
            bank.name,
            postParams = bank.postParams,
            shouldRetainPaymentMethod = bank.shouldRetainPaymentMethod
        )
    }
}
