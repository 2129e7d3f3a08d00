/*
 * Defines a template in which dispatch chooses one of ten abstract handlers from the request's
 * amount and credits and the instrument's method type, while subclasses decide what each handler
 * builds. The choice is a first-match chain, so the order of the branches decides which handler
 * wins when several conditions hold.
 */
package payments.zomato.paymentkit.functionalityfactory.helpers

import payments.zomato.paymentkit.common.PaymentKitUtils

import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * Converts a [PaymentRequest] and [PaymentInstrument] to a result of type [T]
 * based on the payment method type.
 *
 * Subclasses: [ApplicationPaymentDispatcher], [FactoryPaymentDispatcher]
 */
abstract class PaymentMethodDispatcher <T> (
        val paymentRequest: PaymentRequest,
        val paymentInstrument: PaymentInstrument
        ) {

    abstract fun handleUpi(): T
    abstract fun handlePayOnDelivery(): T
    abstract fun handleCard(): T
    abstract fun handleBankTransfer(): T
    abstract fun handleWallet(): T
    abstract fun handleUpiCollect(): T
    abstract fun handleSpecialMethod(): T
    abstract fun handleCheckout(): T
    abstract fun handleFullyCoveredByCredits(): T
    abstract fun handleZeroAmount(): T
    /**
     * Picks the handler for the amount of [paymentRequest] and the payment
     * method type of [paymentInstrument].
     *
     * @throws RuntimeException when payment method type is unknown
     */
    fun dispatch(): T {

        return when {
            // Amount checks come before any type check. A parsed amount of 0.0 picks this branch
            // for every type, even an unknown one that would otherwise throw.
            PaymentKitUtils.parseAmount(paymentRequest.amount) == 0.0f -> {
                handleZeroAmount()
            }
            (PaymentKitUtils.parseAmount(paymentRequest.amount) - PaymentKitUtils.parseAmount(paymentRequest.credits)) <= 0.0F -> {
                handleFullyCoveredByCredits()
            }
            paymentInstrument.paymentMethodType == "card" -> {
                handleCard()
            }
            paymentInstrument.paymentMethodType == "netbanking" || paymentInstrument.paymentMethodType == "bank_transfer" -> {
                handleBankTransfer()
            }
            paymentInstrument.paymentMethodType == "wallet" || paymentInstrument.paymentMethodType == "postpaid_wallet" -> {
                handleWallet()
            }
            paymentInstrument.paymentMethodType == "upi" -> {
                handleUpi()
            }
            // Tested after card, bank, wallet and upi but before upi_collect, pay_on_delivery and
            // checkout. Any of those three that also sits in enabledMethods is therefore handled
            // as a special method.
            paymentInstrument.paymentMethodType in PaymentMethodSets.enabledMethods -> {
                handleSpecialMethod()
            }
            paymentInstrument.paymentMethodType == "upi_collect" -> {
                handleUpiCollect()
            }
            paymentInstrument.paymentMethodType == "pay_on_delivery" -> {
                handlePayOnDelivery()
            }
            paymentInstrument.paymentMethodType == "checkout" -> {
                handleCheckout()
            }
            else -> {
                // Comparisons are exact and case-sensitive, so a type such as "Card" ends here.
                throw RuntimeException("[CRASH] ambiguous payment method type")
            }
        }
    }
}
