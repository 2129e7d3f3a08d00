/*
 * Each subclass is one login step and carries the inputs that step needs.
 * OauthLoginHelperImpl.oauthLoginStep runs the phone code, email code, Google, email-code login
 * and logout steps; any other step is failed with the generic message. A PendingRequest wraps a
 * step so that the session's login challenge is fetched before the inner step runs.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.callbacks.LoginCallback
import com.zomato.loginkit.callbacks.LogoutListener
import com.zomato.loginkit.callbacks.OtpCallback
import com.zomato.loginkit.helpers.LoginCredentials
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginInput
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.PhoneOtpData

/** One step that a login screen asks of the login helper, with what the step needs. */
sealed class LoginActionRequest {
    /**
     * The phone code, email code and logout steps report start and failure to their own callback;
     * the other steps report to the login screen.
     */
    class GetPhoneOtpRequest(val phoneOtpData: PhoneOtpData, val callback: LoginCallback) : LoginActionRequest()
    class GoogleLoginRequest(val credentials: LoginCredentials) : LoginActionRequest()
    class FacebookLoginRequest : LoginActionRequest()
    class TokenMigrationRequest : LoginActionRequest()
    class EmailSignupRequest : LoginActionRequest()
    /**
     * isSignup may be null and is not sent by OauthLoginHelperImpl.
     */
    class GetEmailOtpRequest(val loginInput: LoginInput, val callback: OtpCallback, val isSignup: Boolean?) : LoginActionRequest()
    class EmailLoginWithOtpRequest(val loginData: LoginData, val isPhoneVerify: Boolean) : LoginActionRequest()
    /**
     * The callback may be null.
     */
    class EmailVerifyAccountSendOtpRequest(val callback: OtpCallback?) : LoginActionRequest()
    class EmailVerifyAccountVerifyOtpRequest(val isPhoneVerify: Boolean, val callback: (LoginOTPVerificationResponse) -> Unit) : LoginActionRequest()
    class ConsentLoginRequest(val callback: (LoginOTPVerificationResponse) -> Unit) : LoginActionRequest()
    class CreateUserRequest(val callback: (LoginOTPVerificationResponse) -> Unit) : LoginActionRequest()
    class LogoutRequest(val callback: LogoutListener) : LoginActionRequest()

    /** A request that needs a login challenge from the sign-in service before it runs. */
    class PendingRequest(val request: LoginActionRequest) : LoginActionRequest()
}
