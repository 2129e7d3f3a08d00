/*
 * Joins twelve payment factory interfaces into one object through Kotlin interface delegation.
 * Each interface's members are forwarded to the constructor argument named in its by clause, so
 * callers can hold a single handler while each kind of payment keeps its own implementation. The
 * class adds no members or state of its own, and the delegates are fixed when it is constructed.
 */
package payments.zomato.paymentkit.paymentmethodfactory

import payments.zomato.paymentkit.paymentmethodfactory.interfaces.BankInstrumentProvider
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.BankPaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.CardPaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.CreditsPaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.GenericPaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.InstrumentSubtypeFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.PayOnDeliveryPaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.RequestPaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.SubtypePaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiCollectPaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiPaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.WalletPaymentFactory

/**
 * Parameter names do not always match the interface they back: creditHandler backs
 * RequestPaymentFactory, defaultHandler backs CreditsPaymentFactory and zeroAmountHandler backs
 * GenericPaymentFactory. Check the by clauses before swapping an implementation.
 */
class CompositePaymentMethodHandler(
    cardHandler: CardPaymentFactory,
    bankHandler: BankPaymentFactory,
    bankTransferHandler: BankInstrumentProvider,
    walletHandler: WalletPaymentFactory,
    upiHandler: UpiPaymentFactory,
    upiCollectHandler: UpiCollectPaymentFactory,
    genericHandler: SubtypePaymentFactory,
    creditHandler: RequestPaymentFactory,
    defaultHandler: CreditsPaymentFactory,
    zeroAmountHandler: GenericPaymentFactory,
    payOnDeliveryHandler: PayOnDeliveryPaymentFactory,
    checkoutHandler: InstrumentSubtypeFactory
) : CardPaymentFactory by cardHandler, BankPaymentFactory by bankHandler,
    BankInstrumentProvider by bankTransferHandler, WalletPaymentFactory by walletHandler,
    UpiPaymentFactory by upiHandler, UpiCollectPaymentFactory by upiCollectHandler,
    SubtypePaymentFactory by genericHandler, RequestPaymentFactory by creditHandler,
    CreditsPaymentFactory by defaultHandler, GenericPaymentFactory by zeroAmountHandler,
    PayOnDeliveryPaymentFactory by payOnDeliveryHandler, InstrumentSubtypeFactory by checkoutHandler
