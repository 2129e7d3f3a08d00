/*
 * Groups the types for one authentication metrics record: an immutable Builder data class of
 * token, renewal, failure and login fields, plus two enums that type its event and renew-flow
 * fields.
 */
package com.library.zomato.jumbo2.tables

class AuthMetrics {
    /**
     * Has only the unspecified constant, so every Builder's eventName is EVENT_NAME_UNSPECIFIED.
     */
    enum class EventName() {
        EVENT_NAME_UNSPECIFIED
    }

    /**
     * PRE_RENEW marks a request that went out through RenewTokenInterceptor.
     */
    enum class  RenewTokenFlowType() {
        TYPE_UNSPECIFIED,
        PRE_RENEW
    }

    /**
     * Only eventName and renewTokenFlowType are non-null, and they default to the unspecified
     * constants; every other field defaults to null, so callers pass just the known values by name
     * and copy() can add more.
     */
    data class Builder(
        val eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
        val osVersion: String? = null,
        val deviceName: String? = null,
        val isOauthFlowEnabled: Boolean? = null,
        val isUserLoggedIn: Boolean? = null,
        val isGuestUser: Boolean? = null,
        val oauthAccessTokenAvailable: Boolean? = null,
        val oauthRefreshTokenAvailable: Boolean? = null,
        val isWebTokenAvailable: Boolean? = null,
        val isDynamicRenewToken: Boolean? = null,
        val isLogoutOnRefreshTokenFailed: Boolean? = null,
        val endpointUrl: String? = null,
        val responseCode: Int? = null,
        val failureReason: String? = null,
        val failureExceptionStacktrace: String? = null,
        val failureExceptionType: String? = null,
        val timestampNanos: Long? = null,
        val renewTokenFlowType: RenewTokenFlowType = RenewTokenFlowType.TYPE_UNSPECIFIED,
        val accessTokenExpiryTime: Long? = null,
        val executionFlowInfo: String? = null,
        val isLogoutInterceptorEnabled: Boolean? = null,
        val isSingleDeviceLogout: Boolean? = null,
        val loginMethod: String? = null,
        val isUserSignup: Boolean? = null,
        val isExistingUser: Boolean? = null,
    )
}
