/*
 * Holds the fields of one checkout tracking event as an immutable data class. Every field has a
 * default: nullable values default to null, and the three enum fields default to their UNSPECIFIED
 * constant, so callers can use named arguments or copy() to set only the values they know. The
 * data class still generates equals, hashCode and copy from all sixteen constructor properties.
 * Only toString is written by hand.
 */
package com.library.zomato.jumbo2.tables

// Class to capture basic checkout tracking information every event
data class PremiumCheckoutTrackingBuilder(
    val eventName: PremiumCheckoutTracking.EventName = PremiumCheckoutTracking.EventName.EVENT_NAME_UNSPECIFIED,
    val osVersion: String? = null,
    val deviceName: String? = null,
    val isInternetConnected: Boolean? = null,
    val paymentsAppVersion: String? = null,
    val appState: PremiumCheckoutTracking.AppState = PremiumCheckoutTracking.AppState.APP_STATE_UNSPECIFIED,
    val animationStateStatus: PremiumCheckoutTracking.AnimationStateStatus = PremiumCheckoutTracking.AnimationStateStatus.ANIMATION_STATE_UNSPECIFIED,
    val orderId: String? = null,
    val resId: String? = null,
    val amount: String? = null,
    val isPremiumCheckout: Boolean? = null,
    val billPaymentId: String? = null,
    val secondsElapsed: Double? = null,
    val failureReason: String? = null,
    val failureExceptionStacktrace: String? = null,
    val failureExceptionType: String? = null
) {

    /**
     * Replaces the generated toString, so the text starts with "Builder(" instead of the class
     * name, and any null field prints as "null".
     */
    override fun toString(): String {
        // Fields are listed by hand in constructor order, so a new constructor property will not
        // appear here until it is added to this chain.
        return "Builder(eventName=" + eventName +
            ", osVersion=" + osVersion +
            ", deviceName=" + deviceName +
            ", isInternetConnected=" + isInternetConnected +
            ", paymentsAppVersion=" + paymentsAppVersion +
            ", appState=" + appState +
            ", animationStateStatus=" + animationStateStatus +
            ", orderId=" + orderId +
            ", resId=" + resId +
            ", amount=" + amount +
            ", isPremiumCheckout=" + isPremiumCheckout +
            ", billPaymentId=" + billPaymentId +
            ", secondsElapsed=" + secondsElapsed +
            ", failureReason=" + failureReason +
            ", failureExceptionStacktrace=" + failureExceptionStacktrace +
            ", failureExceptionType=" + failureExceptionType + ")"
    }
}
