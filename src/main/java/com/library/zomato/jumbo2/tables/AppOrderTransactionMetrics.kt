/*
 * Declares the value sets and an immutable record for one payment-flow tracking event. The record
 * covers which flow ran, what stage it reached, the payment API outcome, and the payment method
 * and flow types. Free-form details include order, URLs, failure data, retry and poll counts. Each
 * enum lists its UNSPECIFIED constant first. Builder is a data class of vals only, so callers fill
 * it with named arguments and derive changed records through copy().
 */
package com.library.zomato.jumbo2.tables

class AppOrderTransactionMetrics {
    /**
     * Names the tracked flow. A record whose eventName is still EVENT_NAME_UNSPECIFIED was built
     * without one.
     */
    enum class EventName {
        EVENT_NAME_UNSPECIFIED,
        EVENT_COMPLETE_PAYMENT_FLOW,
        EVENT_RETRY_BOTTOMSHEET_FLOW,
        EVENT_VERIFY_PAYMENT_STATUS_FLOW,
        EVENT_MAKE_PAYMENT_FLOW
    }

    /**
     * Holds the result of the payment API call, kept apart from FlowState so a record can show
     * both the stage reached and the outcome.
     */
    enum class PaymentApiStatus {
        PAYMENT_API_STATUS_UNSPECIFIED,
        PAYMENT_API_STATUS_SUCCESS,
        PAYMENT_API_STATUS_FAILED,
        PAYMENT_API_STATUS_PENDING
    }

    /**
     * Has only its UNSPECIFIED constant, so every Builder carries that same appState value.
     */
    enum class AppState {
        APP_STATE_UNSPECIFIED
    }

    /**
     * Puts API-call stages (triggered, completed, failed), final payment results (success, failed,
     * pending) and a page-opened marker into one value, so one record reports a single stage.
     */
    enum class FlowState {
        FLOW_STATE_STATUS_UNSPECIFIED,
        FLOW_STATE_API_TRIGGERED,
        FLOW_STATE_API_COMPLETED,
        FLOW_STATE_API_FAILED,
        FLOW_STATE_STATUS_SUCCESS,
        FLOW_STATE_STATUS_FAILED,
        FLOW_STATE_STATUS_PENDING,
        FLOW_STATE_PAGE_OPENED
    }

    /**
     * Gives only the family of payment method; the specific method is carried as a string in
     * Builder.paymentMethodId.
     */
    enum class PaymentMethodType {
        PAYMENT_METHOD_TYPE_UNSPECIFIED,
        PAYMENT_METHOD_TYPE_BANK_TRANSFER,
        PAYMENT_METHOD_TYPE_CARD,
        PAYMENT_METHOD_TYPE_CARD_ON_DELIVERY,
        PAYMENT_METHOD_TYPE_CASH,
        PAYMENT_METHOD_TYPE_MBWAY,
        PAYMENT_METHOD_TYPE_NETBANKING,
        PAYMENT_METHOD_TYPE_PAY_LATER,
        PAYMENT_METHOD_TYPE_PAY_ON_DELIVERY,
        PAYMENT_METHOD_TYPE_POSTPAID_WALLETS,
        PAYMENT_METHOD_TYPE_QPAY,
        PAYMENT_METHOD_TYPE_SODEXO_CHECKOUT,
        PAYMENT_METHOD_TYPE_THIRD_PARTY_WALLETS,
        PAYMENT_METHOD_TYPE_TOPUP_WALLET,
        PAYMENT_METHOD_TYPE_UPI,
        PAYMENT_METHOD_TYPE_WALLET,
        PAYMENT_METHOD_TYPE_ZAPM,
        PAYMENT_METHOD_TYPE_ZOMATO_CREDITS
    }

    /**
     * Tells whether the event came from the retry path or from the suggested-options path.
     */
    enum class SuggestedFlowType {
        SUGGESTED_FLOW_TYPE_UNSPECIFIED,
        SUGGESTED_FLOW_TYPE_RETRY_PAYMENTS,
        SUGGESTED_FLOW_TYPE_SUGGESTED_PAYMENTS_OPTIONS
    }

    /**
     * Gives the way payment completion is driven, such as redirection, native OTP, direct polling,
     * bank transfer or UPI.
     */
    enum class PaymentFlowType {
        PAYMENT_FLOW_TYPE_UNSPECIFIED,
        PAYMENT_FLOW_TYPE_BANK_TRANSFER,
        PAYMENT_FLOW_TYPE_DIRECT_POLLING,
        PAYMENT_FLOW_TYPE_NATIVE_OTP,
        PAYMENT_FLOW_TYPE_REDIRECTION,
        PAYMENT_FLOW_TYPE_UPI
    }

  // Enum fields left unset default to their UNSPECIFIED values; all others default to null.
  data class Builder(
    val eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
    val osVersion: String? = null,
    val deviceName: String? = null,
    val paymentApiStatus: PaymentApiStatus = PaymentApiStatus.PAYMENT_API_STATUS_UNSPECIFIED,
    val appState: AppState = AppState.APP_STATE_UNSPECIFIED,
    val isInternetConnected: Boolean? = null,
    val flowState: FlowState = FlowState.FLOW_STATE_STATUS_UNSPECIFIED,
    val paymentMethodType: PaymentMethodType = PaymentMethodType.PAYMENT_METHOD_TYPE_UNSPECIFIED,
    val paymentMethodId: String? = null,
    val paymentsHash: String? = null,
    val suggestedFlowType: SuggestedFlowType = SuggestedFlowType.SUGGESTED_FLOW_TYPE_UNSPECIFIED,
    val paymentFlowType: PaymentFlowType = PaymentFlowType.PAYMENT_FLOW_TYPE_UNSPECIFIED,
    val orderId: String? = null,
    val amount: String? = null,
    val trackId: String? = null,
    val endpointUrl: String? = null,
    val checkoutUrl: String? = null,
    val responseUrl: String? = null,
    val apiMessage: String? = null,
    val serviceType: String? = null,
    val authTypeOtp: Boolean? = null,
    val retryCount: Int? = null,
    val pollInterval: Int? = null,
    val responseCode: Int? = null,
    val triggerSource: String? = null,
    val failureReason: String? = null,
    val failureExceptionStacktrace: String? = null,
    val failureExceptionType: String? = null,
    val executionFlowInfo: String? = null,
    val isNoCvvFlow: Boolean? = null,
    val paymentsAppVersion: String? = null,
    val isFallbackPaymentMethod: Boolean? = null,
    val isNewRetryPaymentsPageFlow: Boolean? = null,
  )
}
