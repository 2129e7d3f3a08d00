package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.OtpLoginResponse

class SendEmailOtpAction(
    private val loginActionRequest: LoginActionRequest,
    private val response: OtpLoginResponse?
) : () -> Unit {

    /**
     * The callback is optional here; with none, or with no response, the response is dropped.
     */
    override fun invoke() {
        val callback = (loginActionRequest as LoginActionRequest.EmailVerifyAccountSendOtpRequest).callback
        response?.let { callback?.onOtpSent(it) }
    }
}
