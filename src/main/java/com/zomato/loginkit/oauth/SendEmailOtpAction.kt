package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.OtpLoginResponse

class SendEmailOtpAction(
    private val loginActionRequest: LoginActionRequest,
    private val response: OtpLoginResponse?
) : () -> Unit {

    /**
     * The callback is optional here; with none, the response is dropped.
     */
    override fun invoke() {
        (loginActionRequest as LoginActionRequest.EmailVerifyAccountSendOtpRequest).callback?.onOtpResponse(response)
    }
}
