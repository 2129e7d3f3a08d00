package payments.zomato.paymentkit.paymentszomato.utils

import okhttp3.FormBody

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
    if (!name.isNullOrBlank() && !value.isNullOrBlank()) formBuilder.a(name, value)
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
}
