package payments.zomato.paymentkit.paymentszomato.utils

import android.content.Intent
import okhttp3.FormBody
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

import payments.zomato.paymentkit.flowfactory.PaymentFlowFactory
import payments.zomato.paymentkit.flowfactory.implementations.BankTransferPollingHandlerImpl
import payments.zomato.paymentkit.flowfactory.implementations.DirectPollingHandlerImpl
import payments.zomato.paymentkit.flowfactory.implementations.IntentHandlerImpl
import payments.zomato.paymentkit.flowfactory.implementations.NativeOTPHandlerImpl
import payments.zomato.paymentkit.flowfactory.implementations.OTPVerificationHandlerImpl
import payments.zomato.paymentkit.flowfactory.implementations.RedirectionHandlerImpl
import payments.zomato.paymentkit.flowfactory.implementations.WalletInvokeHandlerImpl
import payments.zomato.paymentkit.functionalityfactory.PaymentFunctionalityFactory
import payments.zomato.paymentkit.functionalityfactory.implementations.DefaultPaymentMethodHandlerImpl
import payments.zomato.paymentkit.functionalityfactory.implementations.EligibilityForPaymentHandlerImpl
import payments.zomato.paymentkit.functionalityfactory.implementations.PaymentInformationHandlerImpl
import payments.zomato.paymentkit.functionalityfactory.implementations.ProcessPaymentHandlerImpl
import payments.zomato.paymentkit.functionalityfactory.implementations.PromoBasedPaymentMethodHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.CompositePaymentMethodHandler
import payments.zomato.paymentkit.paymentmethodfactory.implementations.BankHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.BankTransferHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.CardHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.CheckoutHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.CreditHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.DefaultHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.GenericHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.PayOnDeliveryHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.UPICollectHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.UPIHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.WalletHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.ZeroAmountHandlerImpl

object HandlerRegistry {
  @JvmStatic
  fun addFormFieldIfPresent(formBuilder: FormBody.Builder, name: String?, value: String?) {
    if (!name.isNullOrBlank() && !value.isNullOrBlank()) formBuilder.add(name, value)
  }

  @JvmField
  val PAYMENT_METHOD_FACTORY = CompositePaymentMethodHandler(
      CardHandlerImpl(),
      BankHandlerImpl(),
      BankTransferHandlerImpl(),
      WalletHandlerImpl(),
      UPIHandlerImpl(),
      UPICollectHandlerImpl(),
      GenericHandlerImpl(),
      CreditHandlerImpl(),
      DefaultHandlerImpl(),
      ZeroAmountHandlerImpl(),
      PayOnDeliveryHandlerImpl(),
      CheckoutHandlerImpl()
  )

  @JvmField
  val FLOW_FACTORY = PaymentFlowFactory(
      NativeOTPHandlerImpl(),
      RedirectionHandlerImpl(),
      DirectPollingHandlerImpl(),
      OTPVerificationHandlerImpl(),
      BankTransferPollingHandlerImpl(),
      IntentHandlerImpl(),
      WalletInvokeHandlerImpl()
  )

  @JvmField
  val FUNCTIONALITY_FACTORY = PaymentFunctionalityFactory(
      DefaultPaymentMethodHandlerImpl(),
      ProcessPaymentHandlerImpl(),
      PaymentInformationHandlerImpl(),
      EligibilityForPaymentHandlerImpl(),
      PromoBasedPaymentMethodHandlerImpl()
  )

  /**
   * The instrument that a picker's result carries: the options pages put the picked method under
   * its kind ("saved_card", "linked_wallet", ...), a retry hands the instrument itself on.
   */
  @JvmStatic
  fun getPaymentInstrument(data: Intent): PaymentInstrument {
    val factory = PAYMENT_METHOD_FACTORY
    val extras = data.extras
    (extras?.getSerializable("payment_instrument") as? PaymentInstrument)?.let { return it }
    (extras?.getSerializable("saved_card") as? ZCard)?.let { return factory.toInstrument(it) }
    (extras?.getSerializable("saved_bank") as? ZBank)?.let { return factory.toInstrument(it) }
    (extras?.getSerializable("bank_transfer") as? ZBank)?.let { return factory.createInstrument(it) }
    (extras?.getSerializable("linked_wallet") as? ZWallet)?.let { return factory.toInstrument(it) }
    (extras?.getSerializable("upi_data") as? ZUpi)?.let { return factory.toInstrument(it) }
    (extras?.getSerializable("upi_collect") as? ZUPICollect)?.let { return factory.toInstrument(it) }
    (extras?.getSerializable("saved_pay_on_delivery") as? ZPayOnDelivery)?.let { return factory.toInstrument(it) }
    (extras?.getSerializable("generic_payment_method") as? Subtype)?.let { return factory.toSubtypeInstrument(it) }
    throw IllegalArgumentException("No payment method in the result")
  }
}
