package com.library.zomato.jumbo2.tables

/**
 * Builder fields are vals, so change one with copy(field = value), which returns a new builder.
 * Nullable Boolean and Int fields keep "not set" (null) apart from false or 0.
 */
class AppOrderTransactionMetrics {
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
